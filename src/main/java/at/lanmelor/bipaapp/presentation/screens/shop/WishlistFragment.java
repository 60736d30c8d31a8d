package at.lanmelor.bipaapp.presentation.screens.shop;

import android.app.Activity;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewFragment;

public class WishlistFragment extends WebViewFragment
{

    @Override
    protected void initView()
    {
        super.initView();

        setTitle(getString(R.string.wishlist_title));
        // Requires mWebViewHelper to be set before initView runs.
        setUrl(mWebViewHelper.buildWebUrl(R.string.url_wishlist));
    }

    /**
     * The scanner closes itself after a successful scan, and its result comes back under
     * RC_SCANNER.
     */
    void onScannerClicked()
    {
        // track the button click

        mEventSender.pushButtonPress(R.string.tm_button_wishlist_start_scanner);

        // open the product scanner

        startActivityForResult(ProductScannerActivity_
            .intent(this)
            .closeOnSuccess(true)
            .get(), RC_SCANNER);
    }

    void onShopClicked()
    {
        // takes us right back to the shop

        ShopActivity_
            .intent(this)
            .start();
    }

    private static final int RC_SCANNER = 5685;

    /**
     * Only RESULT_OK reloads the page. A cancelled or failed scan leaves it as it is.
     */
    void onScanResult(int resultCode)
    {
        // if the wish-list has been modified we reload the web view

        if (resultCode == Activity.RESULT_OK)
        {
            // accomplish reloading the web view

            mWebView.reload();
        }
    }


    // ---------------
    // TrackedFragment
    // ---------------

    @Override
    protected String getScreenName()
    {
        return getString(R.string.tm_screen_wishlist);
    }
}
