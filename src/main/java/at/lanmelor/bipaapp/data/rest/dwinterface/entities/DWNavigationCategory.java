package at.lanmelor.bipaapp.data.rest.dwinterface.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A node of the category tree; childCategories is null for a leaf when the key is absent.
 */
public class DWNavigationCategory {
    @SerializedName("name")
    private String mName;

    @SerializedName("link")
    private String mLink;

    @SerializedName("productCount")
    private int mProductCount;

    @SerializedName("childCategories")
    private List<DWNavigationCategory> mChildCategories;

    public String getName() {
        return mName;
    }

    public String getLink() {
        return mLink;
    }

    public int getProductCount() {
        return mProductCount;
    }

    public List<DWNavigationCategory> getChildCategories() {
        return mChildCategories;
    }
}
