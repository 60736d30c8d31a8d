/*
 * Robolectric tests of the product scanner reached through the drawer: barcode detections, a
 * refused camera permission and the torch. openScanner registers a back camera and, when asked,
 * grants the camera permission before launching, so the screen meets that state from its start.
 * Detections are handed to the scanner fragment through AppTest's detectBarcode rather than a
 * camera feed.
 */
package at.lanmelor.bipaapp.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import at.lanmelor.bipaapp.AppTest;
import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewActivity_;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

public class ScannerTest extends AppTest {

    @Test
    public void scannedEanOpensProductPageAndUnknownShowsNotFound() throws Exception {
        Activity main = openScanner(true);
        Fragment scanner = content(main);

        // A code that finds no product brings up the not-found alert, which is dismissed before
        // the next scan.
        detectBarcode(scanner, "9001999999994");
        waitFor(() -> shownTexts(main).contains(main.getString(R.string.productscanner_alert_not_found_title)));
        clickShownText(main, main.getString(R.string.common_button_ok));

        detectBarcode(scanner, "9001000000022");
        // peekNextStartedActivity leaves the intent in place for getNextStartedActivity to take.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity_.class.getName(), page.getComponent().getClassName());
        // The product page's URL comes in the "url" extra and names product P-100002.
        assertTrue(page.getStringExtra("url").contains("P-100002"));
    }

    @Test
    public void deniedCameraOffersTheAppSettings() throws Exception {
        Activity main = openScanner(false);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The first permission the screen asks for must be the camera.
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The denial is fed back with the request's own code so the screen recognises it as the
        // answer to its request.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idleFor(100);
        assertTrue(shownTexts(main).contains(main.getString(R.string.productscanner_alert_permission_title)));
        clickShownText(main, main.getString(R.string.productscanner_alert_permission_action_settings));
        // Choosing the settings action closes the alert.
        assertFalse(shownTexts(main).contains(main.getString(R.string.productscanner_alert_permission_title)));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent opens this app's details page through a package: URI.
        assertEquals("package:at.lanmelor.bipaapp", settings.getDataString());
    }

    @Test
    public void torchToggles() throws Exception {
        Activity main = openScanner(true);
        Fragment scanner = content(main);
        // The preview container's first child is the camera SurfaceView.
        SurfaceView surface = (SurfaceView) ((ViewGroup) main.findViewById(R.id.preview_view)).getChildAt(0);
        // Calling surfaceCreated on each registered callback by hand plays the part of the surface
        // appearing.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // The camera is read from private fields through two fieldValue steps, first the
        // fragment's camera source and then its camera.
        Camera camera = (Camera) fieldValue(fieldValue(scanner, "mCameraSource"), "mCamera");
        // The camera is given off and torch as supported flash modes, so the toggle has both to
        // switch between.
        shadowOf(camera.getParameters()).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);

        // The first press turns the torch on and the second turns it off again.
        shadowOf(main).clickMenuItem(R.id.camera_light);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        shadowOf(main).clickMenuItem(R.id.camera_light);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
    }

    private static Activity openScanner(boolean cameraAllowed) throws Exception {
        if (cameraAllowed) {
            // Granted only when asked for; otherwise the screen finds the permission missing and
            // requests it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera 0 is registered as facing back so a back camera exists when the screen looks for
        // one.
        ShadowCamera.addCameraInfo(0, back);
        return launchAndShowMenuItem(R.id.menu_item_productscanner);
    }
}
