/*
 * Runs the app's data layer end to end against the test server: login, session renewal, news,
 * categories, search, EAN lookup, vouchers, basket, card codes and Joe sign-in. Every test takes
 * its repositories from the application's component through the graph helper of AppTest, so they
 * share the state the app itself would share. setUp waits for the first start's background work
 * before any test signs in. Suspend repository calls are driven through blocking, and
 * server.expireSessions forces the renewal paths.
 */
package at.lanmelor.bipaapp.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import at.lanmelor.bipaapp.AppTest;
import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.component.AppComponent;
import at.lanmelor.bipaapp.business.exceptions.AuthenticationExpiredException;
import at.lanmelor.bipaapp.business.exceptions.LoginException;
import at.lanmelor.bipaapp.business.exceptions.VoucherAlreadyExistsException;
import at.lanmelor.bipaapp.data.database.persistenceentities.Voucher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The data jobs through the repositories as the app's Dagger graph wires them, against the shop stand-in. */
public class RepositoriesTest extends AppTest {
    /**
     * The component of the running application; news tests take their manager straight from it.
     */
    private AppComponent app;
    /**
     * Shared by all tests; sign-in state set through it is what the other managers see.
     */
    private IUserRepository user;

    @Before
    public void setUp() {
        app = BipaApplication_.getInstance().appComponent;
        user = graph(IUserRepository.class);
        // the first start's forced logout runs in the background: let it finish before signing in
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t ->
                t.getName().startsWith("DefaultDispatcher") && t.getState() == Thread.State.RUNNABLE));
    }

    /**
     * Runs a suspend call to completion on the test thread with runBlocking. The lambda gets the
     * scope and the continuation, and it must hand the continuation to the suspend function, as
     * Java callers have to.
     */
    private static Object blocking(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope,
            kotlin.coroutines.Continuation<? super Object>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /**
     * Turns the voucher manager's current list into ids in list order, so assertEquals checks both
     * content and order.
     */
    private List<String> voucherIds() {
        return graph(IVoucherManager.class).getVouchers().stream().map(Voucher::getId).collect(Collectors.toList());
    }

    // J8
    @Test
    public void loginSyncsCustomerWithPointsAndVouchers() {
        user.login("anna@example.com", "Anna-Pass-1");
        // Login alone must fill in the customer, the points and the vouchers; no separate sync
        // call is made.
        assertEquals("anna@example.com", user.getCurrentUser().getEmail());
        assertEquals(120, user.getBonusClubPoints());
        assertEquals(List.of("V-7001", "C-5001", "C-5002", "D-8001"), voucherIds());
    }

    @Test
    public void wrongPasswordIsRefused() {
        // assertThrows returns the exception, so the test can check why the login was refused and
        // not just that it failed.
        LoginException e = assertThrows(LoginException.class, () -> user.login("anna@example.com", "wrong"));
        assertEquals(LoginException.Reason.WRONG_USER_OR_PASSWORD, e.getReason());
        assertFalse(user.isHafiLoggedIn());
    }

    // J9
    @Test
    public void expiredSessionIsRenewedWithStoredCredentials() {
        user.login("anna@example.com", "Anna-Pass-1");
        // Invalidates the server session, so syncCustomer only succeeds if it logs in again with
        // the stored email and password.
        server.expireSessions();
        user.syncCustomer();
        assertEquals("anna@example.com", user.getCurrentUser().getEmail());
    }

    @Test
    public void failedRenewalReportsExpiredAuthentication() {
        user.login("anna@example.com", "Anna-Pass-1");
        // Overwrites the stored password in the app's default preferences file, so the automatic
        // re-login sends a password the server rejects.
        RuntimeEnvironment.getApplication().getSharedPreferences("at.lanmelor.bipaapp_preferences", Context.MODE_PRIVATE)
                .edit().putString("password", "changed-elsewhere").commit();
        server.expireSessions();
        // The failed re-login must surface as AuthenticationExpiredException rather than a plain
        // login error.
        assertThrows(AuthenticationExpiredException.class, () -> user.syncCustomer());
    }

    // J3
    @Test
    public void newsPromotionsFooterAndHeaderImageLoad() {
        user.login("ben@example.com", "Ben-Pass-2");
        INewsManager news = app.newsManager();
        news.loadNewsItems(true);
        assertEquals(4, news.getNewsItems().size());
        assertEquals("", news.findNewsItem("news-1").getLink());
        assertEquals(2, news.getPromotionItems().size());
        assertEquals(1, news.getFooterItems().size());
        assertEquals("https://img.shop.example/sujet/fruehling.jpg", news.loadNewsSujetUrl());
    }

    // J5
    @Test
    public void categoriesListTheServersTree() {
        List<String> names = graph(IShopManager.class).loadShoppingCategories(true).stream()
                .map(c -> c.getName() + " " + c.getProductCount()).collect(Collectors.toList());
        // Each entry is a name and its product count, in the server's order.
        assertEquals(List.of("Körper 3", "Haare 2", "Mundpflege 1", "Baby 1"), names);
    }

    @Test
    public void searchSuggestsMatchingProducts() {
        // Integer.valueOf makes both arguments objects, so JUnit's Object overload compares them.
        assertEquals(Integer.valueOf(2), graph(IShopManager.class).search("sham").getSearchResultCount());
    }

    // J7, J13
    @Test
    public void eanLookupFindsProductCouponOrNothing() {
        // A known product EAN resolves to its shop URL, and an unknown one gives null.
        assertEquals("https://www.shop.example/p/P-100001", graph(IShopManager.class).getProductUrl("9001000000015"));
        assertNull(graph(IShopManager.class).getProductUrl("9001999999994"));
        IVoucherManager vouchers = graph(IVoucherManager.class);
        assertEquals("C-5003", vouchers.scanVoucher("2100000010035").getId());
        // Scanning the same coupon twice is refused with an exception.
        assertThrows(VoucherAlreadyExistsException.class, () -> vouchers.scanVoucher("2100000010035"));
        assertEquals("C-5004", vouchers.scanVoucher("2100000010042").getId());
        assertNull(vouchers.scanVoucher("9001999999994"));
        // Only C-5003 is listed at the end, even though the C-5004 scan returned a voucher.
        assertEquals(List.of("C-5003"), voucherIds());
    }

    @Test
    public void basketCountGrowsAfterAddingAVoucher() {
        IShopManager shop = graph(IShopManager.class);
        // The basket starts empty. After a scanned coupon is added, the count read with false must
        // already show 1.
        assertEquals(0, shop.loadShoppingCartCount(true));
        assertTrue(shop.addVoucherToCart(graph(IVoucherManager.class).scanVoucher("2100000010035")));
        assertEquals(1, shop.loadShoppingCartCount(false));
    }

    // J12
    @Test
    public void cardCodesAreSyncedForTheCustomer() {
        user.login("ben@example.com", "Ben-Pass-2");
        ILoyaltyCardManager card = graph(ILoyaltyCardManager.class);
        // Codes must be synced before getValidLoyaltyCode is read.
        card.syncLoyaltyCodes();
        assertEquals("card-ben-1", card.getValidLoyaltyCode().getId());
        // The barcode is a byte array and must not be empty.
        assertTrue(card.getValidLoyaltyCode().getBarcode().length > 0);
    }

    // J14
    @Test
    public void joeAuthSignsInOrAsksToRegister() throws Exception {
        // blocking returns Object, so the result is compared as a Boolean. A new member code gives
        // false, an unknown code throws LoginException, and Ben's code gives true and signs him
        // in.
        assertEquals(false, blocking((scope, c) -> user.authenticateWithJoe("joe-new-member", c)));
        assertThrows(LoginException.class, () -> blocking((scope, c) -> user.authenticateWithJoe("no-such-code", c)));
        assertEquals(true, blocking((scope, c) -> user.authenticateWithJoe("joe-auth-ben", c)));
        assertTrue(user.isJoeLoggedIn());
        assertEquals("ben@example.com", user.getCurrentUser().getEmail());
    }

    // J15
    @Test
    public void joeLinkMigratesTheSignedInAccount() throws Exception {
        user.login("anna@example.com", "Anna-Pass-1");
        // After Anna logs in, there must be a message of notification type 16 before the link is
        // made.
        assertTrue(app.newsManager().getMessages().stream().anyMatch(m -> m.getNotificationType() == 16));
        blocking((scope, c) -> user.linkWithJoe("joe-link-anna", c));
        assertTrue(user.isJoeLoggedIn());
        // blockingGet waits on the test thread for the migration result to be emitted.
        assertTrue(user.getMigrateToJoeSuccess().blockingGet());
    }
}
