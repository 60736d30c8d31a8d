/*
 * Holds one promotion read by Gson: four strings under the keys id, title, link and cta, plus a
 * nested DWImage; fields absent from the JSON stay null.
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.entities;

import com.google.gson.annotations.SerializedName;

public class DWPromotion {
    @SerializedName("id")
    private String mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("link")
    private String mLink;

    @SerializedName("cta")
    private String mCta;

    @SerializedName("image")
    private DWImage mImage;

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getLink() {
        return mLink;
    }

    public String getCta() {
        return mCta;
    }

    public DWImage getImage() {
        return mImage;
    }
}
