/*
 * ORMLite row for a voucher: image URLs, title, EAN, flags, barcode URL, coin count and a validity
 * window, plus logic to build it from remote data and to count days. fromReweInfo merges a
 * DWVoucher with an optional RewePromotion. getRemainingDays and getTotalValidDays turn the
 * validity dates into whole-day counts, returning Integer.MAX_VALUE when a needed date is missing.
 * DatabaseHelper's version-6 upgrade adds the barcodeUrl and coins columns with raw SQL, so those
 * names must match C_BARCODE_URL and C_COINS.
 */
package at.lanmelor.bipaapp.data.database.persistenceentities;

import at.lanmelor.bipaapp.business.entities.legacy.RewePromotion;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWVoucher;
import at.bluesource.commonservices.calendar.CalendarUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Calendar;
import java.util.Date;

/**
 * With no table name given, ORMLite uses the lowercased class name, voucher, which the raw ALTER
 * statements in DatabaseHelper target.
 */
@DatabaseTable
public class Voucher {
    public static final String C_ID = "id";

    @DatabaseField(columnName = C_ID, id = true)
    private String mId;


    public static final String C_DETAIL = "detail";
    @DatabaseField(columnName = C_DETAIL)
    private String mDetail;

    public static final String C_ORIG_IMAGE = "orig_image";
    @DatabaseField(columnName = C_ORIG_IMAGE)
    private String mOriginalImage;

    public static final String C_MED_IMAGE = "med_image";
    @DatabaseField(columnName = C_MED_IMAGE)
    private String mMediumImage;

    public static final String C_SMALL_IMAGE = "small_image";
    @DatabaseField(columnName = C_SMALL_IMAGE)
    private String mSmallImage;

    public static final String C_TITLE = "title";
    @DatabaseField(columnName = C_TITLE)
    private String mTitle;

    public static final String C_EAN = "ean";
    @DatabaseField(columnName = C_EAN)
    private String mEan;

    public static final String C_MANUAL = "manual";
    /**
     * Defaults to false so a freshly built voucher is neither manual nor new until set.
     */
    @DatabaseField(columnName = C_MANUAL)
    private boolean mManual = false;

    public static final String C_NEW = "new";
    @DatabaseField(columnName = C_NEW)
    private boolean mNew = false;

    public static final String C_BARCODE_URL = "barcodeUrl";
    @DatabaseField(columnName = C_BARCODE_URL)
    private String mBarcodeUrl;

    public static final String C_COINS = "coins";
    /**
     * An Integer rather than an int so the column can hold null, as rows that existed before the
     * coins column was added do.
     */
    @DatabaseField(columnName = C_COINS)
    private Integer mCoins;

    public static final String C_VALID_FROM = "valid_from";
    @DatabaseField(columnName = C_VALID_FROM)
    private Date mValidFrom;

    public static final String C_VALID_TO = "valid_to";
    @DatabaseField(columnName = C_VALID_TO)
    private Date mValidTo;

