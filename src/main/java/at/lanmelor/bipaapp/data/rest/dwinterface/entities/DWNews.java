/*
 * Models a news entry read by Gson: flat text fields plus a nested DWImage and a DWNewsDetail,
 * each filled from the JSON object under its key.
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.entities;

import com.google.gson.annotations.SerializedName;

/**
 * A news tile. An empty link means the news opens its in-app detail.
 */
public class DWNews {
    @SerializedName("id")
    private String mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("teaser")
    private String mTeaser;

    @SerializedName("link")
    private String mLink;

    @SerializedName("image")
    private DWImage mImage;

    /**
     * Stays null when the JSON has no detail key, so callers of getDetail need a null check.
     */
    @SerializedName("detail")
    private DWNewsDetail mDetail;

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTeaser() {
        return mTeaser;
    }

    public String getLink() {
        return mLink;
    }

    public DWImage getImage() {
        return mImage;
    }

    public DWNewsDetail getDetail() {
        return mDetail;
    }
}
