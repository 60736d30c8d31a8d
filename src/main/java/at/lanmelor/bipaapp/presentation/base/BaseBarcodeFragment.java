package at.lanmelor.bipaapp.presentation.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import at.lanmelor.bipaapp.barcode.CameraSource;
import at.lanmelor.bipaapp.tracking.TrackedFragment;
import at.bluesource.commonservices.ILogger;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import javax.inject.Inject;

/**
 * Scans EAN-13, EAN-8 and QR codes with the back camera. Subclasses supply the permission
 * rationale, the failure handling and the result handling. The camera source exists only between
 * onStart and onStop.
 */
@SuppressWarnings("deprecation")
public abstract class BaseBarcodeFragment extends TrackedFragment {

    @Inject
    ILogger mLogger;

    // intent request code to handle updating play services if needed.
    private static final int RC_HANDLE_GMS = 9001;

    // permission request codes need to be < 256
    private static final int RC_HANDLE_CAMERA_PERM = 2;

    private CameraSource mCameraSource;
    /**
     * Set while the permission request is open, so that a repeated onStart does not send a second
     * request.
     */
    protected boolean mIsRequestingPermission = false;

    protected CameraSource getCameraSource() {
        return mCameraSource;
    }

    /**
     * Returns false while there is no camera source, i.e. before onStart has built one or after
     * onStop has released it.
     */
    protected boolean setUseFlash(boolean newValue) {
        if (mCameraSource == null)
            return false;

        return mCameraSource.setFlashMode(newValue ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
    }

    protected boolean getUseFlash() {
        return mCameraSource != null && mCameraSource.getFlashMode() == Camera.Parameters.FLASH_MODE_TORCH;
    }

    protected abstract void onDisplayPermissionReason();

    protected abstract void onBarcodeDetectorNotOperational(boolean isLowStorage);

    protected abstract void onPermissionFailed();

    protected abstract void onCameraSourceReady(CameraSource cameraSource);

    protected abstract void onBarcodeFound(Barcode barcode);

    /**
     * Callback for the result from requesting permissions. This method
     * is invoked for every call on {@link #requestPermissions(String[], int)}.
     * <p>
     * <strong>Note:</strong> It is possible that the permissions request interaction
     * with the user is interrupted. In this case you will receive empty permissions
     * and results arrays which should be treated as a cancellation.
     * </p>
     *
     * @param requestCode  The request code passed in {@link #requestPermissions(String[], int)}.
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
     * @see #requestPermissions(String[], int)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Cleared for every result, unrelated codes included, so the next onStart may ask again.
        mIsRequestingPermission = false;
        if (requestCode != RC_HANDLE_CAMERA_PERM) {
            mLogger.d(getClass().getName(), "Got unexpected permission result: " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty results array means the request was interrupted, and it is treated like a
        // denial.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mLogger.d(getClass().getName(),"Camera permission granted - initialize the camera source");
            // We have permission, so create the camerasource
            createCameraSource(true, false);
            // startCameraSource only hands on a source that already exists, so it has to follow
            // createCameraSource.
            startCameraSource();
            return;
        }

        mLogger.e(getClass().getName(), "Permission not granted: results len = " + grantResults.length +
                " Result code = " + (grantResults.length > 0 ? grantResults[0] : "(empty)"));

        onPermissionFailed();
    }

    /**
     * Creates the camera source if it doesn't exist yet and the camera permission is granted,
     * otherwise requests the permission (unless a request is already running).
     */
    @Override
    public void onStart() {
        super.onStart();

        // Also skipped while a request is running; startCameraSource below then finds no source
        // and only checks Play Services.
        if (mCameraSource == null && !mIsRequestingPermission) {
            // Check for the camera permission before accessing the camera.  If the
            // permission is not granted yet, request permission.
            int rc = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
            if (rc == PackageManager.PERMISSION_GRANTED) {
                createCameraSource(true, false);
            }
            else {
                requestCameraPermission();
            }
        }

        startCameraSource();
    }

    /**
     * Stops the camera.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (mCameraSource != null) {
            // Releasing on stop frees the camera; the next onStart builds a fresh source.
            mCameraSource.release();
            mCameraSource = null;
        }
    }

    /**
     * Creates the barcode detector and the camera source.  Note that this uses a higher
     * resolution to enable the barcode detector to detect small barcodes.
     *
     * @param autoFocus true to enable auto-focus
     * @param useFlash  true to use a flash
     */
    private void createCameraSource(boolean autoFocus, boolean useFlash) {

        Context context = getContext();

        // A barcode detector is created to detect EAN-13, EAN-8 and QR codes.  Its processor
        // passes every detected barcode on to onBarcodeFound.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).setBarcodeFormats(Barcode.EAN_13 | Barcode.EAN_8 | Barcode.QR_CODE).build();
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {

              @Override
              public void release() {
              }

              /**
               * Called by the detector to deliver detection results.
               *
               * @param detections the TrackedItems from the associated frame.
               */
              @Override
              public void receiveDetections(Detector.Detections<Barcode> detections) {
                  // Every barcode in the frame is reported, so one frame may call
                  // onBarcodeFound several times.
                  if (detections.getDetectedItems() != null && detections.getDetectedItems().size() > 0) {
                      for (int i = 0; i < detections.getDetectedItems().size(); i++) {
                          // The items are a SparseArray keyed by id, so index i is mapped to
                          // its key before the lookup.
                          Barcode current = detections.getDetectedItems().get(detections.getDetectedItems().keyAt(i));

                          onBarcodeFound(current);
                      }
                  }
              }
        });

        // A detector that is not operational is still used to build the camera source below;
        // it just finds nothing until it becomes operational.
        if (!barcodeDetector.isOperational()) {
            // Note: The first time that an app using the barcode or face API is installed on a
            // device, GMS will download a native libraries to the device in order to do detection.
            // Usually this completes before the app is run for the first time.  But if that
            // download has not yet completed, then the above call will not detect any barcodes
            // and/or faces.

            mLogger.w(getClass().getName(), "Detector dependencies are not yet available.");

            // Check for low storage.  If there is low storage, the native library will not be
            // downloaded, so detection will not become operational.
            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // Registering a null receiver only returns the sticky low-storage broadcast, which
            // is non-null while storage is low.
            boolean hasLowStorage = getActivity().registerReceiver(null, lowstorageFilter) != null;
            onBarcodeDetectorNotOperational(hasLowStorage);
        }

        // Creates the camera source for the back-facing camera.
        CameraSource.Builder builder = new CameraSource.Builder(getContext(), barcodeDetector)
                .setFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(15.0f);

        // make sure that auto focus is an available option
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            builder = builder.setFocusMode(
                    autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : null);
        }

