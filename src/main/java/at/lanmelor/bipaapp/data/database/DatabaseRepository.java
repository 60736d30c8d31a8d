/*
 * Implements IRepository with one DAO field per entity, each marked for injection from
 * DatabaseHelper. The AndroidAnnotations subclass DatabaseRepository_ assigns these fields, and
 * the getters return whatever it set, which is null for a DAO that could not be created.
 */
package at.lanmelor.bipaapp.data.database;

import at.lanmelor.bipaapp.data.IRepository;
import at.lanmelor.bipaapp.data.database.persistenceentities.Customer;
import at.lanmelor.bipaapp.data.database.persistenceentities.LoyaltyCode;
import at.lanmelor.bipaapp.data.database.persistenceentities.NotificationMessage;
import at.lanmelor.bipaapp.data.database.persistenceentities.Pool;
import at.lanmelor.bipaapp.data.database.persistenceentities.Voucher;

import com.j256.ormlite.dao.Dao;

import org.androidannotations.annotations.EBean;
import org.androidannotations.ormlite.annotations.OrmLiteDao;

@EBean
public class DatabaseRepository implements IRepository {
    /**
     * The fields are package-private so that DatabaseRepository_ can assign them directly.
     */
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<Voucher, String> mVouchers;

    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<NotificationMessage, String> mNotificationMessages;

    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<LoyaltyCode, String> mLoyaltyCodes;

    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<Pool, String> mPools;

    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<Customer, Integer> mCustomers;

    @Override
    public Dao<Voucher, String> getVouchers() {
        return mVouchers;
    }

    @Override
    public Dao<NotificationMessage, String> getNotificationMessages() {
        return mNotificationMessages;
    }

    @Override
    public Dao<LoyaltyCode, String> getLoyaltyCodes() {
        return mLoyaltyCodes;
    }

    @Override
    public Dao<Pool, String> getPools() {
        return mPools;
    }

    @Override
    public Dao<Customer, Integer> getCustomers() {
        return mCustomers;
    }
}
