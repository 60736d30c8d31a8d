/*
 * Holds one voucher read by Gson: text fields, a nested DWImage, and an end date parsed into
 * java.util.Date from onlineTo.
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * JSON key "id" is read into uniqueId, as in DWArticle. key holds the numeric promotion id as text.
 */
public class DWVoucher {
    @SerializedName("id")
    private String mUniqueId;

    @SerializedName("detail")
    private String mDetail;

    @SerializedName("image")
    private DWImage mImage;

    /**
     * Gson turns the onlineTo value into a Date through its date adapter, so the accepted text
     * format depends on how that Gson instance is built.
     */
    @SerializedName("onlineTo")
    private Date mOnlineTo;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("ean")
    private String mEan;

    @SerializedName("type")
    private String mType;

    @SerializedName("key")
    private String mKey;

    public String getUniqueId() {
        return mUniqueId;
    }

    public String getDetail() {
        return mDetail;
    }

    public DWImage getImage() {
        return mImage;
    }

    public Date getOnlineTo() {
        return mOnlineTo;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getEan() {
        return mEan;
    }

    public String getType() {
        return mType;
    }

    public String getKey() {
        return mKey;
    }
}
