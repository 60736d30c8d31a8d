package at.lanmelor.bipaapp.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import at.lanmelor.bipaapp.AppTest;
import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.screens.voucher.EanCodeActivity_;
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherDetailActivity_;
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherOverviewActivity_;
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherScannerActivity_;

public class VoucherTest extends AppTest {

    private ActivityController<VoucherOverviewActivity_> overviewController;

    private Activity openOverview() {
        overviewController = Robolectric.buildActivity(VoucherOverviewActivity_.class,
                VoucherOverviewActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup();
        Activity overview = overviewController.get();
        RecyclerView list = overview.findViewById(R.id.voucher_overview_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        idleFor(100);
        return overview;
    }

    /** Opens the scanner from the overview's add button (camera permission granted); the overview pauses. */
    private Activity openScanner(Activity overview) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        overview.findViewById(R.id.btn_add).performClick();
        overviewController.pause();
        return next(overview, VoucherScannerActivity_.class);
    }

    /** Hands an EAN-13 detection to the processor the scanner registered, as the camera would. */
    @SuppressWarnings("unchecked")
    private static void scan(Activity scanner, String ean) throws Exception {
        Object fragment = ((FragmentActivity) scanner).getSupportFragmentManager().findFragmentById(R.id.fragment);
        Object cameraSource = field(fragment, "mCameraSource");
        Detector<Barcode> detector = (Detector<Barcode>) field(cameraSource, "mDetector");
        Detector.Processor<Barcode> processor = null;
        for (Field f : Detector.class.getDeclaredFields()) {
            if (f.getType() == Detector.Processor.class) {
                f.setAccessible(true);
                processor = (Detector.Processor<Barcode>) f.get(detector);
            }
        }
        Barcode barcode = new Barcode();
        barcode.format = Barcode.EAN_13;
        barcode.rawValue = ean;
        barcode.displayValue = ean;
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, barcode);
        processor.receiveDetections(new Detector.Detections<>(items, null, true));
    }

    private static Object field(Object target, String name) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    static boolean hasBitmap(ImageView image) {
        return image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap() != null;
    }

    /** Visible texts of the screen and of the dialog shown last. */
    static String shown(Activity activity) {
        idleFor(10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return texts(activity.getWindow().getDecorView())
                + (dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "");
    }

    static void click(Activity activity, String text) {
        idleFor(10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = find(activity.getWindow().getDecorView(), text);
        if (found == null && dialog != null && dialog.isShowing()) {
            found = find(dialog.getWindow().getDecorView(), text);
        }
        assertNotNull(text, found);
        found.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && view.isClickable() && text.contentEquals(((TextView) view).getText())) {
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

    @Test
    public void scannedVoucherIsListedBesideSyncedOnes() throws Exception {
        CardTest.login("anna@example.com", "Anna-Pass-1");
        Activity overview = openOverview();
        String listed = shown(overview);
        assertTrue(listed, listed.contains("5 € Bonus-Gutschein") && listed.contains("Neu"));

        Activity scanner = openScanner(overview);
        scan(scanner, "2100000010035");
        waitFor(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        shadowOf(overview).receiveResult(shadowOf(overview).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, null);
        overviewController.resume();
        assertEquals("Gutschein gespeichert", ShadowToast.getTextOfLatestToast());
        waitFor(() -> shown(overview).contains("-20 % auf Sonnenschutz"));
        // the scanned voucher is marked manual; leaving the list marked the synced ones seen
        assertTrue(shown(overview).contains("Manuell"));
        assertTrue(!shown(overview).contains("Neu"));
    }

    @Test
    public void scanRefusesSavedExpiredAndUnknownCodes() throws Exception {
        CardTest.login("anna@example.com", "Anna-Pass-1");
        Activity scanner = openScanner(openOverview());
        // C-5001 came with Anna's customer sync
        scan(scanner, "2100000010011");
        waitFor(() -> shown(scanner).contains("Dieser Gutschein ist bereits gespeichert."));
        click(scanner, "OK");
        scan(scanner, "2100000010042");
        waitFor(() -> shown(scanner).contains("Dieser Gutschein ist nicht mehr gültig."));
        click(scanner, "OK");
        scan(scanner, "9001999999994");
        waitFor(() -> shown(scanner).contains("Zu diesem Barcode wurde kein Gutschein gefunden."));
        assertTrue(!scanner.isFinishing());
    }

    @Test
    public void detailShowsBarcodeRedeemsAndDeletesScannedVoucher() throws Exception {
        CardTest.login("anna@example.com", "Anna-Pass-1");
        Activity overview = openOverview();
        Activity scanner = openScanner(overview);
        scan(scanner, "2100000010035");
        waitFor(scanner::isFinishing);
        overviewController.resume();
        waitFor(() -> shown(overview).contains("-20 % auf Sonnenschutz"));

        RecyclerView list = overview.findViewById(R.id.voucher_overview_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("-20 % auf Sonnenschutz")) {
                list.getChildAt(i).performClick();
            }
        }
        Activity detail = next(overview, VoucherDetailActivity_.class);
        assertTrue(shown(detail).contains("2100000010035"));
        assertTrue(hasBitmap(detail.findViewById(R.id.img_barcode)));

        shadowOf(detail).clickMenuItem(R.id.magnify);
        Activity ean = next(detail, EanCodeActivity_.class);
        assertEquals("2100000010035", ((TextView) ean.findViewById(R.id.txt_ean)).getText().toString());
        assertTrue(hasBitmap(ean.findViewById(R.id.img_barcode)));

        detail.findViewById(R.id.btn_add_to_basket).performClick();
        waitFor(() -> shown(detail).contains("Eingelöst"));
        click(detail, "Abbrechen");

        detail.findViewById(R.id.btn_delete_voucher).performClick();
        click(detail, "Löschen");
        assertTrue(detail.isFinishing());
        overviewController.pause().resume();
        waitFor(() -> !shown(overview).contains("-20 % auf Sonnenschutz"));
    }
}
