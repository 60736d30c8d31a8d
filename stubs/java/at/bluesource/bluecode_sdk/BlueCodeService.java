// Stand-in for at.bluesource.bluecode_sdk.BlueCodeService (the SDK is not served), written from
// this app's callers. No payment app exists here, so starting one always reports it as not
// installed; the store download opens the store page of the stand-in's package id through an
// ACTION_VIEW market:// intent.
package at.bluesource.bluecode_sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class BlueCodeService implements IBlueCodeService {

    /** Package id this stand-in asks the store for (a placeholder, no real app). */
    static final String PAYMENT_APP_PACKAGE = "at.bluesource.bluecode.payment";

    private final Activity mActivity;
    /** Would go to the payment app with a payment; kept, as no payment app is ever started here. */
    private final String mRetailerId;

    public BlueCodeService(Activity activity, String retailerId) {
        mActivity = activity;
        mRetailerId = retailerId;
    }

    @Override
    public void startBluecodeApp(String barcode) throws BluecodeNotInstalledException {
        throw new BluecodeNotInstalledException(BluecodeNotInstalledException.NOT_INSTALLED);
    }

    @Override
    public void startVeroPayApp() throws BluecodeNotInstalledException {
        throw new BluecodeNotInstalledException(BluecodeNotInstalledException.NOT_INSTALLED);
    }

    @Override
    public void startBlueCodeDownloadInPlayStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + PAYMENT_APP_PACKAGE));
        mActivity.startActivity(intent);
    }
}
