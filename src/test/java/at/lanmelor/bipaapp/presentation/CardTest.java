/*
 * Drives the customer card screen as three different customers to check each state it shows. One
 * test shows a view-model setter annotated with @Dependent being notified when its source property
 * changes. The other tests sign in through the login screen first, then open the card and wait for
 * its asynchronous loads: barcode bitmap, bonus points or the payment button. Each then checks the
 * screen that is opened next or the intent that is started.
 */
package at.lanmelor.bipaapp.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Observable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import at.lanmelor.bipaapp.AppTest;
import at.lanmelor.bipaapp.BR;
import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.base.BaseViewModel;
import at.lanmelor.bipaapp.presentation.binding.Dependent;
import at.lanmelor.bipaapp.presentation.screens.customer.CustomerCardActivity_;
import at.lanmelor.bipaapp.presentation.screens.customer.LoyaltyCodeActivity_;
import at.lanmelor.bipaapp.presentation.screens.login.LoginActivity_;
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewActivity_;

public class CardTest extends AppTest {

    /**
     * setup() takes the activity through create, start and resume until it is visible, so its
     * views can be queried at once.
     */
    private static ActivityController<CustomerCardActivity_> openCard() {
        return Robolectric.buildActivity(CustomerCardActivity_.class,
                CustomerCardActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup();
    }

    /** A view model whose setter depends on the customer, as @Dependent allows on functions. */
    public static class SetterDependentViewModel extends BaseViewModel {
        /**
         * Ties the setter to the customer property.
         */
        @Dependent(BR.customer)
        public void setLoading(boolean loading) {
        }
    }

    /**
     * The setter name setLoading maps to the property loading. A change to customer must therefore
     * also report BR.loading.
     */
    @Test
    public void dependentSetterIsNotifiedUnderItsPropertyName() {
        SetterDependentViewModel model = new SetterDependentViewModel();
        List<Integer> notified = new ArrayList<>();
        model.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                notified.add(propertyId);
            }
        });
        model.notifyPropertyChanged(BR.customer);
        // The message lists every id that was notified, so a failure shows what arrived instead.
        assertTrue(notified.toString(), notified.contains(BR.loading));
    }

    @Test
    public void promptsForLoginThenForJoeLogin() {
        ActivityController<CustomerCardActivity_> controller = openCard();
        Activity card = controller.get();
        // The message prints every text on screen, so a failure shows what the card showed
        // instead.
        assertTrue(shownTexts(card), shownTexts(card).contains("Bitte melden Sie sich mit Ihrem Kundenkonto an."));
        clickShownText(card, "Anmelden");
        assertEquals(LoginActivity_.class.getName(),
                shadowOf(card).getNextStartedActivity().getComponent().getClassName());

        // Carla's account has moved to Joe, but she is not signed in there
        loginOnLoginScreen("carla@example.com", "Carla-Pass-3");
        // Pausing and resuming makes the card read the new login state again.
        controller.pause().resume();
        assertTrue(shownTexts(card), shownTexts(card).contains("Bitte melden Sie sich mit Ihrem Joe Konto an."));
    }

    @Test
    public void hardReferenceShowsSyncedBarcode() {
        loginOnLoginScreen("anna@example.com", "Anna-Pass-1");
        Activity card = openCard().get();
        ImageView barcode = card.findViewById(R.id.img_barcode);
        // The barcode is drawn asynchronously, so the test waits for the bitmap before checking
        // which area is visible.
        waitFor(() -> hasBitmap(barcode));
        assertEquals(View.VISIBLE, card.findViewById(R.id.area_card_active).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.area_card_soft_reference).getVisibility());

        barcode.performClick();
        Activity large = next(card, LoyaltyCodeActivity_.class);
        assertTrue(hasBitmap(large.findViewById(R.id.img_barcode)));
        // The minify menu item closes the enlarged code screen.
        shadowOf(large).clickMenuItem(R.id.minify);
        assertTrue(large.isFinishing());
    }

    @Test
    public void softReferenceShowsBonusPointsAndActivationLink() {
        loginOnLoginScreen("ben@example.com", "Ben-Pass-2");
        Activity card = openCard().get();
        // Ben's card is only a soft reference: his points appear once the sync finishes.
        waitFor(() -> shownTexts(card).contains("Bonus Club: 450 Punkte"));
        assertEquals(View.VISIBLE, card.findViewById(R.id.area_card_soft_reference).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.area_card_active).getVisibility());

        card.findViewById(R.id.btn_soft_reference).performClick();
        Intent activation = shadowOf(card).getNextStartedActivity();
        assertEquals(WebViewActivity_.class.getName(), activation.getComponent().getClassName());
        // The activation page opens in the app's own web view, titled with the activation string.
        assertEquals(card.getString(R.string.activation_title), activation.getStringExtra("title"));
    }

    @Test
    public void payWithoutPaymentAppOffersItsInstallation() {
        loginOnLoginScreen("anna@example.com", "Anna-Pass-1");
        Activity card = openCard().get();
        View pay = card.findViewById(R.id.view_bluecode);
        // The payment view becomes visible only after loading, so the test waits before clicking.
        waitFor(() -> pay.getVisibility() == View.VISIBLE);
        pay.performClick();
        // No payment app is installed in the test environment, so the click leads to the
        // missing-app dialog.
        assertTrue(shownTexts(card), shownTexts(card).contains("Bezahl-App fehlt"));
        clickShownText(card, "Installieren");
        Intent store = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Installing opens a market: link for the store.
        assertEquals("market", store.getData().getScheme());
    }
}
