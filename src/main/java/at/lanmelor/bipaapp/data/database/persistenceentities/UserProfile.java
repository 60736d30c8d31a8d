/*
 * Legacy ORMLite row for a user profile, keyed by an int customer id, with reference type and
 * gender stored as enum names. DatabaseHelper.onUpgrade reads this table when upgrading from below
 * version 6, turns each row into a Customer via createCustomer, and then drops the table. onCreate
 * never creates it, so fresh databases lack it.
 */
package at.lanmelor.bipaapp.data.database.persistenceentities;

import at.lanmelor.bipaapp.business.entities.legacy.ReweGender;
import at.lanmelor.bipaapp.business.entities.legacy.ReweReferenceType;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
@Deprecated
public class UserProfile {
    private static final String C_CUSTOMER_ID = "customer_id";
    /**
     * An int primary key, matching the Integer key type of the DAO used in the migration; an unset
     * id is 0.
     */
    @DatabaseField(columnName = C_CUSTOMER_ID, id = true)
    private int mCustomerId;

    /**
     * The column name must equal the one in existing databases for rows to be read, so the string
     * stays as written.
     */
    private static final String C_REFERENCE_TYPE = "referene_type";
    /**
     * ENUM_STRING stores the enum constant's name, so renaming a ReweReferenceType constant would
     * make old rows unreadable.
     */
    @DatabaseField(columnName = C_REFERENCE_TYPE, dataType = DataType.ENUM_STRING)
    private ReweReferenceType mReferenceType;

    private static final String C_USER_NAME = "username";
    @DatabaseField(columnName = C_USER_NAME)
    private String mUserName;

    private static final String C_FIRSTNAME = "firstname";
    @DatabaseField(columnName = C_FIRSTNAME)
    private String mFirstName;

    private static final String C_BIRTHDAY = "birthday";
    @DatabaseField(columnName = C_BIRTHDAY)
    private Date mBirthDay;

    private static final String C_GENDER = "gender";
    @DatabaseField(columnName = C_GENDER, dataType = DataType.ENUM_STRING)
    private ReweGender mGender;

    /**
     * Passes the stored fields positionally and null for the last four Customer arguments, for
     * which this table has no columns.
     */
    public Customer createCustomer() {
        return new Customer(
                mCustomerId,
                mUserName,
                mFirstName,
                mBirthDay,
                mGender,
                mReferenceType,
                null,
                null,
                null,
                null);
    }

    public int getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(int customerId) {
        mCustomerId = customerId;
    }

    public ReweReferenceType getReferenceType() {
        return mReferenceType;
    }

    public void setReferenceType(ReweReferenceType referenceType) {
        mReferenceType = referenceType;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public Date getBirthDay() {
        return mBirthDay;
    }

    public void setBirthDay(Date birthDay) {
        mBirthDay = birthDay;
    }

    public ReweGender getGender() {
        return mGender;
    }

    public void setGender(ReweGender gender) {
        mGender = gender;
    }
}
