/*
 * Runs a camera barcode scanner that looks up vouchers: the first EAN-8 or EAN-13 code detected
 * goes to the voucher manager on a background task. A found, unexpired voucher closes the activity
 * with RESULT_OK; every other outcome shows a dialog. Two guards keep one lookup at a time.
 * mAcceptNewCodes is cleared when an EAN arrives and set again when a result dialog is dismissed
 * or the fragment resumes, and a non-null mLoadVoucherTask blocks a second task. A
 * camera-permission failure shows its dialog at once if resumed, or else sets mShowFailedMessage
 * so that onResume shows it later.
 */
package at.lanmelor.bipaapp.presentation.screens.voucher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.barcode.CameraSource;
import at.lanmelor.bipaapp.barcode.CameraSourcePreviewFrame;
import at.lanmelor.bipaapp.business.IVoucherManager;
import at.lanmelor.bipaapp.business.exceptions.VoucherAlreadyExistsException;
import at.lanmelor.bipaapp.data.database.persistenceentities.Voucher;
import at.lanmelor.bipaapp.presentation.base.BaseBarcodeFragment;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper;
import at.lanmelor.bipaapp.presentation.components.AppDialogHelper;
import at.lanmelor.bipaapp.presentation.components.DialogProgressHandler;
import at.lanmelor.bipaapp.presentation.components.ErrorHandler;
import at.lanmelor.bipaapp.presentation.components.UiAsyncTask;
import at.lanmelor.bipaapp.presentation.screens.ContactActivity_;
import at.bluesource.commonservices.ILogger;

import com.google.android.gms.vision.barcode.Barcode;

import java.io.IOException;
import java.util.Date;

import javax.inject.Inject;

public class VoucherScannerFragment extends BaseBarcodeFragment {

    /**
     * Camera preview surface; VoucherScannerFragment_.onViewChanged assigns it from the layout and
     * onDestroyView clears it, so it is only usable between those two calls.
     */
    CameraSourcePreviewFrame mPreview;

    /**
     * Shows loading state during a lookup; initViews puts it into inline mode, and each new task
     * gets its own adapter from createProgressAdapter.
     */
    @Inject
    DialogProgressHandler mProgressHandler;
    @Inject
    ILogger mLogger;
    @Inject
    IVoucherManager mVoucherManager;
    @Inject
    ErrorHandler mErrorHandler;
    /**
     * Not injected by Dagger; VoucherScannerFragment_.init_ assigns it in onCreate, before
     * initViews uses it.
     */
    AppBarHelper mAppBarHelper;

    @Inject
    AppDialogHelper mDialogHelper;

    /**
     * Flash state chosen from the menu; it is applied again each time the camera source becomes
     * ready and is kept across recreation by the saved instance state.
     */
    boolean mUseCameraLight = false;

    /**
     * Set when the permission dialog could not be shown because the fragment was not resumed;
     * onResume consumes it, and it is also saved in the instance state.
     */
    boolean mShowFailedMessage;

    /**
     * Non-null only while a lookup is running; both handleResult and handleError reset it to null
     * so that the next scan can start a task.
     */
    private UiAsyncTask<String, Boolean, Voucher> mLoadVoucherTask;

