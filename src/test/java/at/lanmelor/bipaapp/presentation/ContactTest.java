/*
 * Checks the contact page through the main drawer and through its own activity. It covers the
 * contact URL, the service line dial intent, tel: links caught by the WebViewClient, and the
 * fallback when no dialer can take the intent.
 */
package at.lanmelor.bipaapp.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;


import at.lanmelor.bipaapp.AppTest;
import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.screens.ContactActivity_;
import at.lanmelor.bipaapp.presentation.screens.MainActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ContactTest extends AppTest {

    @Test
    public void contactPageAndServiceLineOpenTheDialer() throws Exception {
        MainActivity_ main = launchAndShowMenuItem(R.id.menu_item_contact);
        WebView web = main.findViewById(R.id.webview);
        // The drawer entry loads the contact URL from resources into the web view.
        assertEquals(main.getString(R.string.url_contact), shadowOf(web).getLastLoadedUrl());

        main.findViewById(R.id.view_serviceline).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + main.getString(R.string.contact_service_line_number), dial.getDataString());
    }

    @Test
    public void telLinkOpensTheDialerAndWithoutDialerTheNumberIsShown() throws Exception {
        Activity contact = Robolectric.buildActivity(ContactActivity_.class,
                ContactActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        WebView web = contact.findViewById(R.id.webview);
        // Returning true means the screen handles tel: links itself instead of loading them; it
        // must then start a dial intent for that number.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:+4310000001"));
        assertEquals("tel:+4310000001", shadowOf(contact).getNextStartedActivity().getDataString());

        // From here, starting an activity that nothing resolves throws, as it does on a device
        // without a dialer.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        contact.findViewById(R.id.view_serviceline).performClick();
        idleFor(100);
        // When the dial cannot start, the number is shown as text instead.
        assertTrue(shownTexts(contact).contains(contact.getString(R.string.contact_service_line_number)));
    }
}
