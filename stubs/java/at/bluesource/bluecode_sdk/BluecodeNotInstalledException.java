// Stand-in for at.bluesource.bluecode_sdk.BluecodeNotInstalledException (the SDK is not served),
// written from this app's callers: the payment app is missing (additional information 0) or must
// be migrated (1).
package at.bluesource.bluecode_sdk;

public class BluecodeNotInstalledException extends Exception {

    public static final int NOT_INSTALLED = 0;
    public static final int MIGRATE = 1;

    private final int mAdditionalInformation;

    public BluecodeNotInstalledException(int additionalInformation) {
        super(additionalInformation == MIGRATE ? "payment app must be migrated" : "payment app not installed");
        mAdditionalInformation = additionalInformation;
    }

    public int getAdditionalInformation() {
        return mAdditionalInformation;
    }
}
