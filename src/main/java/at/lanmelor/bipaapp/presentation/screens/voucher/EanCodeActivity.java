/*
 * Screen that shows an EAN code as text and as a barcode image. After the views are bound,
 * initView sets up the app bar, swaps the width and height of mViewLayout once after its first
 * layout, shows the code and starts listening for layout changes on the barcode image. Every
 * layout change redraws the barcode: it is loaded from mBarcodeUrl with Glide, or drawn from
 * mEanCode at the image view's current size. Screen brightness is forced to full while the screen
 * is resumed and restored on pause, and a screen-open event is pushed on every start.
 */
package at.lanmelor.bipaapp.presentation.screens.voucher;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.presentation.base.BaseActivity;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper;
import at.lanmelor.bipaapp.presentation.components.BarcodeImageGenerator;
import at.lanmelor.bipaapp.presentation.components.ScreenBrightnessManipulator;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

public class EanCodeActivity extends BaseActivity {

    @ViewById
    TextView mTxtEan;

    @ViewById(R.id.img_barcode)
    ImageView mImgBarcode;

    @ViewById
    View mViewLayout;

    /**
     * Launch extras: when mBarcodeUrl is null, the barcode is drawn locally from mEanCode instead.
     */
    @Extra(EanCodeActivity_.M_BARCODE_URL_EXTRA)
    String mBarcodeUrl;

    @Extra(EanCodeActivity_.M_EAN_CODE_EXTRA)
    String mEanCode;

    @Bean
    AppBarHelper mAppBarHelper;

    @Inject
    GoogleTagManagerEventSender mEventSender;

    @Bean
    ScreenBrightnessManipulator mScreenBrightnessManipulator;

    @Bean
    BarcodeImageGenerator mBarcodeImageGenerator;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Dagger injection runs after super.onCreate; mEventSender is first used in onStart, which
        // comes later.
        BipaApplication_.getInstance().appComponent.activityComponent(new ActivityModule(this)).inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mEventSender.setScreenName(this, getString(R.string.tm_screen_voucher_barcode_detail));
        mEventSender.pushOpenScreen();
    }

    @AfterViews
    void initView() {
        mAppBarHelper.setAppStyleAppBar();
        mAppBarHelper.setBackButton(true);

        // Swap width and height once the first layout pass is done.
        mViewLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself on its first call, so the layout that the swap
                    // triggers does not swap the dimensions back again.
                    mViewLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mViewLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                int width = mViewLayout.getWidth();
                int height = mViewLayout.getHeight();
                ViewGroup.LayoutParams params = mViewLayout.getLayoutParams();
                // For example, a layout measured at 1080 by 400 pixels is set to 400 wide and 1080
                // tall.
                params.width = height;
                params.height = width;
                mViewLayout.setLayoutParams(params);
                mViewLayout.requestLayout();
            }
        });

        mTxtEan.setText(mEanCode);
        // Every layout of the image, including the first, redraws the barcode, so a locally drawn
        // bitmap always matches the view's current pixel size.
        mImgBarcode.addOnLayoutChangeListener(mOnBarcodeLayoutChangeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Full brightness applies only while the screen is in the foreground; onPause restores it,
        // so each resume and pause pair sets and restores it once.
        mScreenBrightnessManipulator.setBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScreenBrightnessManipulator.restoreBrightness();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mImgBarcode.removeOnLayoutChangeListener(mOnBarcodeLayoutChangeListener);
    }

    View.OnLayoutChangeListener mOnBarcodeLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(
                View v, int left, int top, int right, int bottom,
                int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Runs on every layout pass, even when the size has not changed, so the Glide load or
            // the bitmap generation repeats each time.
            updateBarCodeImage();
        }
    };

    private void updateBarCodeImage() {
        if (mBarcodeUrl != null) {
            // For a remote image, FIT_CENTER with adjusted bounds keeps the image's aspect ratio
            // inside the view.
            mImgBarcode.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mImgBarcode.setAdjustViewBounds(true);

            Glide.with(this).load(mBarcodeUrl)
                    .into(mImgBarcode);
        } else {
            // The generator receives the view's current width and height in pixels, so the bitmap
            // is built to fill exactly the laid-out area.
            mImgBarcode.setImageBitmap(mBarcodeImageGenerator.createEan13BarcodeImage(mEanCode,
                    mImgBarcode.getWidth(), mImgBarcode.getHeight()));
        }
    }

    @OptionsItem(R.id.minify)
    void onMinifyClicked() {
        // The minify menu item only closes this screen.
        finish();
    }

}
