/*
 * Shows the currently valid loyalty barcode on its own screen, with the layout turned sideways and
 * the display at full brightness. onCreate injects the event sender and card manager. initView
 * sets up the app bar, swaps the layout's width and height after its first layout pass, and
 * decodes the barcode image, finishing the activity when no valid code or barcode exists. onResume
 * raises brightness and onPause restores it, while onStart records the screen view and
 * onMinifyClicked records the close before finishing.
 */
package at.lanmelor.bipaapp.presentation.screens.customer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import at.lanmelor.bipaapp.business.ILoyaltyCardManager;
import at.lanmelor.bipaapp.data.database.persistenceentities.LoyaltyCode;
import at.lanmelor.bipaapp.presentation.base.BaseActivity;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper;
import at.lanmelor.bipaapp.presentation.components.ScreenBrightnessManipulator;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;

import javax.inject.Inject;

public class LoyaltyCodeActivity extends BaseActivity {

    @Inject
    GoogleTagManagerEventSender mEventSender;

    AppBarHelper mAppBarHelper;

    View mViewLayout;

    ImageView mImgBarcode;

    TextView mTxtEan;

    @Inject
    ILoyaltyCardManager mLoyaltyCardManager;

    ScreenBrightnessManipulator mScreenBrightnessManipulator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens after super.onCreate and fills mEventSender and mLoyaltyCardManager,
        // which onStart and updateBarCodeImage rely on.
        BipaApplication_.getInstance().appComponent.activityComponent(new ActivityModule(this)).inject(this);
    }

    void initView() {
        mAppBarHelper.setAppStyleAppBar();
        mAppBarHelper.setBackButton(true);

        ViewTreeObserver vto = mViewLayout.getViewTreeObserver();
        // Waits for the first layout pass, because the view's real width and height are only known
        // after layout.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The removal call differs by API level: removeOnGlobalLayoutListener exists from
                // JELLY_BEAN on, and removeGlobalOnLayoutListener is used below it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Removed first so the relayout triggered below does not call this listener
                    // again and swap the sizes back.
                    mViewLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mViewLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                // Swap width and height so the layout fills the screen rotated
                int width = mViewLayout.getWidth();
                int height = mViewLayout.getHeight();

                ViewGroup.LayoutParams mViewLayoutParams = mViewLayout.getLayoutParams();
                // For example, a 1080 by 1920 layout becomes 1920 wide and 1080 tall.
                mViewLayoutParams.width = height;
                mViewLayoutParams.height = width;
                mViewLayout.setLayoutParams(mViewLayoutParams);
                mViewLayout.requestLayout();
            }
        });

        updateBarCodeImage();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mEventSender.setScreenName(this, getString(R.string.tm_screen_barcode_detail));
        mEventSender.pushOpenScreen();
    }

    private void updateBarCodeImage() {
        // A missing code, or a code without barcode bytes, closes the screen immediately instead
        // of showing an empty image.
        LoyaltyCode loyaltyCode = mLoyaltyCardManager.getValidLoyaltyCode();

        if(loyaltyCode == null || loyaltyCode.getBarcode() == null) {
            finish();
            return;
        }

        // The bytes are decoded as an encoded image; if decoding fails, decodeByteArray returns
        // null and the ImageView shows nothing.
        Bitmap bitmap = BitmapFactory.decodeByteArray(loyaltyCode.getBarcode(), 0, loyaltyCode.getBarcode().length);
        mImgBarcode.setImageBitmap(bitmap);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Paired with onResume so full brightness applies only while this screen is in the
        // foreground.
        mScreenBrightnessManipulator.restoreBrightness();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mScreenBrightnessManipulator.setBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
    }

    void onMinifyClicked() {
        // The close event is pushed before finish so it is recorded while the activity is still
        // running.
        mEventSender.pushButtonPress(R.string.tm_button_barcode_detail_close);
        finish();
    }
}
