/*
 * Hosts one SurfaceView and starts a CameraSource on it only after start() has supplied a source
 * and the surface exists. start() records a pending request, and startIfReady() is tried from
 * start(), from surfaceCreated and from every onLayout, so the camera starts on whichever comes
 * last and a start that threw is tried again. onMeasure and onLayout read the source's preview
 * size to give the child the preview's ratio, covering the frame and centering any overflow.
 * stop() halts the source; release() frees it and drops the reference.
 */
package at.lanmelor.bipaapp.barcode;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;

import java.io.IOException;

/**
 * Wird verwendet, um die Kameravorschau anzuzeigen.
 *
 * Es wird ein SurfaceView auf dem GUI erzeugt, welches mittels CameraSource benutzt wird, um den
 * Kamerafeed zur Laufzeit anzuzeigen
 */
public class CameraSourcePreviewFrame extends ViewGroup
{
    private static final String TAG = "CameraSourcePreview";

    private Context mContext;
    private SurfaceView mSurfaceView;
    /**
     * Set by start() when it gets a non-null source. It is cleared only after CameraSource.start
     * returns, so a start that threw stays pending until the next layout.
     */
    private boolean mStartRequested;
    /**
     * True between surfaceCreated and surfaceDestroyed; startIfReady() does nothing while it is
     * false.
     */
    private boolean mSurfaceAvailable;
    /**
     * Null before start() and after release(); measuring and layout then work with a 0 x 0 preview
     * size.
     */
    private CameraSource mCameraSource;


