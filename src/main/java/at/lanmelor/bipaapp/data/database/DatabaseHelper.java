/*
 * Opens the SQLite file bipa.db at schema version 6 through ORMLite, and creates, resets and
 * upgrades its tables. onCreate builds the five current tables. resetDatabase drops those tables
 * and the legacy UserProfile table, then calls onCreate. onUpgrade rebuilds every app table when
 * coming from below version 5. From below version 6 it adds two voucher columns, makes sure the
 * Pool and Customer tables exist, and copies UserProfile rows into Customer before dropping
 * UserProfile.
 */
package at.lanmelor.bipaapp.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import at.lanmelor.bipaapp.data.database.persistenceentities.Customer;
import at.lanmelor.bipaapp.data.database.persistenceentities.LoyaltyCode;
import at.lanmelor.bipaapp.data.database.persistenceentities.NotificationMessage;
import at.lanmelor.bipaapp.data.database.persistenceentities.Pool;
import at.lanmelor.bipaapp.data.database.persistenceentities.UserProfile;
import at.lanmelor.bipaapp.data.database.persistenceentities.Voucher;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper{

    private static final String DATABASE_NAME = "bipa.db";

    /**
     * Raising this number makes the open helper call onUpgrade with the stored version as
     * oldVersion, so each schema change needs a matching step there.
     */
    private static final int DATABASE_VERSION = 6;

    public DatabaseHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Every drop passes ignoreErrors true, so a table that doesn't exist is skipped rather than
     * aborting the reset; any other SQLException is logged and rethrown unchecked.
     */
    public void resetDatabase(){
        try {
            TableUtils.dropTable(getConnectionSource(), UserProfile.class, true);
            TableUtils.dropTable(getConnectionSource(), Voucher.class, true);
            TableUtils.dropTable(getConnectionSource(), NotificationMessage.class, true);
            TableUtils.dropTable(getConnectionSource(), LoyaltyCode.class, true);
            TableUtils.dropTable(getConnectionSource(), Pool.class, true);
            TableUtils.dropTable(getConnectionSource(), Customer.class, true);
            // A null database is passed because onCreate only uses the connection source.
            onCreate(null, getConnectionSource());
        } catch (SQLException e) {
            Timber.e(e, "Can't reset database");
            throw new RuntimeException(e);
        }
    }

    /**
     * Uses createTable, not createTableIfNotExists, so it expects the tables to be absent, as on a
     * fresh file or after the drops in resetDatabase and onUpgrade. UserProfile is not created
     * here, so new databases never contain it.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Voucher.class);
            TableUtils.createTable(connectionSource, NotificationMessage.class);
            TableUtils.createTable(connectionSource, LoyaltyCode.class);
            TableUtils.createTable(connectionSource, Pool.class);
            TableUtils.createTable(connectionSource, Customer.class);
        } catch (SQLException e) {
            Timber.e(e, "Can't create database");
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // For oldVersion 4 or lower, this block runs and so does the version-6 block below.
        if(oldVersion < 5) {
            List<String> tableNames = new ArrayList<>();

            // Lists every table in the file from SQLite's catalog, whatever the entity classes
            // currently declare.
            Cursor cursor = database.rawQuery("SELECT * FROM sqlite_master WHERE type='table';", null);

            cursor.moveToFirst();

            // Collect the names of all app tables
            while (!cursor.isAfterLast()) {
                // Column 1 of sqlite_master is the object name.
                String tableName = cursor.getString(1);
                // These are bookkeeping tables owned by Android and SQLite, so they must survive
                // the drop.
                if (!tableName.equals("android_metadata") &&
                        !tableName.equals("sqlite_sequence"))
                    tableNames.add(tableName);

                cursor.moveToNext();
            }
            cursor.close();

            // Drop each table
            for (String tableName : tableNames)
                database.execSQL("DROP TABLE IF EXISTS " + tableName);

            // Create new tables
            onCreate(database, connectionSource);
        }

        // Clears ORMLite's cached DAOs so the getDao calls below build DAOs against the changed
        // schema.
        DaoManager.clearCache();

        if(oldVersion < 6){
            try {
                Dao<Voucher, String> daoVouchers = getDao(Voucher.class);
                // ORMLite does not add columns to an existing table, so raw ALTER statements are
                // used; the names must match Voucher.C_BARCODE_URL and Voucher.C_COINS, and rows
                // already present get NULL in both.
                daoVouchers.executeRawNoArgs("ALTER TABLE voucher ADD COLUMN barcodeUrl VARCHAR;");
                daoVouchers.executeRawNoArgs("ALTER TABLE voucher ADD COLUMN coins INTEGER;");
                // Uses IfNotExists because these tables may already have been created by onCreate
                // in the rebuild branch above.
                TableUtils.createTableIfNotExists(getConnectionSource(), Pool.class);
                TableUtils.createTableIfNotExists(getConnectionSource(), Customer.class);
            } catch (SQLException e) {
                // The error is only logged, so the profile migration below still runs.
                Timber.e(e, "Error while upgrading bipa.db to version 6!");
            }

            try {
                Dao<Customer, Integer> daoCustomer = getDao(Customer.class);
                Dao<UserProfile, Integer> daoUserProfile = getDao(UserProfile.class);
                // When no UserProfile table exists, as after the rebuild above, queryForAll throws
                // and the catch logs it.
                List<UserProfile> existingUserProfiles = daoUserProfile.queryForAll();
                for(UserProfile up : existingUserProfiles) {
                    Customer c = up.createCustomer();
                    // createOrUpdate keys on the customer id, so a Customer row with the same id
                    // is overwritten rather than duplicated.
                    daoCustomer.createOrUpdate(c);
                }
                // The legacy table is dropped only after every profile was copied; if any step
                // throws, it stays in place.
                TableUtils.dropTable(getConnectionSource(), UserProfile.class, true);
            } catch (SQLException e) {
                Timber.e(e, "Error while migrating user profiles to customers.");
            }
        }
    }
}
