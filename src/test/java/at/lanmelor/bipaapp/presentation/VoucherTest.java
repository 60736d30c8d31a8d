/*
 * Robolectric tests of vouchers: the overview list, scanning vouchers in, refused scans, the
 * detail screen and the day counts across a clock change. The overview is built through an
 * ActivityController kept in a field, so tests can pause and resume it as leaving and returning
 * would. openOverview sets that field and openScanner pauses it, so openOverview must run first.
 * scan hands a code to the scanner screen's fragment as a camera detection would.
 */
package at.lanmelor.bipaapp.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.barcode.Barcode;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import at.lanmelor.bipaapp.AppTest;
import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.data.database.persistenceentities.Voucher;
import at.lanmelor.bipaapp.presentation.screens.voucher.EanCodeActivity_;
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherDetailActivity_;
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherOverviewActivity_;
import at.lanmelor.bipaapp.presentation.screens.voucher.VoucherScannerActivity_;

public class VoucherTest extends AppTest {

    /**
     * Null until openOverview runs; openScanner and the tests drive the overview's lifecycle
     * through it.
     */
    private ActivityController<VoucherOverviewActivity_> overviewController;

    private Activity openOverview() {
        // The overview is started with its own generated intent builder's intent.
        overviewController = Robolectric.buildActivity(VoucherOverviewActivity_.class,
                VoucherOverviewActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup();
        Activity overview = overviewController.get();
        RecyclerView list = overview.findViewById(R.id.voucher_overview_recycler_view);
        Object fragment = ((FragmentActivity) overview).getSupportFragmentManager().findFragmentById(R.id.fragment);
        // the list's own load (a customer sync) ends before the test goes on
        waitFor(() -> list.getAdapter().getItemCount() > 0 && fieldValue(fragment, "mLoadVouchersTask") == null);
        // A short idle lets the rows bind after the load ends.
        idleFor(100);
        return overview;
    }

    /** Opens the scanner from the overview's add button (camera permission granted); the overview pauses. */
    private Activity openScanner(Activity overview) {
        // Granted before the add button, so the scanner starts without asking for the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        overview.findViewById(R.id.btn_add).performClick();
        // Robolectric does not move the overview through its lifecycle when it starts another
        // activity, so the pause is done here.
        overviewController.pause();
        return next(overview, VoucherScannerActivity_.class);
    }

    /** Hands an EAN-13 detection to the scanner screen's scanner fragment, as the camera would. */
    private static void scan(Activity scanner, String ean) throws Exception {
        detectBarcode(((FragmentActivity) scanner).getSupportFragmentManager().findFragmentById(R.id.fragment), ean);
    }

    @Test
    public void scannedVoucherIsListedBesideSyncedOnes() throws Exception {
        loginOnLoginScreen("anna@example.com", "Anna-Pass-1");
        Activity overview = openOverview();
        String listed = shownTexts(overview);
        // The synced voucher is listed and marked new.
        assertTrue(listed, listed.contains("5 € Bonus-Gutschein") && listed.contains("Neu"));

        Activity scanner = openScanner(overview);
        scan(scanner, "2100000010035");
        // A valid new code makes the scanner finish by itself.
        waitFor(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The overview's result is delivered by hand with the intent it started the scanner for,
        // before it resumes.
        shadowOf(overview).receiveResult(shadowOf(overview).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, null);
        overviewController.resume();
        // The toast confirms the save.
        assertEquals("Gutschein gespeichert", ShadowToast.getTextOfLatestToast());
        waitFor(() -> shownTexts(overview).contains("-20 % auf Sonnenschutz"));
        // the scanned voucher is marked manual; leaving the list marked the synced ones seen
        assertTrue(shownTexts(overview).contains("Manuell"));
        // Waits until no row is marked new any longer.
        waitFor(() -> !shownTexts(overview).contains("Neu"));
    }

    @Test
    public void scanRefusesSavedExpiredAndUnknownCodes() throws Exception {
        loginOnLoginScreen("anna@example.com", "Anna-Pass-1");
        Activity scanner = openScanner(openOverview());
        // a code of another format leaves scanning on for the next EAN
        detectBarcode(((FragmentActivity) scanner).getSupportFragmentManager().findFragmentById(R.id.fragment),
                Barcode.QR_CODE, "https://www.shop.example/");
        // C-5001 came with Anna's customer sync
        scan(scanner, "2100000010011");
        // Each refusal shows an alert that must be closed with OK before the next code is handed
        // over.
        waitFor(() -> shownTexts(scanner).contains("Dieser Gutschein ist bereits gespeichert."));
        clickShownText(scanner, "OK");
        scan(scanner, "2100000010042");
        waitFor(() -> shownTexts(scanner).contains("Dieser Gutschein ist nicht mehr gültig."));
        clickShownText(scanner, "OK");
        scan(scanner, "9001999999994");
        waitFor(() -> shownTexts(scanner).contains("Zu diesem Barcode wurde kein Gutschein gefunden."));
        // After every refusal the scanner stays open.
        assertTrue(!scanner.isFinishing());
    }

    @Test
    public void remainingAndTotalDaysCountCalendarDaysAcrossDaylightSavingChange() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is switched for this test and restored in finally, so later tests keep
        // the JVM's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Vienna"));
        try {
            Calendar day = Calendar.getInstance();
            Voucher voucher = new Voucher();
            day.set(2027, Calendar.MARCH, 20, 9, 0);
            voucher.setValidFrom(day.getTime());
            day.set(2027, Calendar.MARCH, 30, 9, 0);
            voucher.setValidTo(day.getTime());
            // clocks go forward on 28 March
            day.set(2027, Calendar.MARCH, 27, 18, 0);
            // From the evening three days before the end, the real time left is 61 hours, since
            // one day in the range is only 23 hours long; whole 24-hour periods would give 2, so 3
            // shows calendar days are counted.
            assertEquals(3, voucher.getRemainingDays(day.getTime()));
            // The validity spans ten calendar days but only 239 hours, so a count of 24-hour
            // periods would give 9 here.
            assertEquals(10, voucher.getTotalValidDays());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void detailShowsBarcodeRedeemsAndDeletesScannedVoucher() throws Exception {
        loginOnLoginScreen("anna@example.com", "Anna-Pass-1");
        Activity overview = openOverview();
        Activity scanner = openScanner(overview);
        // The voucher is scanned in again here so the detail screen has a manual voucher to show.
        scan(scanner, "2100000010035");
        waitFor(scanner::isFinishing);
        // Here the overview is only resumed; the test relies on resuming alone to show the new
        // voucher.
        overviewController.resume();
        waitFor(() -> shownTexts(overview).contains("-20 % auf Sonnenschutz"));

        RecyclerView list = overview.findViewById(R.id.voucher_overview_recycler_view);
        // Every row showing the scanned voucher is clicked; the list holds just one.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("-20 % auf Sonnenschutz")) {
                list.getChildAt(i).performClick();
            }
        }
        Activity detail = next(overview, VoucherDetailActivity_.class);
        assertTrue(shownTexts(detail).contains("2100000010035"));
        // The detail screen draws the code as a barcode image as well as text.
        assertTrue(hasBitmap(detail.findViewById(R.id.img_barcode)));

        // The magnify item opens the code on its own screen, with the same number and a barcode
        // image.
        shadowOf(detail).clickMenuItem(R.id.magnify);
        Activity ean = next(detail, EanCodeActivity_.class);
        assertEquals("2100000010035", ((TextView) ean.findViewById(R.id.txt_ean)).getText().toString());
        assertTrue(hasBitmap(ean.findViewById(R.id.img_barcode)));

        detail.findViewById(R.id.btn_add_to_basket).performClick();
        // Adding to the basket marks the voucher redeemed; the dialog that follows is closed with
        // Abbrechen.
        waitFor(() -> shownTexts(detail).contains("Eingelöst"));
        clickShownText(detail, "Abbrechen");

        detail.findViewById(R.id.btn_delete_voucher).performClick();
        clickShownText(detail, "Löschen");
        // Confirming the delete finishes the detail screen.
        assertTrue(detail.isFinishing());
        // Pausing and resuming the overview, as returning to it would, drops the deleted voucher
        // from the list.
        overviewController.pause().resume();
        waitFor(() -> !shownTexts(overview).contains("-20 % auf Sonnenschutz"));
    }
}
