/*
 * Holds one footer text that Gson reads from the JSON key content.
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.entities;

import com.google.gson.annotations.SerializedName;

public class DWFooterObject {
    @SerializedName("content")
    private String mContent;

    public String getContent() {
        return mContent;
    }
}
