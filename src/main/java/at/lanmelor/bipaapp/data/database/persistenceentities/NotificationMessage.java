/*
 * ORMLite row for an in-app notification. It holds a String id, a type code from the NT_
 * constants, persistence and visibility flags, a required creation date, an optional visible_until
 * date and an optional link to a Voucher. The voucher link is a foreign field stored as the
 * voucher's id. Because auto-refresh is not enabled, a loaded message carries a Voucher with only
 * its id filled in until that voucher is refreshed through its DAO.
 */
package at.lanmelor.bipaapp.data.database.persistenceentities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class NotificationMessage {

    public static final String C_ID = "id";
    @DatabaseField(columnName = C_ID, id = true)
    private String mId;

    public static final String C_NOTIFICATION_TYPE = "notification_type";
    /**
     * Stored as a plain int; the setter does not restrict it to the NT_ codes below.
     */
    @DatabaseField(columnName = C_NOTIFICATION_TYPE)
    private int mNotificationType;

    public static final String C_PERSISTENT = "persistent";
    @DatabaseField(columnName = C_PERSISTENT)
    private boolean mPersistent;

    public static final String C_CREATION_DATE = "creation_date";
    /**
     * canBeNull false makes this column NOT NULL, so inserting a message without a creation date
     * fails.
     */
    @DatabaseField(canBeNull = false, columnName = C_CREATION_DATE)
    private Date mCreationDate;

    public static final String C_VISIBLE_UNTIL = "visible_until";
    @DatabaseField(columnName = C_VISIBLE_UNTIL)
    private Date mVisibleUntil;

    public static final String C_VISIBLE = "visible";
    @DatabaseField(columnName = C_VISIBLE)
    private boolean mVisible;

    public static final String C_REFERENCED_VOUCHER = "referenced_voucher";
    /**
     * Saves only the voucher's id column in referenced_voucher; null means no linked voucher.
     */
    @DatabaseField(columnName = C_REFERENCED_VOUCHER,
            foreign = true, foreignColumnName = "id", canBeNull = true)
    private Voucher mReferencedVoucher;

    /**
     * Values stored in notification_type, numbered 9 through 16.
     */
    public static final int NT_VOUCHER_EXPIRE = 9;
    public static final int NT_VOUCHER_NEW = 10;
    public static final int NT_WELCOME = 11;
    public static final int NT_BIRTHDAY = 12;
    public static final int NT_NEWYEAR = 13;
    public static final int NT_XMAS = 14;
    public static final int NT_CART = 15;
    public static final String NT_CART_ID = "cart";
    public static final int NT_JOE_MIGRATION = 16;
    public static final String NT_JOE_MIGRATION_ID = "joe_migration";

    /**
     * ORMLite needs a no-argument constructor to build instances when reading rows.
     */
    public NotificationMessage(){
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public int getNotificationType() {
        return mNotificationType;
    }

    public void setNotificationType(int notificationType) {
        mNotificationType = notificationType;
    }

    public boolean isPersistent() {
        return mPersistent;
    }

    public void setPersistent(boolean persistent) {
        mPersistent = persistent;
    }

    public Date getCreationDate() {
        return mCreationDate;
    }

    public void setCreationDate(Date creationDate) {
        mCreationDate = creationDate;
    }

    public Date getVisibleUntil() {
        return mVisibleUntil;
    }

    public void setVisibleUntil(Date visibleUntil) {
        mVisibleUntil = visibleUntil;
    }

    public Voucher getReferencedVoucher() {
        return mReferencedVoucher;
    }

    public void setReferencedVoucher(Voucher referencedVoucher) {
        mReferencedVoucher = referencedVoucher;
    }
}
