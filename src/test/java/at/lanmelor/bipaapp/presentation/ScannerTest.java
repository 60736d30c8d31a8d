package at.lanmelor.bipaapp.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import at.lanmelor.bipaapp.AppTest;
import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.screens.MainActivity_;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewActivity_;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

public class ScannerTest extends AppTest {

    @Test
    public void scannedEanOpensProductPageAndUnknownShowsNotFound() throws Exception {
        Activity main = openScanner(true);
        Fragment scanner = ((MainActivity_) main).getSupportFragmentManager().findFragmentByTag("content");

        detect(scanner, "9001999999994");
        waitFor(() -> dialogTexts(main).contains(main.getString(R.string.productscanner_alert_not_found_title)));
        click(main, main.getString(R.string.common_button_ok));

        detect(scanner, "9001000000022");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity_.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("P-100002"));
    }

    @Test
    public void deniedCameraOffersTheAppSettings() throws Exception {
        Activity main = openScanner(false);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idleFor(100);
        assertTrue(dialogTexts(main).contains(main.getString(R.string.productscanner_alert_permission_title)));
        click(main, main.getString(R.string.productscanner_alert_permission_action_settings));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:at.lanmelor.bipaapp", settings.getDataString());
    }

    @Test
    public void torchToggles() throws Exception {
        Activity main = openScanner(true);
        Fragment scanner = ((MainActivity_) main).getSupportFragmentManager().findFragmentByTag("content");
        SurfaceView surface = (SurfaceView) ((ViewGroup) main.findViewById(R.id.preview_view)).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        Camera camera = (Camera) field(field(scanner, "mCameraSource"), "mCamera");
        shadowOf(camera.getParameters()).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);

        shadowOf(main).clickMenuItem(R.id.camera_light);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        shadowOf(main).clickMenuItem(R.id.camera_light);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
    }

    private static Activity openScanner(boolean cameraAllowed) throws Exception {
        if (cameraAllowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        MainActivity_ main = (MainActivity_) launch();
        main.showMenuItem(R.id.menu_item_productscanner);
        idleFor(100);
        return main;
    }

    /** Texts of the dialogs shown in the activity's fragment manager and of its inline popups. */
    static String dialogTexts(Activity main) {
        StringBuilder out = new StringBuilder(texts(main.getWindow().getDecorView()));
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                out.append(texts(((DialogFragment) f).getDialog().getWindow().getDecorView()));
            }
        }
        return out.toString();
    }

    /** Clicks the first visible view with the text in the activity or its dialogs. */
    static void click(Activity main, String text) {
        List<View> roots = new ArrayList<>();
        roots.add(main.getWindow().getDecorView());
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                roots.add(((DialogFragment) f).getDialog().getWindow().getDecorView());
            }
        }
        for (View root : roots) {
            View v = find(root, text);
            if (v != null) {
                v.performClick();
                idleFor(100);
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hands a detection of the EAN to the processor the scanner registered with its detector. */
    @SuppressWarnings("unchecked")
    static void detect(Fragment scanner, String ean) throws Exception {
        Object camera = field(scanner, "mCameraSource");
        Object detector = field(camera, "mDetector");
        Detector.Processor<Barcode> processor = null;
        for (Class<?> c = detector.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == Detector.Processor.class) {
                    f.setAccessible(true);
                    processor = (Detector.Processor<Barcode>) f.get(detector);
                }
            }
        }
        Barcode barcode = new Barcode();
        barcode.format = Barcode.EAN_13;
        barcode.rawValue = ean;
        barcode.displayValue = ean;
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, barcode);
        processor.receiveDetections(new Detector.Detections<>(items, new Frame.Metadata(), true));
    }

    static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
