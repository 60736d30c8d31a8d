/*
 * Exposes one ORMLite DAO per stored entity: customers keyed by Integer, and loyalty codes,
 * notification messages, pools and vouchers keyed by String. Callers read and write tables through
 * these DAOs instead of through the database helper.
 */
package at.lanmelor.bipaapp.data;

import at.lanmelor.bipaapp.data.database.persistenceentities.Customer;
import at.lanmelor.bipaapp.data.database.persistenceentities.LoyaltyCode;
import at.lanmelor.bipaapp.data.database.persistenceentities.NotificationMessage;
import at.lanmelor.bipaapp.data.database.persistenceentities.Pool;
import at.lanmelor.bipaapp.data.database.persistenceentities.Voucher;

import com.j256.ormlite.dao.Dao;

public interface IRepository {
    Dao<Customer, Integer> getCustomers();
    Dao<LoyaltyCode, String> getLoyaltyCodes();
    Dao<NotificationMessage, String> getNotificationMessages();
    Dao<Pool, String> getPools();
    Dao<Voucher, String> getVouchers();
}
