/*
 * Gson fills the three private fields by their JSON keys; there are no setters, so the getters
 * only return what was read.
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.entities;

import com.google.gson.annotations.SerializedName;

/**
 * One image in three sizes; each URL may be null.
 */
public class DWImage {
    @SerializedName("original")
    private String mOriginal;

    @SerializedName("medium")
    private String mMedium;

    @SerializedName("small")
    private String mSmall;

    public String getOriginal() {
        return mOriginal;
    }

    public String getMedium() {
        return mMedium;
    }

    public String getSmall() {
        return mSmall;
    }
}