    /**
     * Builds an unsaved Voucher; the caller persists it. The id comes from the DWVoucher, so the
     * same remote voucher maps to the same primary key.
     */
    public static Voucher fromReweInfo(DWVoucher voucher, RewePromotion promotion) {
        Voucher customvoucher = new Voucher();
        // Manual is true exactly when no promotion is supplied.
        customvoucher.setManual(promotion == null);
        customvoucher.setId(voucher.getUniqueId());
        customvoucher.setDetail(voucher.getDetail());
        // Without an image object, all three image fields stay null.
        if(voucher.getImage() != null) {
            customvoucher.setOriginalImage(voucher.getImage().getOriginal());
            customvoucher.setMediumImage(voucher.getImage().getMedium());
            customvoucher.setSmallImage(voucher.getImage().getSmall());
        }

        // validFrom is set only from a promotion, so vouchers built without one get
        // Integer.MAX_VALUE from getTotalValidDays.
        if(promotion != null) {
            customvoucher.setValidFrom(promotion.getValidFrom());
        }

        // Take the earlier valid to.
        Date certificateValidTo = (promotion != null) ? promotion.getValidTo() : null;
        // If the promotion ends on day 10 and the voucher is online until day 5, day 5 wins. A
        // missing promotion end always takes onlineTo, even when that is null too. A null onlineTo
        // keeps the promotion's end.
        if(certificateValidTo == null ||
                (voucher.getOnlineTo() != null && certificateValidTo.after(voucher.getOnlineTo())))
            certificateValidTo = voucher.getOnlineTo();

        customvoucher.setValidTo(certificateValidTo);
        customvoucher.setTitle(voucher.getTitle());
        customvoucher.setEan(voucher.getEan());
        return customvoucher;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getDetail() {
        return mDetail;
    }

    public void setDetail(String detail) {
        mDetail = detail;
    }

    public String getOriginalImage() {
        return mOriginalImage;
    }

    public void setOriginalImage(String originalImage) {
        mOriginalImage = originalImage;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getEan() {
        return mEan;
    }

    public void setEan(String ean) {
        mEan = ean;
    }

    public String getMediumImage() {
        return mMediumImage;
    }

    public void setMediumImage(String mediumImage) {
        mMediumImage = mediumImage;
    }

    public String getSmallImage() {
        return mSmallImage;
    }

    public void setSmallImage(String smallImage) {
        mSmallImage = smallImage;
    }

    public boolean isManual() {
        return mManual;
    }

    public void setManual(boolean manual) {
        mManual = manual;
    }

    public boolean isNew() {
        return mNew;
    }

    public void setNew(boolean aNew) {
        mNew = aNew;
    }

    public String getBarcodeUrl() {
        return mBarcodeUrl;
    }

    public void setBarcodeUrl(String barcodeUrl) {
        this.mBarcodeUrl = barcodeUrl;
    }

    public Integer getCoins() {
        return mCoins;
    }

    public void setCoins(Integer coins) {
        mCoins = coins;
    }

    /**
     * @param referenceDate A date, for the reference point for now.
     * @return The number of remaining days this voucher will be valid after the given date.
     */
    public int getRemainingDays(Date referenceDate) {
        // Both dates are cut to local midnight in the default time zone, so only calendar days
        // count. A reference at 18:00 on day 1 and validTo at 09:00 on day 4 give 3. The same day
        // gives 0 and a past end gives a negative number.
        Calendar refCal = Calendar.getInstance();
        refCal.setTime(referenceDate);
        refCal.set(Calendar.HOUR_OF_DAY, 0);
        refCal.set(Calendar.MINUTE, 0);
        refCal.set(Calendar.SECOND, 0);
        refCal.set(Calendar.MILLISECOND, 0);

        Date referenceDateMidnight = refCal.getTime();
        if(mValidTo != null) {
            // Reuses the same Calendar; referenceDateMidnight was already taken out as its own
            // Date, so overwriting the time is harmless.
            refCal.setTime(mValidTo);
            refCal.set(Calendar.HOUR_OF_DAY, 0);
            refCal.set(Calendar.MINUTE, 0);
            refCal.set(Calendar.SECOND, 0);
            refCal.set(Calendar.MILLISECOND, 0);
            long remaining = refCal.getTime().getTime() - referenceDateMidnight.getTime();
            // Dividing by a double and rounding keeps a 23- or 25-hour daylight-saving day counted
            // as one whole day before the cast to int.
            return (int) Math.round(remaining / (24.0 * 60 * 60 * 1000));
        } else {
            // A voucher without an end date counts as never expiring.
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Days between the two getMidnightDate values, rounded so that a daylight-saving change in
     * between (a 23- or 25-hour day) still counts as one day. 604,800,000 ms apart gives 7.
     * Integer.MAX_VALUE if either date is null.
     */
    public int getTotalValidDays() {
        if(getValidFrom() != null && getValidTo() != null)
            return (int) Math.round((CalendarUtils.getMidnightDate(getValidTo()).getTime()
                    - CalendarUtils.getMidnightDate(getValidFrom()).getTime()) / (24.0 * 60 * 60 * 1000));
        else
            return Integer.MAX_VALUE;
    }

    public Date getValidTo() {
        return mValidTo;
    }

    public Date getValidFrom() {
        return mValidFrom;
    }

    public void setValidFrom(Date validFrom) {
        mValidFrom = validFrom;
    }

    public void setValidTo(Date validTo) {
        mValidTo = validTo;
    }
}
