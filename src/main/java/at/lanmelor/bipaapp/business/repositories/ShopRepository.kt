/*
 * Keeps an in-memory copy of the shopping cart and the shop's category tree, both fetched from
 * dwRepository. Each is fetched again only when its LoadingLimiter reports the cache as invalid or
 * the caller forces a reload. setCartCountExternally and addVoucherToCart invalidate the cart
 * limiter so that the next loadShoppingCartCount fetches the cart again. loadShoppingCartCount and
 * setCartCountExternally push the resulting count to registered ShopListeners, which are held only
 * weakly.
 */
package at.lanmelor.bipaapp.business.repositories

import at.lanmelor.bipaapp.business.IAppSettings
import at.lanmelor.bipaapp.business.IDWRepository
import at.lanmelor.bipaapp.business.IShopManager
import at.lanmelor.bipaapp.business.LoadingLimiter
import at.lanmelor.bipaapp.data.IRepository
import at.lanmelor.bipaapp.data.database.persistenceentities.Voucher
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWAutosuggestResult
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWCart
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWNavigationCategory

import io.reactivex.disposables.CompositeDisposable

import java.util.WeakHashMap

import javax.inject.Inject

class ShopRepository @Inject
constructor(dwRepository: IDWRepository, appDatabase: IRepository,
            appSettings: IAppSettings) : IShopManager {

    private val dwRepository: IDWRepository
    private val appDatabase: IRepository
    private val appSettings: IAppSettings
    private val disposables: CompositeDisposable

    /**
     * Used as a Set of weakly referenced listeners.
     */
    private val mListeners: WeakHashMap<IShopManager.ShopListener, Void?>

    // Null until the first load or external count; the count and price getters treat a null cart
    // as 0.
    private var cart: DWCart? = null
    // Root node of the category tree; callers only ever get its children.
    private var shopCategories: DWNavigationCategory? = null

    private var shopCategoriesLimiter: LoadingLimiter
    private var shoppingCartLimiter: LoadingLimiter

    init {
        this.dwRepository = dwRepository
        this.appDatabase = appDatabase
        this.appSettings = appSettings

        disposables = CompositeDisposable()
        mListeners = WeakHashMap()
        shopCategoriesLimiter = LoadingLimiter()
        // The cart limiter gets an explicit 15000L, while the categories limiter keeps the
        // LoadingLimiter default.
        shoppingCartLimiter = LoadingLimiter(15000L)
    }

    // Falls back to 0 both when no cart exists and when the cart has no productsCount.
    override fun getShoppingCartCount(): Int = if (cart != null) {
            cart!!.productsCount ?: 0
        } else 0

    override fun getShoppingCartPrice(): Float = if (cart != null) {
            cart!!.priceSum ?: 0f
        } else 0f

    override fun loadShoppingCartCount(forceLoad: Boolean): Int {
        // With a valid cache and forceLoad false, nothing is fetched and the cached count is
        // returned as is.
        if (!shoppingCartLimiter.isCacheValid || forceLoad) {
            cart = dwRepository.cart
            // Listeners are notified before the limiter is marked updated, and they receive
            // getShoppingCartCount, so a null cart from dwRepository is reported as 0.
            fireCartCountChanged()
            shoppingCartLimiter.cacheUpdated()
        }
        return getShoppingCartCount()
    }

    override fun setCartCountExternally(cartCount: Int) {
        if (cart == null) {
            // A cart built only from a count serves getShoppingCartCount until the next load
            // replaces it with the full cart.
            cart = DWCart(cartCount)
        } else {
            cart!!.productsCount = cartCount
        }

        //Cart has been changed externally, so cache must be invalidated
        shoppingCartLimiter.invalidateCache()
        // Listeners get the new count at once, without waiting for any fetch.
        fireCartCountChanged()
    }

    override fun getProductUrl(eanCode: String): String? {
        val article = dwRepository.scanEan(eanCode)
        // Null when the scan finds no article.
        return article?.link
    }

    override fun addVoucherToCart(voucher: Voucher): Boolean {
        val result = dwRepository.addProductToCart(voucher.id)
        if (result) {
            // Only a successful add invalidates the cache; the cart itself is not refetched here
            // and no listener is notified.
            shoppingCartLimiter.invalidateCache()
        }
        return result
    }

    override fun loadShoppingCategories(forceUpdate: Boolean): List<DWNavigationCategory>? {
        // A null tree forces a fetch even while the limiter is valid, so a failed earlier fetch
        // does not stay cached.
        if (shopCategories == null || !shopCategoriesLimiter.isCacheValid || forceUpdate) {
            shopCategories = dwRepository.categories
            shopCategoriesLimiter.cacheUpdated()
        }
        return if (shopCategories != null) shopCategories!!.getChildCategories() else null
    }

    override fun search(searchTerm: String): DWAutosuggestResult? {
        // Passed straight through with no caching.
        return dwRepository.autoSuggest(searchTerm)
    }

    @Synchronized
    override fun addShopListener(shopListener: IShopManager.ShopListener) {
        // The key with a null value acts as a set entry, so adding the same listener twice keeps
        // one entry.
        mListeners[shopListener] = null
    }

    @Synchronized
    override fun removeShopListener(shopListener: IShopManager.ShopListener) {
        mListeners.remove(shopListener)
    }

    @Synchronized
    private fun fireCartCountChanged() {
        // Runs under the same lock as add and remove, so the key set cannot change during the
        // loop; callbacks run while that lock is held.
        for (cartListener in mListeners.keys) {
            cartListener.onCartUpdated(getShoppingCartCount())
        }
    }

    companion object {

        private val LOG_TAG = "ShopRepository"
    }
}
