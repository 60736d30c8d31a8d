package at.lanmelor.bipaapp.barcode;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Opens a camera, shows its preview in a SurfaceHolder and hands the preview frames to a barcode
 * detector on a background thread. Frames that arrive while the detector is busy are dropped by
 * the camera, because only two frame buffers circulate. Built through {@link Builder}.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

    private final Context mContext;
    private final Detector<Barcode> mDetector;

    private int mFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int mRequestedWidth = 1024;
    private int mRequestedHeight = 768;
    private float mRequestedFps = 30.0f;
    private String mFocusMode;
    private String mFlashMode;

    private final Object mCameraLock = new Object();
    private final ExecutorService mFrameExecutor = Executors.newSingleThreadExecutor();
    private Camera mCamera;
    private Size mPreviewSize;
    private int mRotation;
    private int mFrameId;

    private CameraSource(Context context, Detector<Barcode> detector) {
        mContext = context;
        mDetector = detector;
    }

    public static class Builder {
        private final CameraSource mCameraSource;

        public Builder(Context context, Detector<Barcode> detector) {
            mCameraSource = new CameraSource(context, detector);
        }

        /**
         * @param facing a Camera.CameraInfo facing constant (0 = back)
         */
        public Builder setFacing(int facing) {
            mCameraSource.mFacing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            mCameraSource.mRequestedWidth = width;
            mCameraSource.mRequestedHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            mCameraSource.mRequestedFps = fps;
            return this;
        }

        /**
         * @param mode a Camera.Parameters focus mode, or null for the camera's default
         */
        public Builder setFocusMode(String mode) {
            mCameraSource.mFocusMode = mode;
            return this;
        }

        public Builder setFlashMode(String mode) {
            mCameraSource.mFlashMode = mode;
            return this;
        }

        public CameraSource build() {
            return mCameraSource;
        }
    }

    /**
     * Opens the camera and starts the preview into the holder; does nothing if already started.
     */
    public void start(SurfaceHolder holder) throws IOException {
        synchronized (mCameraLock) {
            if (mCamera != null) {
                return;
            }
            Camera camera = openCamera();
            try {
                camera.setPreviewDisplay(holder);
                camera.setPreviewCallbackWithBuffer(new FrameCallback());
                int bufferSize = mPreviewSize.getWidth() * mPreviewSize.getHeight()
                        * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
                camera.addCallbackBuffer(new byte[bufferSize]);
                camera.addCallbackBuffer(new byte[bufferSize]);
                camera.startPreview();
            } catch (IOException | RuntimeException e) {
                camera.release();
                throw e;
            }
            mCamera = camera;
        }
    }

    /**
     * Stops the preview and closes the camera. The source can be started again.
     */
    public void stop() {
        synchronized (mCameraLock) {
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.release();
                mCamera = null;
            }
        }
    }

    /**
     * Stops the camera and releases the detector once the frame being detected is done. Calling it
     * again does nothing.
     */
    public void release() {
        stop();
        if (!mFrameExecutor.isShutdown()) {
            mFrameExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    mDetector.release();
                }
            });
            mFrameExecutor.shutdown();
        }
    }

    /**
     * @return the preview size of the running camera, null before the first start
     */
    public Size getPreviewSize() {
        return mPreviewSize;
    }

    /**
     * @return the flash mode last set, the very value that was passed in
     */
    public String getFlashMode() {
        return mFlashMode;
    }

    /**
     * Sets the flash mode of the running camera.
     *
     * @return false if the camera is not running or does not support the mode
     */
    public boolean setFlashMode(String mode) {
        synchronized (mCameraLock) {
            if (mCamera != null && mode != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                if (isSupported(mode, parameters.getSupportedFlashModes())) {
                    parameters.setFlashMode(mode);
                    mCamera.setParameters(parameters);
                    mFlashMode = mode;
                    return true;
                }
            }
            return false;
        }
    }

    private Camera openCamera() throws IOException {
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras() && cameraId == -1; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == mFacing) {
                cameraId = i;
            }
        }
        if (cameraId == -1) {
            throw new IOException("No camera found with facing " + mFacing);
        }

        Camera camera = Camera.open(cameraId);
        try {
            Camera.Parameters parameters = camera.getParameters();

            mPreviewSize = choosePreviewSize(parameters.getSupportedPreviewSizes());
            parameters.setPreviewSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            parameters.setPreviewFormat(ImageFormat.NV21);

            int[] fpsRange = chooseFpsRange(parameters.getSupportedPreviewFpsRange());
            if (fpsRange != null) {
                parameters.setPreviewFpsRange(fpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                        fpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            }
            if (isSupported(mFocusMode, parameters.getSupportedFocusModes())) {
                parameters.setFocusMode(mFocusMode);
            }
            if (isSupported(mFlashMode, parameters.getSupportedFlashModes())) {
                parameters.setFlashMode(mFlashMode);
            }
            camera.setParameters(parameters);

            // Frames come in the sensor's orientation; the preview is turned to match the display
            // and the detector is told how far each frame is turned.
            int degrees = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getRotation() * 90;
            int angle;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                angle = (info.orientation + degrees) % 360;
                camera.setDisplayOrientation((360 - angle) % 360);
            } else {
                angle = (info.orientation - degrees + 360) % 360;
                camera.setDisplayOrientation(angle);
            }
            mRotation = angle / 90;
        } catch (RuntimeException e) {
            camera.release();
            throw e;
        }
        return camera;
    }

    /**
     * The supported size nearest to the requested one; the requested size if the camera lists none.
     */
    private Size choosePreviewSize(List<Camera.Size> sizes) {
        Size best = new Size(mRequestedWidth, mRequestedHeight);
        int bestDiff = Integer.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                int diff = Math.abs(size.width - mRequestedWidth) + Math.abs(size.height - mRequestedHeight);
                if (diff < bestDiff) {
                    best = new Size(size.width, size.height);
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    /**
     * The supported range (in fps * 1000) whose ends are nearest to the requested rate.
     */
    private int[] chooseFpsRange(List<int[]> ranges) {
        int fps = (int) (mRequestedFps * 1000.0f);
        int[] best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (ranges != null) {
            for (int[] range : ranges) {
                int diff = Math.abs(fps - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                        + Math.abs(fps - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
                if (diff < bestDiff) {
                    best = range;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    private static boolean isSupported(String mode, List<String> supportedModes) {
        return mode != null && supportedModes != null && supportedModes.contains(mode);
    }

    private boolean isCurrentCamera(Camera camera) {
        synchronized (mCameraLock) {
            return mCamera == camera;
        }
    }

    /**
     * Runs on the thread that opened the camera; detection runs on the frame thread, which hands
     * the buffer back to the camera afterwards.
     */
    private class FrameCallback implements Camera.PreviewCallback {
        @Override
        public void onPreviewFrame(final byte[] data, final Camera camera) {
            if (mFrameExecutor.isShutdown()) {
                return;
            }
            final Frame frame = new Frame.Builder()
                    .setImageData(ByteBuffer.wrap(data), mPreviewSize.getWidth(), mPreviewSize.getHeight(), ImageFormat.NV21)
                    .setId(mFrameId++)
                    .setTimestampMillis(SystemClock.elapsedRealtime())
                    .setRotation(mRotation)
                    .build();
            mFrameExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (!isCurrentCamera(camera)) {
                        return;
                    }
                    mDetector.receiveFrame(frame);
                    synchronized (mCameraLock) {
                        if (mCamera == camera) {
                            camera.addCallbackBuffer(data);
                        }
                    }
                }
            });
        }
    }
}
