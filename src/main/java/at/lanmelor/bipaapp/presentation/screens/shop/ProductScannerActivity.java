/*
 * Screen that hosts a ProductScannerFragment and injects its dependencies on create. Once
 * ProductScannerActivity_ has found the fragment, initViews shows the fragment's back button and
 * attaches a listener that can close the screen when a product is found.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.os.Bundle;

import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.presentation.base.BaseActivity;

public class ProductScannerActivity extends BaseActivity {

    /**
     * Filled from the closeOnSuccess intent extra; it stays false when the extra is missing.
     */
    boolean closeOnSuccess = false;

    ProductScannerFragment mFragment;

    private ProductScannerFragment.ProductScannerListener mListener = new ProductScannerFragment.ProductScannerListener() {
        @Override
        public void onProductFound(String productUrl) {
            // Without the flag, a found product leaves the screen open; with it, the screen
            // returns RESULT_OK with no data.
            if (closeOnSuccess) {
                setResult(RESULT_OK);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BipaApplication_.getInstance().appComponent.activityComponent(new ActivityModule(this)).inject(this);
    }

    void initViews() {
        mFragment.setShowBackButton(true);
        mFragment.setProductScannerListener(mListener);
    }

}
