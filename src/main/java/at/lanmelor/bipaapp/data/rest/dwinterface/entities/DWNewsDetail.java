/*
 * Gson maps the detail object of a DWNews onto these fields, including a nested DWImage; the
 * getters only return what was read.
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Detail page of a news item; title and content are HTML.
 */
public class DWNewsDetail {
    @SerializedName("title")
    private String mTitle;

    @SerializedName("content")
    private String mContent;

    @SerializedName("link")
    private String mLink;

    /**
     * Read from the key linkText next to link; the class does not tie the two together.
     */
    @SerializedName("linkText")
    private String mLinkText;

    @SerializedName("image")
    private DWImage mImage;

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public String getLink() {
        return mLink;
    }

    public String getLinkText() {
        return mLinkText;
    }

    public DWImage getImage() {
        return mImage;
    }
}
