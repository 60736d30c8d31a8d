/*
 * ORMLite row for a loyalty code: a String primary key, barcode bytes stored as a blob, and a
 * validity window from valid_from to valid_to. The C_ constants hold the column names for use in
 * queries. The class has no logic beyond its accessors.
 */
package at.lanmelor.bipaapp.data.database.persistenceentities;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class LoyaltyCode {
    public static final String C_ID = "id";

    @DatabaseField(columnName = C_ID, id = true)
    private String mId;

    public static final String C_BARCODE = "barcode";

    /**
     * ORMLite requires an explicit data type for byte[] fields; BYTE_ARRAY stores the raw bytes.
     */
    @DatabaseField(columnName = C_BARCODE, dataType = DataType.BYTE_ARRAY)
    private byte[] mBarcode;

    public static final String C_VALID_FROM = "valid_from";

    @DatabaseField(columnName = C_VALID_FROM)
    private Date mValidFrom;

    public static final String C_VALID_TO = "valid_to";

    @DatabaseField(columnName = C_VALID_TO)
    private Date mValidTo;

    /**
     * ORMLite needs a no-argument constructor to build instances when reading rows.
     */
    public LoyaltyCode(){
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    /**
     * Returns the stored array itself, so changes made by the caller alter this entity.
     */
    public byte[] getBarcode() {
        return mBarcode;
    }

    public void setBarcode(byte[] barcode) {
        mBarcode = barcode;
    }

    public Date getValidFrom() {
        return mValidFrom;
    }

    public void setValidFrom(Date validFrom) {
        mValidFrom = validFrom;
    }

    public Date getValidTo() {
        return mValidTo;
    }

    public void setValidTo(Date validTo) {
        mValidTo = validTo;
    }
}
