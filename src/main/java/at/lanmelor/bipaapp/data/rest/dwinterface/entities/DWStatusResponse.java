/*
 * Wraps a single status value that Gson reads into the Status enum.
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.entities;

import com.google.gson.annotations.SerializedName;

public class DWStatusResponse {
    @SerializedName("status")
    private Status mStatus;

    public Status getStatus() {
        return mStatus;
    }
}
