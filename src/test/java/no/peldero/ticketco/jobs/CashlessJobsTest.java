/*
 * Drives the cashless screens of MainActivity against a local backend that is started fresh for
 * each test and stopped after it. Most tests begin in openCashlessScanner, which signs in and
 * syncs through ValidationJobsTest.startSynced, picks the cashless event in settings, returns to
 * the dashboard and opens the cashless scanner. The wallet tests first restart the backend with
 * one extra customer through JobsSupport.startBackendWith. A card is presented either as a typed
 * ref code or as a QR code shown to the scanner's camera. Results are checked on screen and
 * through GET requests to the backend.
 */
package no.peldero.ticketco.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import no.peldero.ticketco.R;
import no.peldero.ticketco.TestSupport;
import no.peldero.ticketco.stubs.backend.BackendStandIn;
import no.peldero.ticketco.ui.activity.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Cashless jobs from the launcher: choose the cashless event, scan a balance card, charge, history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CashlessJobsTest {

    private BackendStandIn backend;
    /**
     * The activity reached by the latest openCashlessScanner call; text() reads its views, so it
     * has to be set before text() is used.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private String text(int id) {
        // String.valueOf turns a null text into the word null instead of failing, so the contains
        // checks inside waits don't throw.
        return String.valueOf(((TextView) main.findViewById(id)).getText());
    }

    /** Synced app → Settings → cash-free → choose "Harbour Concert" → Verify opens the cashless scanner. */
    private void openCashlessScanner() {
        openCashlessScanner("Harbour Concert");
    }

    private void openCashlessScanner(String event) {
        main = ValidationJobsTest.startSynced(backend);
        // The controller is taken before the settings steps, so the same one can pop back to the
        // dashboard afterwards.
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        main.findViewById(R.id.btSettings).performClick();
        ValidationJobsTest.waitAt(main, R.id.settingsFragment);
        main.findViewById(R.id.tvCashFree).performClick();
        ValidationJobsTest.waitAt(main, R.id.chooseEventFragment);
        ValidationJobsTest.clickRow(main, R.id.rvEvents, event);
        TestSupport.screenshot(main, "jobs-cashless-choose-event");
        main.findViewById(R.id.btDone).performClick();
        ValidationJobsTest.waitAt(main, R.id.settingsFragment);
        // The caption that names the chosen event shows the choice was saved before settings is
        // left.
        TestSupport.waitFor("the cash-free caption", () -> text(R.id.tvCashFree).contains(event));
        // Pops every screen above the dashboard and keeps the dashboard itself, so Verify is
        // pressed from there.
        nav.popBackStack(R.id.dashboardFragment, false);
        ValidationJobsTest.waitAt(main, R.id.dashboardFragment);
        // With a cashless event chosen, the Verify role leads to the cashless scanner, as the wait
        // below requires.
        main.findViewById(R.id.btRoleVerify).performClick();
        ValidationJobsTest.waitAt(main, R.id.cashFreeScannerFragment);
        TestSupport.screenshot(main, "jobs-cashless-scanner");
    }

    /**
     * Typing the ref and pressing send takes the place of a camera scan.
     */
    private void typeRef(String ref) {
        ((EditText) main.findViewById(R.id.etRefCode)).setText(ref);
        main.findViewById(R.id.btSend).performClick();
    }

    @Test
    public void balanceCardIsChargedThroughTheBackendAndOverdraftIsRefused() {
        openCashlessScanner();
        // Card cf0001 holds a balance of 100 on the backend, which the overdraft check below
        // depends on.
        typeRef("cf0001");
        ValidationJobsTest.waitAt(main, R.id.merchandiseListFragment);
        ValidationJobsTest.clickRow(main, R.id.rvGroupsWithItems, "Bar");
        ValidationJobsTest.clickRow(main, R.id.rvGroupsWithItems, "Beer");
        ValidationJobsTest.clickRow(main, R.id.rvGroupsWithItems, "Beer");
        TestSupport.screenshot(main, "jobs-cashless-overdraft");
        // 2 x 60 is above the balance of 100: no charge
        assertFalse(main.findViewById(R.id.btCharge).isEnabled());
        // Removing one beer leaves 60, which is within the balance of 100, so the charge button
        // becomes enabled again.
        ValidationJobsTest.rowWith(main.findViewById(R.id.rvGroupsWithItems), "Beer").findViewById(R.id.btRemoveItem).performClick();
        TestSupport.waitFor("one beer within the balance", () -> main.findViewById(R.id.btCharge).isEnabled());
        TestSupport.screenshot(main, "jobs-cashless-merchandise");

        main.findViewById(R.id.btCharge).performClick();
        // The charge confirmation is a PopupWindow, found as the application's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btConfirm).performClick();
        ValidationJobsTest.waitAt(main, R.id.cashlessTransactionFragment);
        // The charge counts as sent only once the backend has logged the POST of a cash-free
        // order.
        TestSupport.waitFor("the charge", () -> backend.getLog().stream().anyMatch(l -> l.startsWith("POST /api/v1/cash_free_orders")));
        TestSupport.screenshot(main, "jobs-cashless-charged");
        String balance = ValidationJobsTest.backendGet(backend, "cash_free_orders/cf-uuid-0001/balance?event_id=101");
        // The balance after one beer is 100 - 60 = 40.
        assertTrue(balance, balance.contains("40.0"));

        // back on the scanner: with the history switch on, the card's QR opens its balance history
        ValidationJobsTest.waitAt(main, R.id.cashFreeScannerFragment);
        no.peldero.ticketco.ui.fragments.BaseScannerFragment scanner =
                (no.peldero.ticketco.ui.fragments.BaseScannerFragment) ValidationJobsTest.current(main);
        // The QR code can only be shown once the scanner's camera exists.
        TestSupport.waitFor("the camera", () -> scanner.getMCamera() != null);
        ((android.widget.CompoundButton) main.findViewById(R.id.swHistory)).setChecked(true);
        ValidationJobsTest.showQrToCamera(scanner, "cf0001");
        ValidationJobsTest.waitAt(main, R.id.balanceHistoryFragment);
        androidx.recyclerview.widget.RecyclerView history = main.findViewById(R.id.rvHistory);
        TestSupport.screenshot(main, "jobs-cashless-history");
        // the top-up and now the charge; the balance after it
        TestSupport.waitFor("the charge in the history", () -> history.getAdapter() != null && history.getAdapter().getItemCount() == 2);
        assertTrue(text(R.id.tvBalance), text(R.id.tvBalance).contains("40.00"));
        TestSupport.screenshot(main, "jobs-cashless-history");
    }

    /** The cashless scanner with its camera open, showing this QR code. */
    private void scanOnCashlessScanner(String code, boolean history) {
        openCashlessScanner();
        no.peldero.ticketco.ui.fragments.BaseScannerFragment scanner =
                (no.peldero.ticketco.ui.fragments.BaseScannerFragment) ValidationJobsTest.current(main);
        TestSupport.waitFor("the camera", () -> scanner.getMCamera() != null);
        ((android.widget.CompoundButton) main.findViewById(R.id.swHistory)).setChecked(history);
        // The history switch decides where the scan leads: on opens the balance history, off opens
        // the merchandise list.
        ValidationJobsTest.showQrToCamera(scanner, code);
    }

    @Test
    public void balanceHistoryRowsShowTheirOwnEntries() {
        // The default backend is replaced by one whose first customer has an extra refund entry in
        // its history, next to the top-up entry that the checks below expect.
        backend.stop();
        backend = JobsSupport.startBackendWith(d -> d.getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("_history")
                .add(com.google.gson.JsonParser.parseString("{\"item_type_title\": \"Refund\", \"currency\": \"NOK\", \"type\": \"cash_free\","
                        + " \"order_id\": 9005, \"issuer\": \"Bar desk\", \"submitted_at\": \"@now-1d\", \"amount\": \"25.00\"}")));
        scanOnCashlessScanner("cf0001", true);
        ValidationJobsTest.waitAt(main, R.id.balanceHistoryFragment);
        androidx.recyclerview.widget.RecyclerView history = main.findViewById(R.id.rvHistory);
        // Waits for both rows, then checks that each row shows its own issuer and order id, so a
        // row showing another entry's data fails.
        TestSupport.waitFor("both entries", () -> ValidationJobsTest.rowWith(history, "Top-up") != null
                && ValidationJobsTest.rowWith(history, "Refund") != null);
        TestSupport.screenshot(main, "jobs-cashless-history-rows");
        assertTrue(SaleJobsTest.hasText(ValidationJobsTest.rowWith(history, "Top-up"), "Box office"));
        assertTrue(SaleJobsTest.hasText(ValidationJobsTest.rowWith(history, "Top-up"), "9004"));
        assertTrue(SaleJobsTest.hasText(ValidationJobsTest.rowWith(history, "Refund"), "Bar desk"));
        assertTrue(SaleJobsTest.hasText(ValidationJobsTest.rowWith(history, "Refund"), "9005"));
    }

    /**
     * Uuid of the wallet customer that scanWallet adds, also scanned as its QR code.
     */
    private static final String WALLET = "5e1f0c2a-0502-4c1e-9a1d-000000000502";

    /** A payment-ready wallet customer with this balance, scanned on the cashless scanner, Bar open. */
    private void scanWallet(String balance) {
        backend.stop();
        // Adds one customer, marked payment-ready and holding the given balance, to the backend's
        // data before the backend starts.
        backend = JobsSupport.startBackendWith(d -> d.getAsJsonArray("customers").add(com.google.gson.JsonParser.parseString(
                "{\"id\": 502, \"uuid\": \"" + WALLET + "\", \"first_name\": \"Eli\", \"last_name\": \"Moe\","
                        + " \"phone\": \"4790000006\", \"payment_ready\": true, \"_balance\": \"" + balance + "\"}")));
        scanOnCashlessScanner(WALLET, false);
        ValidationJobsTest.waitAt(main, R.id.walletMerchandiseListFragment);
        ValidationJobsTest.clickRow(main, R.id.rvGroupsWithItems, "Bar");
    }

    @Test
    public void walletCustomerIsChargedByBalance() {
        // Two beers at 60 each cost 120, which leaves 150 - 120 = 30 as the customer's balance
        // after the charge.
        scanWallet("150.00");
        ValidationJobsTest.clickRow(main, R.id.rvGroupsWithItems, "Beer");
        ValidationJobsTest.clickRow(main, R.id.rvGroupsWithItems, "Beer");
        TestSupport.waitFor("the balance button", () -> main.findViewById(R.id.btChargeByBalance).isEnabled());
        main.findViewById(R.id.btChargeByBalance).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btConfirm).performClick();
        ValidationJobsTest.waitAt(main, R.id.cashFreeScannerFragment);
        String customer = ValidationJobsTest.backendGet(backend, "cash_free_balances/" + WALLET);
        assertTrue(customer, customer.contains("\"30.00\""));
    }

    @Test
    public void walletCustomerPaysMerchandiseByCard() {
        String wallet = WALLET;
        scanWallet("300.00");
        ValidationJobsTest.clickRow(main, R.id.rvGroupsWithItems, "Beer");
        TestSupport.screenshot(main, "jobs-wallet-merchandise");
        // the charge called off first, then confirmed
        main.findViewById(R.id.btChargeByWallet).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Cancelling the popup makes the app cancel the pending order on the backend before any
        // charge is made.
        popup.getContentView().findViewById(R.id.btCancel).performClick();
        TestSupport.waitFor("the cancel", () -> backend.getLog().stream().anyMatch(l -> l.startsWith("POST /api/v1/orders/cancel")));
        main.findViewById(R.id.btChargeByWallet).performClick();
        popup.getContentView().findViewById(R.id.btConfirm).performClick();
        TestSupport.waitFor("the order in the wallet", () -> !backend.getState().walletOrders(wallet).isEmpty());
        long order = backend.getState().walletOrders(wallet).get(0);
        // The card payment is recorded as online for one beer, 60; compareTo ignores scale, so
        // 60.00 matches as well.
        assertEquals(0, new java.math.BigDecimal("60").compareTo(backend.getState().payments(order).get("online").getAsBigDecimal()));
        ValidationJobsTest.waitAt(main, R.id.cashFreeScannerFragment);
    }

    @Test
    public void walletCustomerPaysByCardAboveTheBalance() {
        // A balance of 30 is below the beer's 60, yet the card button must still become enabled
        // and open the charge popup.
        scanWallet("30.00");
        ValidationJobsTest.clickRow(main, R.id.rvGroupsWithItems, "Beer");
        TestSupport.waitFor("the card button", () -> main.findViewById(R.id.btChargeByWallet).isEnabled());
        main.findViewById(R.id.btChargeByWallet).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the charge popup opens", popup != null && popup.isShowing());
    }

    @Test
    public void balanceCardOfAnotherEventIsRefused() {
        // Arena Show is chosen as the cashless event, while card cf0001 belongs to event 101,
        // whose balance the first test reads.
        openCashlessScanner("Arena Show");
        no.peldero.ticketco.ui.fragments.BaseScannerFragment scanner =
                (no.peldero.ticketco.ui.fragments.BaseScannerFragment) ValidationJobsTest.current(main);
        TestSupport.waitFor("the camera", () -> scanner.getMCamera() != null);
        ValidationJobsTest.showQrToCamera(scanner, "cf0001");
        // The refusal appears in the scanner's title, and the app stays on the scanner, as the
        // destination check confirms.
        TestSupport.waitFor("the refusal", () -> text(R.id.tvTitle).toLowerCase().contains("another event"));
        TestSupport.screenshot(main, "jobs-cashless-wrong-event");
        assertEquals(R.id.cashFreeScannerFragment,
                Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId());
    }
}