        mCameraSource = builder.setFlashMode(useFlash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF)
                .build();
    }

    /**
     * Checks that Google Play Services are available (showing an error dialog otherwise) and
     * hands the camera source, if it exists, to {@link #onCameraSourceReady(CameraSource)}.
     */
    private void startCameraSource() throws SecurityException {
        // check that the device has play services available.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
        // Even after the error dialog is shown, an existing camera source is still handed on
        // below.
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg = GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), code, RC_HANDLE_GMS);
            dlg.show();
        }

        if (mCameraSource != null) {
            // Called on every onStart that has a source, so subclasses receive the new source
            // built after each stop.
            onCameraSourceReady(mCameraSource);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Handles the requesting of the camera permission.  If a rationale should be shown,
     * the subclass is asked to display why the permission is needed, otherwise the
     * request is sent directly.
     */
    private void requestCameraPermission() {
        mLogger.w(getClass().getName(), "Camera permission is not granted. Requesting permission");

        // When no rationale is needed, the system permission dialog is requested at once.
        if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            userGrantPermission();
            return;
        }

        // The subclass shows the reason and is expected to call userGrantPermission afterwards;
        // this path sends no request on its own.
        onDisplayPermissionReason();
    }

    /**
     * The flag is set before requesting so onStart does not ask twice; the answer arrives in
     * onRequestPermissionsResult with RC_HANDLE_CAMERA_PERM.
     */
    protected void userGrantPermission() {
        mIsRequestingPermission = true;
        requestPermissions(new String[] { Manifest.permission.CAMERA }, RC_HANDLE_CAMERA_PERM);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Second release point; after onStop the source is already null and this does nothing.
        if (mCameraSource != null) {
            mCameraSource.release();
            mCameraSource = null;
        }
    }
}
