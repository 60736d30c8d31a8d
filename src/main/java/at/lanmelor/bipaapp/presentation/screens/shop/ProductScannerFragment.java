/*
 * Scans barcodes with the camera and opens each accepted code as a page in the in-app web view.
 * EAN-8 and EAN-13 codes are looked up in the background through the shop manager, which returns a
 * product URL. Other codes are opened directly if they carry a URL, and any remaining code gets a
 * warning dialog. One flag, mAcceptNewCodes, lets only one scan be handled at a time; dialog
 * buttons or onResume open it again. Camera permission failures, the flash toggle and the
 * back-or-menu home button are handled alongside, and an optional listener is told each URL found.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.barcode.CameraSource;
import at.lanmelor.bipaapp.barcode.CameraSourcePreviewFrame;
import at.lanmelor.bipaapp.business.IShopManager;
import at.lanmelor.bipaapp.presentation.base.BaseBarcodeFragment;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.presentation.components.UiAsyncTask;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewActivity_;
import at.bluesource.commonservices.ILogger;

import com.google.android.gms.vision.barcode.Barcode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProductScannerFragment extends BaseBarcodeFragment {

    /**
     * Bound together with mToolbar once the view is created and cleared again in onDestroyView, so
     * it is null outside that span.
     */
    CameraSourcePreviewFrame mPreview;

    Toolbar mToolbar;

    /**
     * Set when a permission failure arrives while the fragment is not resumed; onResume then shows
     * the deferred dialog and clears it. It is also saved and restored across state loss.
     */
    boolean mShowFailedMessage;

    /**
     * Desired flash state; the menu item flips it, it is applied again whenever a camera source
     * becomes ready, and it is kept across state loss.
     */
    boolean mUseCameraLight = false;

    /**
     * Not filled by Dagger but assigned during onCreate, so every method that uses it needs
     * onCreate to have run.
     */
    AppBarHelper mAppBarHelper;

    /**
     * Gate that lets only the first of a burst of detections through; onBarcodeFound closes it,
     * and dialog buttons or onResume open it again.
     */
    private boolean mAcceptNewCodes = true;

    /**
     * Chooses between a back button and a menu button in the app bar, and between the regular and
     * the embedded dialog in showFailedMessage.
     */
    private boolean mShowBackButton = false;

    @Inject
    DialogProgressHandler mProgressHandler;

    @Inject
    AppDialogHelper mDialogHelper;

    /**
     * Switched to inline mode in initViews, so its dialogs appear inside popup_container; it is
     * used for the permission dialog when no back button is shown.
     */
    @Inject
    AppDialogHelper mEmbeddedDialogHelper;

    @Inject
    ILogger mLogger;

    @Inject
    IShopManager mShopManager;

    @Inject
    ErrorHandler mErrorHandler;

    /**
     * Non-null only while a lookup runs; handleResult and handleError reset it, so no second
     * lookup can start in the meantime.
     */
    private UiAsyncTask<String, Boolean, String> mLoadProductUrlTask;
    private ProductScannerListener mListener;

    public ProductScannerFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @Inject fields before the view exists; initViews, which runs later, relies on
        // the injected helpers.
        BipaApplication_.getInstance()
            .appComponent
            .activityComponent(new ActivityModule(this))
            .inject(this);
    }

    /**
     * Runs once the views are bound. The progress handler and the embedded dialog helper are both
     * put into inline mode on popup_container, so the loading state and embedded dialogs share
     * that container.
     */
    void initViews(){
        mAppBarHelper.enableActionBar(mToolbar);
        updateHomeButton();

        mAppBarHelper.setTitle(getString(R.string.productscanner_title));

        mEmbeddedDialogHelper.enableInlineMode(R.id.popup_container);

        mProgressHandler.setMode(DialogProgressHandler.Mode.LOADING);
        mProgressHandler.enableInlineMode(R.id.popup_container);

    }

    /**
     * May be called before or after the view exists, but updateHomeButton needs mAppBarHelper,
     * which is assigned only during onCreate.
     */
    public void setShowBackButton(boolean showBackButton){
        mShowBackButton = showBackButton;
        updateHomeButton();
    }

    private void updateHomeButton(){
        if(mShowBackButton){
            mAppBarHelper.setBackButton(true);
        }else {
            mAppBarHelper.setMenuAppBar(true);
        }
    }

    public void setProductScannerListener(ProductScannerListener listener){
        mListener = listener;
    }

    @Override
    protected void onPermissionFailed() {
        mLogger.d(getClass().getName(),
            "IsResumed: " + isResumed());
        // While the fragment is not resumed the dialog is not shown but deferred through
        // mShowFailedMessage.
        if(isResumed()){
            showFailedMessage();
        }else{
            mShowFailedMessage = true;
        }
    }

    @Override
    protected void onDisplayPermissionReason() {
        mDialogHelper.displayDialog(R.string.productscanner_alert_ask_for_permission_title,
            R.string.productscanner_alert_ask_for_permission_message,
            R.drawable.popup_warning, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    // 1 is the id of the single OK button declared below, so pressing it calls
                    // userGrantPermission before the dialog closes.
                    if (which == 1){
                        userGrantPermission();
                    }

                    mDialogHelper.dismissDialog();
                }
            },
            new AppDialogHelper.ButtonDescriptor(1,
                getString(R.string.common_button_ok), true));
    }

    @Override
    protected void onBarcodeFound(final Barcode barcode) {
        // The gate stays closed after a scan until a dialog is dismissed or the fragment resumes,
        // for example after returning from the web view.
        if(mAcceptNewCodes){
            mAcceptNewCodes = false;

            // EAN-8 and EAN-13 are treated as product codes; every other format takes the URL
            // path.
            final boolean isAllowed = barcode.format == Barcode.EAN_8 || barcode.format == Barcode.EAN_13;
            if(isAllowed) {
                mLogger.i(getClass().getName(), "Found EAN Code: "+barcode.rawValue);
                loadProductUrl(barcode.rawValue);
            } else{
                // barcode.url holds the parsed bookmark of a URL-type code; if its url text is
                // empty, the raw value is opened instead.
                if(barcode.url != null){
                    String url = barcode.url.url;
                    if(TextUtils.isEmpty(url)){
                        url = barcode.rawValue;
                    }

                    mLogger.i(getClass().getName(), "Found URL: "+url);
                    WebViewActivity_.intent(getContext()).url(url)
                            .title(getString(R.string.productscanner_website_title)).start();

                    if(mListener != null){
                        mListener.onProductFound(url);
                    }
                }else{
                    // The code is neither a product code nor a URL; the OK button opens the gate
                    // again so scanning can continue.
                    mDialogHelper.displayDialog(R.string.productscanner_alert_qr_invalid_title,
                        R.string.productscanner_alert_qr_invalid_msg,
                        R.drawable.popup_warning, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        mAcceptNewCodes = true;
                        mDialogHelper.dismissDialog();
                    }
                },
                new AppDialogHelper.ButtonDescriptor(1, getString(R.string.common_button_ok), true));
                }
            }
        }
    }

    /**
     * A call made while a lookup is already running is dropped, not queued. Progress goes to the
     * shared progress handler, and either the result or an error ends the task.
     */
    private void loadProductUrl(final String productCode) {
        if(mLoadProductUrlTask == null){
            mLoadProductUrlTask = new UiAsyncTask<String, Boolean, String>() {
                @Override
                protected String handleBackground(String... params) {
                    try {
                        publishProgress(true);
                        return mShopManager.getProductUrl(params[0]);
                    }finally {
                        // Placed in finally so the false progress value is still published when
                        // getProductUrl throws.
                        publishProgress(false);
                    }
                }

                @Override
                protected void handleError(Throwable e) {
                    // Cleared first so a new scan can start a lookup however the error is handled
                    // below.
                    mLoadProductUrlTask = null;
                    try {
                        // When the common handler deals with the error, its click listener also
                        // opens the scan gate again; if it throws instead, the catch below
                        // decides.
                        mErrorHandler.handleCommonError(e, -131,
                                true,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        mErrorHandler.getDefaultClickListener()
                                                .onClick(dialog, which);
                                        mAcceptNewCodes = true;
                                    }
                                }
                                , false);
                    }catch (Exception e1){
                        // Only status-code errors are handled here. A status of 500 on the
                        // original error counts as an unknown product, any other status shows a
                        // generic API error, and any other exception is rethrown.
                        if(mErrorHandler.matchesError(e1, ErrorHandler.HANDLE_STATUS_CODE)){
                            if(mErrorHandler.getStatusCode(e) == 500){
                                handleNotFound();
                            }else {
                                // Dialogs are shown only while the fragment is attached, because
                                // getString and the dialog helper need a context.
                                if(isAdded()){
                                    mDialogHelper.displayDialog(R.string.productscanner_alert_api_error_title,
                                            R.string.productscanner_alert_api_error_msg,
                                            R.drawable.popup_warning, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(final DialogInterface dialog, int which) {
                                                    mDialogHelper.dismissDialog();
                                                    mAcceptNewCodes = true;
                                                }
                                            },
                                            new AppDialogHelper.ButtonDescriptor(1,
                                                    getString(R.string.common_button_ok), true));
                                }

                            }
                        }else{
                            throw e1;
                        }
                    }
                }

                // Shared by handleError for status 500 and by handleResult for an empty URL; its
                // OK button opens the scan gate again.
                private void handleNotFound(){
                    if(isAdded()){
                        mDialogHelper.displayDialog(R.string.productscanner_alert_not_found_title,
                                R.string.productscanner_alert_not_found_msg,
                                R.drawable.popup_warning, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, int which) {
                                        mDialogHelper.dismissDialog();
                                        mAcceptNewCodes = true;
                                    }
                                },
                                new AppDialogHelper.ButtonDescriptor(1,
                                        getString(R.string.common_button_ok), true));
                    }
                }


                @Override
                protected void handleResult(String result) {
                    mLoadProductUrlTask = null;
                    // A null or empty URL means no product was found.
                    if(!TextUtils.isEmpty(result)) {
                        // Starting the web view needs an attached fragment; the listener is told
                        // the URL even when the fragment is no longer attached.
                        if(isAdded() && !isDetached()){
                            WebViewActivity_.intent(ProductScannerFragment.this).url(result).title(getString(R.string.productscanner_detail_title))
                                    .mScreenName(getString(R.string.tm_screen_wishlist_detail)).start();
                        }
                        if(mListener != null){
                            mListener.onProductFound(result);
                        }
                    }else{
                        handleNotFound();
                    }
                }
            };
            // The true and false progress values published in handleBackground reach the progress
            // handler through this adapter.
            mLoadProductUrlTask.setProgressHandler(mProgressHandler.createProgressAdapter());
            mLoadProductUrlTask.execute(productCode);
        }
    }

    @Override
    protected void onBarcodeDetectorNotOperational(final boolean hasLowStorage) {
        mLogger.e(getClass().getName(), "Barcode Detector is not operational. hasLowStorage: "+hasLowStorage);
    }

    @Override
    protected void onCameraSourceReady(final CameraSource cameraSource) {
        try {
            // Flash is applied before the preview starts, so the stored setting survives each new
            // camera source.
            setUseFlash(mUseCameraLight);
            mPreview.start(cameraSource);
        } catch (IOException e) {
            // For either exception the camera source is released and the error goes to the common
            // handler; both catch blocks take the same path.
            getCameraSource().release();
            mErrorHandler.handleCommonError(e,
                -1,false);
        } catch (SecurityException e){
            getCameraSource().release();
            mErrorHandler.handleCommonError(e,
                -1,false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows a permission dialog deferred by onPermissionFailed.
        if(mShowFailedMessage){
            mShowFailedMessage = false;
            showFailedMessage();
        }

        // Opens the scan gate after every pause, for example on coming back from a web view opened
        // by a scan.
        mAcceptNewCodes = true;
    }

    void showFailedMessage() {

        mEventSender.pushButtonPress(R.string.tm_screen_scanner_common_permission_alert);

        // With a back button the regular helper is used and a Cancel button with id 2 is added,
        // which finishes the activity. Without one, the inline helper offers only the settings
        // button.
        AppDialogHelper dialogHelper = mShowBackButton ? mDialogHelper : mEmbeddedDialogHelper;

        List<AppDialogHelper.ButtonDescriptor> descriptors = new ArrayList<>();
        descriptors.add(new AppDialogHelper.ButtonDescriptor(1,
                getString(R.string.productscanner_alert_permission_action_settings), true));
        if(mShowBackButton) {
            descriptors.add(new AppDialogHelper.ButtonDescriptor(2,
                    getString(R.string.common_button_cancel), false));
        }


        dialogHelper.displayDialog(R.string.productscanner_alert_permission_title,
                R.string.productscanner_alert_permission_msg,
                R.drawable.popup_warning, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Id 1 opens this app's details page in the system settings, where the
                        // permission can be changed.
                        if (which == 1) { //Open Settings
                            mEventSender.pushButtonPress(R.string.tm_button_scanner_common_open_settings);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + getContext().getPackageName()));
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }else if(which == 2){
                            getActivity().finish();
                        }

                        // Cleared on every button so the dialog is not shown again on the next
                        // resume.
                        mShowFailedMessage = false;
                        dialogHelper.dismissDialog();
                    }
                },
                descriptors);
    }

    void toggleCameraLight(MenuItem item){

        // The flag is flipped, but the checked state is read back from getUseFlash rather than
        // from the flag.
        mUseCameraLight = !mUseCameraLight;
        setUseFlash(mUseCameraLight);

        item.setChecked(getUseFlash());
        updateMenuItemCheckedState(
            item,
            (StateListDrawable)getResources().getDrawable(R.drawable.selector_flash)
        );
    }

    private void updateMenuItemCheckedState(MenuItem item, StateListDrawable stateListDrawable) {
        // Setting the state makes the selector pick its matching child, and getCurrent returns it;
        // a checked item gets the state_checked image, an unchecked one the state_empty image.
        stateListDrawable.setState(new int[]{item.isChecked() ? android.R.attr.state_checked :
            android.R.attr.state_empty});
        item.setIcon(stateListDrawable.getCurrent());
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.tm_screen_product_scanner);
    }

    /**
     * Told the URL of each product found or link scanned, whether or not the web view was started.
     */
    public interface ProductScannerListener {
        void onProductFound(String productUrl);
    }
}
