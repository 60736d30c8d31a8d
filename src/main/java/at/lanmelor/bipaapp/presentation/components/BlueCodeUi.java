/*
 * Launches the Bluecode app for a barcode, and when that fails because the app is not installed,
 * asks the user what to do. The exception's additional information picks one of two dialogs, and
 * each dialog's click listener acts on the pressed button's id. Install presses are reported to
 * the tag-manager event sender before the Play Store download is started.
 */
package at.lanmelor.bipaapp.presentation.components;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.tracking.GoogleTagManagerEventSender;
import at.bluesource.bluecode_sdk.BluecodeNotInstalledException;
import at.bluesource.bluecode_sdk.IBlueCodeService;

import javax.inject.Inject;

public class BlueCodeUi {

    private IBlueCodeService mBlueCodeService;
    private AppDialogHelper mDialogHelper;
    private GoogleTagManagerEventSender mEventSender;
    private Context mContext;

    @Inject
    public BlueCodeUi(IBlueCodeService blueCodeService, AppDialogHelper appDialogHelper, GoogleTagManagerEventSender eventSender, Application context) {
        this.mDialogHelper = appDialogHelper;
        this.mBlueCodeService = blueCodeService;
        this.mContext = context;
        this.mEventSender = eventSender;
    }

    public void startBluecode(String barcode) {

        try {
            mBlueCodeService.startBluecodeApp(barcode);
        } catch (BluecodeNotInstalledException e) {
            // Code 0 offers installation or cancel, code 1 offers installation or starting
            // VeroPay; any other code is rethrown wrapped in a RuntimeException.
            switch (e.getAdditionalInformation()) {
                case 0:
                    mDialogHelper.displayDialog(R.string.bluecode_alert_bluecode_installation_title, R.string.bluecode_alert_bluecode_installation_msg, R.drawable.popup_download, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is compared with the ids passed to the ButtonDescriptors
                            // below: 1 is install, 2 is cancel, and cancel only dismisses.
                            if (which == 1) {
                                mEventSender.pushButtonPress(R.string.tm_button_card_install_bluecode);
                                mBlueCodeService.startBlueCodeDownloadInPlayStore();
                            }

                            // Runs for every button, so the dialog closes whether or not anything
                            // was started.
                            mDialogHelper.dismissDialog();
                        }
                    }, new AppDialogHelper.ButtonDescriptor(1, mContext.getString(R.string.bluecode_install), true),
                            new AppDialogHelper.ButtonDescriptor(2, mContext.getString(R.string.common_button_cancel), false));
                    break;
                case 1:
                    mDialogHelper.displayDialog(R.string.bluecode_bluecode_alert_migrate_title, R.string.bluecode_alert_migrate_msg, R.drawable.popup_download, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Button id 1 starts the store download, and id 2 starts VeroPay;
                                // any other id just falls through to the dismiss.
                                switch (which) {
                                    case 1:
                                        mEventSender.pushButtonPress(R.string.tm_button_card_install_bluecode);
                                        mBlueCodeService.startBlueCodeDownloadInPlayStore();
                                        break;
                                    case 2:
                                        mBlueCodeService.startVeroPayApp();
                                        break;
                                }
                            } catch (BluecodeNotInstalledException ex) {
                                // A failing VeroPay start escapes the listener as a
                                // RuntimeException, so the dismissDialog call below is skipped in
                                // that case.
                                throw new RuntimeException(ex);
                            }
                            mDialogHelper.dismissDialog();
                        }
                    }, new AppDialogHelper.ButtonDescriptor(1, mContext.getString(R.string.bluecode_install), true),
                            new AppDialogHelper.ButtonDescriptor(2, mContext.getString(R.string.bluecode_veropay_start), false));
                    break;
                default:
                    throw new RuntimeException(e);
            }
        }
    }
}
