// Stand-in for at.bluesource.bluecode_sdk.IBlueCodeService (the SDK is not served), written from
// this app's callers: hands a payment over to the payment app, or opens its store page.
package at.bluesource.bluecode_sdk;

public interface IBlueCodeService {
    /** Starts the payment app, handing it {@code barcode} (may be null). */
    void startBluecodeApp(String barcode) throws BluecodeNotInstalledException;

    void startVeroPayApp() throws BluecodeNotInstalledException;

    void startBlueCodeDownloadInPlayStore();
}