    /**
     * Gate for detections: false from the moment an EAN is accepted until the user dismisses the
     * outcome dialog or the fragment resumes.
     */
    private boolean mAcceptNewCodes = true;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BipaApplication_.getInstance().appComponent
                .activityComponent(new ActivityModule(this))
                .inject(this);
    }

    /**
     * Called from onViewChanged once the view exists; the progress handler draws inline into
     * R.id.popup_container instead of as a separate dialog.
     */
    void initViews() {
        mAppBarHelper.setAppStyleAppBar();
        updateHomeButton();

        mAppBarHelper.setTitle(getString(R.string.voucher_scanner_title));

        mProgressHandler.setMode(DialogProgressHandler.Mode.LOADING);
        mProgressHandler.enableInlineMode(R.id.popup_container);
    }

    private void updateHomeButton() {
        mAppBarHelper.setBackButton(true);
    }

    @Override
    protected void onPermissionFailed() {
        mLogger.d(getClass().getName(), "IsResumed: " + isResumed());

        if (isResumed()) {
            showFailedMessage();
        } else {
            mShowFailedMessage = true;
        }
    }

    @Override
    protected void onBarcodeFound(Barcode barcode) {
        if (mAcceptNewCodes) {
            // The gate is closed for an EAN only, so repeated detections of the same code while it
            // is on screen are ignored and other formats leave scanning on.
            if (barcode.format == Barcode.EAN_8 || barcode.format == Barcode.EAN_13) {
                mAcceptNewCodes = false;
                mLogger.i(getClass().getName(), "Found EAN Code: " + barcode.rawValue);
                loadVoucher(barcode.rawValue);
            }
        }
    }

    /**
     * Starts the lookup only if no task is in flight; a second call while one runs drops its code
     * silently.
     */
    private void loadVoucher(final String scanCode) {
        if (mLoadVoucherTask == null) {
            mLoadVoucherTask = new UiAsyncTask<String, Boolean, Voucher>() {
                @Override
                protected Voucher handleBackground(String... strings) {
                    try {
                        // The finally block sends the false update even when scanVoucher throws,
                        // so the loading state turned on here is always turned off.
                        publishProgress(true);
                        return mVoucherManager.scanVoucher(strings[0]);
                    }
                    finally {
                        publishProgress(false);
                    }
                }

                @Override
                protected void handleResult(Voucher voucher) {
                    mLoadVoucherTask = null;
                    if (voucher != null) {
                        if (voucher.getRemainingDays(new Date()) < 0) {
                            handleExpired();
                        } else if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    } else {
                        handleNotFound();
                    }
                }

                @Override
                protected void handleError(final Throwable throwable) {
                    // Cleared before the isAdded check, so a detached fragment still allows a
                    // later lookup; mAcceptNewCodes is only reopened by a dialog button or
                    // onResume.
                    mLoadVoucherTask = null;
                    if (isAdded()) {

                        // The error is searched for a VoucherAlreadyExistsException, which gets
                        // its own "already saved" dialog.
                        final VoucherAlreadyExistsException voucherAlreadyExistsException =
                                mErrorHandler.getExceptionOfType(throwable,
                                        VoucherAlreadyExistsException.class);
                        if (voucherAlreadyExistsException != null) {
                            mDialogHelper.displayDialog(
                                    R.string.vouchers_scanner_alert_already_saved_title,
                                    R.string.vouchers_scanner_alert_already_saved_message,
                                    R.drawable.popup_warning,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mDialogHelper.dismissDialog();
                                            mAcceptNewCodes = true;
                                        }
                                    }, new AppDialogHelper.ButtonDescriptor[]{new AppDialogHelper.ButtonDescriptor(
                                            1, getString(R.string.common_button_ok), true)});
                        } else if (mErrorHandler.matchesError(throwable, ErrorHandler.HANDLE_STATUS_CODE)
                                && mErrorHandler.getStatusCode(throwable) == 500) {
                            handleNotFound();
                        } else {
                            // Any other error goes to the shared handler; the wrapping listener
                            // first runs the default click behaviour and then reopens scanning.
                            mErrorHandler.handleCommonError(throwable, ErrorHandler.HANDLE_ALL, true,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mErrorHandler.getDefaultClickListener().onClick(dialog, which);
                                            mAcceptNewCodes = true;
                                        }
                                    }, false);
                        }
                    }
                }

                // Both helper dialogs re-enable scanning only from the button click, so the camera
                // ignores codes while a dialog is open.
                private void handleExpired() {
                    if (isAdded()) {
                        mDialogHelper.displayDialog(
                                R.string.vouchers_scanner_alert_invalid_title,
                                R.string.vouchers_scanner_alert_invalid_message,
                                R.drawable.popup_warning,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mDialogHelper.dismissDialog();
                                        mAcceptNewCodes = true;
                                    }
                                },
                                new AppDialogHelper.ButtonDescriptor[]{
                                        new AppDialogHelper.ButtonDescriptor(1, getString(R.string.common_button_ok), true)}
                        );
                    }
                }

                // Two buttons: the id 2 given to the contact button below is the value the
                // listener tests to open ContactActivity_; id 1 only dismisses.
                private void handleNotFound() {
                    if (isAdded()) {
                        mDialogHelper.displayDialog(
                                R.string.vouchers_scanner_alert_not_found_title,
                                R.string.vouchers_scanner_alert_not_found_message,
                                R.drawable.popup_warning,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        if (which == 2) {
                                            ContactActivity_.intent(VoucherScannerFragment.this).start();
                                        }
                                        mDialogHelper.dismissDialog();
                                        mAcceptNewCodes = true;
                                    }
                                },
                                new AppDialogHelper.ButtonDescriptor[]{
                                        new AppDialogHelper.ButtonDescriptor(2, getString(R.string.vouchers_scanner_alert_not_found_button), true),
                                        new AppDialogHelper.ButtonDescriptor(1, getString(R.string.common_button_ok), false)}
                        );
                    }
                }
            };

            // The adapter must be attached before execute so that the publishProgress calls in
            // handleBackground reach the progress handler.
            mLoadVoucherTask.setProgressHandler(mProgressHandler.createProgressAdapter());
            mLoadVoucherTask.execute(scanCode);
        }
    }

    @Override
    protected void onBarcodeDetectorNotOperational(boolean lowStorage) {
        mLogger.e(getClass().getName(), "Barcode Detector is not operational. hasLowStorage: " + lowStorage);
    }

    @Override
    protected void onCameraSourceReady(CameraSource cameraSource) {
        try {
            setUseFlash(mUseCameraLight);
            mPreview.start(cameraSource);
        } catch (IOException e) {
            getCameraSource().release();
            mErrorHandler.handleCommonError(e, -1, false);
        } catch (SecurityException e) {
            // camera permission failed
            getCameraSource().release();
            mErrorHandler.handleCommonError(e, -1, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mShowFailedMessage) {
            mShowFailedMessage = false;
            showFailedMessage();
        }
        mAcceptNewCodes = true;
    }

    @Override
    protected void onDisplayPermissionReason() {
        mDialogHelper.displayDialog(
                R.string.productscanner_alert_ask_for_permission_title,
                R.string.productscanner_alert_ask_for_permission_message,
                R.drawable.popup_warning,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            userGrantPermission();
                        }
                        mDialogHelper.dismissDialog();
                    }
                },
                new AppDialogHelper.ButtonDescriptor[]{
                        new AppDialogHelper.ButtonDescriptor(1, getString(R.string.common_button_ok), true)}
        );
    }

    /**
     * Button 1 opens this app's system details page to grant the permission, and button 2 closes
     * the activity; either way the pending flag is cleared so onResume will not show the dialog
     * again.
     */
    void showFailedMessage() {
        mEventSender.pushButtonPress(R.string.tm_screen_scanner_common_permission_alert);
        mDialogHelper.displayDialog(
                R.string.productscanner_alert_permission_title,
                R.string.productscanner_alert_permission_msg,
                R.drawable.popup_warning,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 1:
                                mEventSender.pushButtonPress(R.string.tm_button_scanner_common_open_settings);

                                final Intent intent = new Intent(
                                        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:" + getContext().getPackageName()));
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                // NEW_TASK makes the settings page start in its own task instead
                                // of being stacked onto this one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                break;
                            case 2:
                                getActivity().finish();
                                break;
                        }
                        mShowFailedMessage = false;
                        mDialogHelper.dismissDialog();
                    }
                },
                new AppDialogHelper.ButtonDescriptor[]{
                        new AppDialogHelper.ButtonDescriptor(1,
                                getString(R.string.productscanner_alert_permission_action_settings), true),
                        new AppDialogHelper.ButtonDescriptor(2, getString(R.string.common_button_cancel), false)}
        );
    }

    // Actions

    void toggleCameraLight(MenuItem item) {
        // The menu check state is taken from getUseFlash rather than from mUseCameraLight, so the
        // icon reflects what the camera actually reports.
        mUseCameraLight = !mUseCameraLight;
        setUseFlash(mUseCameraLight);
        item.setChecked(getUseFlash());
        updateMenuItemCheckedState(item,(StateListDrawable) getResources().getDrawable(R.drawable.selector_flash));
    }

    /**
     * Static information dialog with a single OK button; it does not touch the scan gate.
     */
    void onInfoClicked() {
        mDialogHelper.displayDialog(
                R.string.vouchers_alert_info_title,
                R.string.vouchers_alert_info_message,
                R.drawable.popup_gutschein,
                R.string.common_button_ok);
    }


    /**
     * Puts the selector into checked or empty state and takes its current frame as the icon; for
     * example, flash on gives the state_checked drawable.
     */
    private void updateMenuItemCheckedState(MenuItem item, StateListDrawable stateListDrawable) {
        stateListDrawable.setState(new int[] { item.isChecked() ? android.R.attr.state_checked : android.R.attr.state_empty });
        item.setIcon(stateListDrawable.getCurrent());
    }

    /**
     * Screen name used for tracking, read from a string resource.
     */
    @Override
    protected String getScreenName() {
        return getString(R.string.tm_screen_voucher_scanner);
    }
}