    public CameraSourcePreviewFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mStartRequested = false;
        mSurfaceAvailable = false;

        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(mSurfaceView);
    }

    /**
     * Startet die in der CameraSource spezifizierte Kamera. Wenn die CameraSource null ist, wird der
     * Kamerafeed beendet
     *
     * @param cameraSource Kameraeinstellungen
     */
    public void start(CameraSource cameraSource) throws IOException, SecurityException {
        // A null source stops the current one, and the assignment below then clears the reference
        // without requesting a start.
        if (cameraSource == null) {
            stop();
        }

        mCameraSource = cameraSource;

        // If the surface does not exist yet, startIfReady() does nothing and surfaceCreated or the
        // next onLayout completes the start; requestLayout() lets measuring use the new source's
        // preview size.
        if (mCameraSource != null) {
            mStartRequested = true;
            startIfReady();
            requestLayout();
        }
    }

    /**
     * Beendet den Kamerafeed, wenn aktiv
     */
    public void stop() {
        if (mCameraSource != null) {
            mCameraSource.stop();
        }
    }

    /**
     * Needs both flags. A new layout follows so the child is resized from the current preview
     * size.
     */
    private void startIfReady() throws IOException, SecurityException {
        if (mStartRequested && mSurfaceAvailable) {
            mCameraSource.start(mSurfaceView.getHolder());
            mStartRequested = false;
            requestLayout();
        }
    }

    /**
     * Stoppt die Vorschau der Kamera und released die zugrunde liegenden Ressourcen.
     */
    public void release() {
        if (mCameraSource != null) {
            mCameraSource.release();
            mCameraSource = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        int layoutWidth = right - left;
        int layoutHeight = bottom - top;
        int width = 0;
        int height = 0;

        // Stays 0 x 0 when there is no source or no preview size, which skips the fitting below
        // and gives the child the whole frame.
        if (mCameraSource != null) {
            Size size = mCameraSource.getPreviewSize();
            if (size != null) {
                width = size.getWidth();
                height = size.getHeight();
            }
        }

        // Swapped in landscape and also for an undefined orientation, where isPortraitMode()
        // returns false.
        if (!this.isPortraitMode()) {
            int temp = width;
            //noinspection SuspiciousNameCombination
            width = height;
            height = temp;
        }

        int childWidth = layoutWidth;
        int childHeight = layoutHeight;

        // Keeps the ratio and covers the frame. Example: frame 1080 x 1920, width 640, height 480
        // gives childHeight = 1080 / 480 * 640 = 1440, which falls short of 1920, so the height is
        // filled instead and childWidth = 1920 / 640 * 480 = 1440.
        if (height > 0 && width > 0) {
            childHeight = (int) ((float) layoutWidth / height * width);
            if (childHeight < layoutHeight) {
                // Fill the full height; the overflowing width is centered below.
                childWidth = (int) ((float) layoutHeight / width * height);
                childHeight = layoutHeight;
            }
        }

        // An oversized side gets a negative offset that centers it and crops both edges equally:
        // the 1440-wide child above in a 1080-wide frame gets layoutX = (1080 - 1440) / 2 = -180.
        int layoutX = childWidth > layoutWidth ? (layoutWidth - childWidth) / 2 : 0;
        int layoutY = childHeight > layoutHeight ? (layoutHeight - childHeight) / 2 : 0;

        for (int i = 0; i < this.getChildCount(); ++i) {
            this.getChildAt(i).layout(layoutX, layoutY, layoutX + childWidth, layoutY + childHeight);
        }

        // This is one of the retry points for a pending start. Errors are logged because onLayout
        // cannot throw IOException.
        try {
            startIfReady();
        } catch (SecurityException se) {
            Log.e(TAG, "Do not have permission to start the camera", se);
        } catch (Exception e) {
            Log.e(TAG, "Could not start camera source.", e);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = 0;
        int height = 0;
        if (this.mCameraSource != null) {
            Size size = this.mCameraSource.getPreviewSize();
            if (size != null) {
                width = size.getWidth();
                height = size.getHeight();
            }
        }

        if (this.isPortraitMode()) {
            int tmp = width;
            //noinspection SuspiciousNameCombination
            width = height;
            height = tmp;
        }

        final int previewWidth = width;
        final int previewHeight = height;
        int viewMeasuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewMeasuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int chosenWidth;
        int chosenHeight;

        // EXACTLY takes the offered size, and AT_MOST takes the smaller of preview and offer. Any
        // other mode takes the preview size, which is 0 when unknown.
        switch(MeasureSpec.getMode(widthMeasureSpec)) {
        case MeasureSpec.EXACTLY:
            chosenWidth = viewMeasuredWidth;
            break;
        case MeasureSpec.AT_MOST:
            chosenWidth = Math.min(previewWidth, viewMeasuredWidth);
            break;
        default:
            chosenWidth = previewWidth;
        }

        switch(MeasureSpec.getMode(heightMeasureSpec)) {
        case MeasureSpec.EXACTLY:
            chosenHeight = viewMeasuredHeight;
            break;
        case MeasureSpec.AT_MOST:
            chosenHeight = Math.min(previewHeight, viewMeasuredHeight);
            break;
        default:
            chosenHeight = previewHeight;
        }

        // Example: chosen 1080 x 1920 with preview 1080 x 1440 gives correctedHeight 1440 < 1920,
        // so correctedWidth = 1920 / 1440 * 1080 = 1440 and correctedHeight = 1920. The minimums
        // below clamp this back to 1080 x 1920.
        if (previewWidth > 0 && previewHeight > 0) {
            int correctedHeight = (int) ((float) chosenWidth / previewWidth * previewHeight);
            int correctedWidth;
            if (correctedHeight < chosenHeight) {
                correctedWidth = (int) ((float) chosenHeight / previewHeight * previewWidth);
                correctedHeight = chosenHeight;
            } else {
                correctedWidth = chosenWidth;
            }

            chosenWidth = Math.min(correctedWidth, chosenWidth);
            chosenHeight = Math.min(correctedHeight, chosenHeight);
        }

        this.setMeasuredDimension(chosenWidth, chosenHeight);
    }

    /**
     * Returns true if the device is in portrait mode, and false otherwise.
     */
    private boolean isPortraitMode() {
        int orientation = this.mContext.getResources().getConfiguration().orientation;
        // Any orientation other than landscape or portrait is logged and treated as landscape.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        } else {
            Log.d(TAG, "isPortraitMode returning false by default");
            return false;
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            // The flag is set before startIfReady(), which checks it. Errors are logged because a
            // surface callback cannot throw IOException.
            mSurfaceAvailable = true;
            try {
                CameraSourcePreviewFrame.this.startIfReady();
            } catch (SecurityException se) {
                Log.e(TAG, "Do not have permission to start the camera", se);
            } catch (Exception e) {
                Log.e(TAG, "Could not start camera source.", e);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // Only the flag is cleared; the camera is not stopped here.
            mSurfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }
    }
}
