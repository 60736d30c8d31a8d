/*
 * Builds a DatabaseRepository by taking a DatabaseHelper from OpenHelperManager and assigning each
 * of the five DAO fields from it. Every getInstance_ call creates a new object. init_ runs from
 * both constructors and again from rebind, so the DAOs are fetched anew after a context change. A
 * DAO that fails to build is logged and keeps its previous value, which is null on the first run,
 * while the others still load.
 */
package at.lanmelor.bipaapp.data.database;

import android.content.Context;
import android.util.Log;

import at.lanmelor.bipaapp.data.database.persistenceentities.Customer;
import at.lanmelor.bipaapp.data.database.persistenceentities.LoyaltyCode;
import at.lanmelor.bipaapp.data.database.persistenceentities.NotificationMessage;
import at.lanmelor.bipaapp.data.database.persistenceentities.Pool;
import at.lanmelor.bipaapp.data.database.persistenceentities.Voucher;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

public final class DatabaseRepository_
    extends DatabaseRepository
{

    private Context context_;
    private Object rootFragment_;
    private DatabaseHelper databaseHelper_;

    private DatabaseRepository_(Context context) {
        context_ = context;
        init_();
    }

    private DatabaseRepository_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static DatabaseRepository_ getInstance_(Context context) {
        return new DatabaseRepository_(context);
    }

    public static DatabaseRepository_ getInstance_(Context context, Object rootFragment) {
        return new DatabaseRepository_(context, rootFragment);
    }

    private void init_() {
        // OpenHelperManager hands out one shared helper instance, so every repository works over
        // the same database connection.
        databaseHelper_ = OpenHelperManager.getHelper(context_, DatabaseHelper.class);
        // Each DAO has its own try so that one failure does not skip the remaining assignments.
        try {
            mVouchers = databaseHelper_.getDao(Voucher.class);
        } catch (SQLException e) {
            Log.e("DatabaseRepository_", "Could not create DAO mVouchers", e);
        }
        try {
            mNotificationMessages = databaseHelper_.getDao(NotificationMessage.class);
        } catch (SQLException e) {
            Log.e("DatabaseRepository_", "Could not create DAO mNotificationMessages", e);
        }
        try {
            mLoyaltyCodes = databaseHelper_.getDao(LoyaltyCode.class);
        } catch (SQLException e) {
            Log.e("DatabaseRepository_", "Could not create DAO mLoyaltyCodes", e);
        }
        try {
            mPools = databaseHelper_.getDao(Pool.class);
        } catch (SQLException e) {
            Log.e("DatabaseRepository_", "Could not create DAO mPools", e);
        }
        try {
            mCustomers = databaseHelper_.getDao(Customer.class);
        } catch (SQLException e) {
            Log.e("DatabaseRepository_", "Could not create DAO mCustomers", e);
        }
    }

    /**
     * Stores the new context and repeats the full helper and DAO lookup with it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
