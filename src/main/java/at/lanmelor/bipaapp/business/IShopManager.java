/*
 * Declares shopping operations: cart price and count, product search, and a product URL by EAN
 * code. Categories and cart count load with a pullToRefresh flag. It also adds a voucher to the
 * cart and sets the cart count from outside.
 */
package at.lanmelor.bipaapp.business;

import at.lanmelor.bipaapp.data.database.persistenceentities.Voucher;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWAutosuggestResult;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWNavigationCategory;

import java.util.List;

public interface IShopManager
{
    float getShoppingCartPrice();

    int getShoppingCartCount();

    DWAutosuggestResult search(String query);

    String getProductUrl(String eanCode);

    List<DWNavigationCategory> loadShoppingCategories(boolean pullToRefresh);

    int loadShoppingCartCount(boolean pullToRefresh);

    void setCartCountExternally(int count);

    boolean addVoucherToCart(Voucher selectedVoucher);

    void addShopListener(ShopListener listener);

    void removeShopListener(ShopListener listener);

    /**
     * ShopListener callbacks receive the new cart count in onCartUpdated.
     */
    interface ShopListener
    {
        void onCartUpdated(int newCartCount);
    }
}
