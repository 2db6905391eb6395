/*
 * End-to-end Robolectric tests of the payment flows, driven through MainActivity against a local
 * backend server that setUp starts and tearDown stops for each test. They cover mixed payments
 * split across cash, discount, gift card and voucher, a reservation made from the mixed screen,
 * ticket personalisation, and card payments through an in-process card reader activity and through
 * an HTTP payment terminal. Each test walks the UI with helpers from SaleJobsTest and JobsSupport,
 * then checks the screen reached and the requests and payments the backend recorded. The card
 * flows depend on call order: the terminal has to be chosen before the sale opens, and the
 * terminal's system property has to be set before the flow starts and cleared in a finally block.
 */
package no.peldero.ticketco.jobs;

import static no.peldero.ticketco.jobs.SaleJobsTest.addItems;
import static no.peldero.ticketco.jobs.SaleJobsTest.clickRow;
import static no.peldero.ticketco.jobs.SaleJobsTest.confirmDialog;
import static no.peldero.ticketco.jobs.SaleJobsTest.openSale;
import static no.peldero.ticketco.jobs.SaleJobsTest.requests;
import static no.peldero.ticketco.jobs.SaleJobsTest.view;
import static no.peldero.ticketco.jobs.SaleJobsTest.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.zalsavel.payments.android.ui.payment.CardPaymentActivity;
import no.peldero.ticketco.core.App;
import no.peldero.ticketco.core.AppState;
import no.peldero.ticketco.pos.BankTerminal;
import no.peldero.ticketco.pos.TerminalType;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import no.peldero.ticketco.stubs.adyen.AdyenTerminalStandIn;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.robolectric.shadows.ShadowToast;
import java.math.BigDecimal;
import android.widget.EditText;
import no.peldero.ticketco.R;
import no.peldero.ticketco.TestSupport;
import no.peldero.ticketco.stubs.backend.BackendStandIn;
import no.peldero.ticketco.ui.activity.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Paying jobs from the launcher: mixed payment. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentJobsTest {

    /**
     * Current backend. One test stops the default server and assigns a replacement with changed
     * data, and tearDown stops whichever server is assigned at that point.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Shared starting point for the mixed-payment tests. It opens the sale, picks the concert,
     * adds the given number of Adult tickets and returns only after the mixed-payment screen is
     * shown. With 3 adults the total is 300, as the first test's assertion message states, so one
     * Adult costs 100.
     */
    private MainActivity openMixedPayment(int adults) {
        MainActivity main = openSale(backend);
        clickRow(view(main, R.id.rvEvents), "Harbour Concert");
        waitForScreen(main, R.id.saleItemTypesFragment);
        addItems(main, "Tickets", "Adult", adults);
        view(main, R.id.btMixed).performClick();
        waitForScreen(main, R.id.mixedPaymentFragment);
        return main;
    }

    @Test
    public void mixedPaymentSplitsCashAndDiscountAndRefusesTooMuch() {
        MainActivity main = openMixedPayment(3);
        // Looked up once and kept, so every later visibility check reads the same button.
        View complete = view(main, R.id.btCompletePayment);
        ((EditText) view(main, R.id.etCash)).setText("400");
        // The condition is true at once, so this call only gives waitFor its usual settling before
        // the button's visibility is read.
        TestSupport.waitFor("idle", () -> true);
        // Cash of 400 is more than the 300 total, so the complete button stays hidden.
        assertEquals("more than the total of 300 is refused", View.GONE, complete.getVisibility());
        ((EditText) view(main, R.id.etCash)).setText("100");
        ((EditText) view(main, R.id.etDiscount)).setText("50");
        TestSupport.waitFor("idle", () -> true);
        // Cash 100 plus discount 50 covers only 150 of the 300, so the button is still hidden.
        assertEquals(View.GONE, complete.getVisibility());
        // the cash label fills in the rest: 150
        view(main, R.id.tvCash).performClick();
        // The cash field ends at 250, which is the 300 total minus the 50 discount, or the earlier
        // 100 plus the 150 still open. compareTo is used instead of equals so that a value written
        // as "250.00" still matches.
        assertEquals(0, new BigDecimal("250").compareTo(new BigDecimal(((EditText) view(main, R.id.etCash)).getText().toString())));
        // The button appears only once cash and discount together equal the total.
        TestSupport.waitFor("the complete button", () -> complete.getVisibility() == View.VISIBLE);
        TestSupport.screenshot(main, "jobs-mixed-payment");
        complete.performClick();
        waitForScreen(main, R.id.orderSummarizedFragment);
        String summary = ((TextView) view(main, R.id.tvPaymentMethods)).getText().toString();
        assertTrue(summary, summary.contains("250"));
        // Reads back the order with id 100001 and checks that it was stored as a mixed payment
        // with its discount.
        JsonObject order = SaleJobsTest.backendOrder(backend, 100001);
        assertEquals("mixed", order.get("payment_type").getAsString());
        assertEquals(0, new BigDecimal("50").compareTo(order.get("discount_amount").getAsBigDecimal()));
        // Exactly one confirm request means the order was confirmed once and not resent.
        assertEquals(1, requests(backend, "POST /api/v1/orders/confirm").size());
    }

    @Test
    public void mixedPaymentCanReserveInstead() {
        // Two adults give a total of 200. The reservation path leaves the mixed screen without
        // taking any payment.
        MainActivity main = openMixedPayment(2);
        view(main, R.id.btCreateReservation).performClick();
        confirmDialog();
        waitForScreen(main, R.id.addReservationDetailsFragment);
        TestSupport.screenshot(main, "jobs-reservation-details");
        // The reserve request targets the same order id that the other tests confirm.
        assertEquals(1, requests(backend, "POST /api/v1/orders/100001/reserve").size());
    }

    /**
     * Collects, depth first, every view with this id, the root included, and returns an empty list
     * when none match. RecyclerView rows repeat the same ids, so findViewById would return only
     * the first match.
     */
    private static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /**
     * Only visible matches are filled, because hidden fields in a row are not required. Each
     * visible match is cast to EditText, so the id must name text fields.
     */
    private static void fill(View root, int id, String text) {
        for (View v : all(root, id)) {
            if (v.getVisibility() == View.VISIBLE) {
                ((EditText) v).setText(text);
            }
        }
    }

    /** A VIP ticket sold for cash: the personalisation screen after Continue with nothing filled in. */
    private MainActivity personalisationWithErrors() {
        // Pays cash for one VIP ticket, and that sale leads to the personalisation screen.
        MainActivity main = SaleJobsTest.payCashForHarbourConcert(backend, "VIP", 1);
        waitForScreen(main, R.id.personalizationFragment);
        RecyclerView persons = view(main, R.id.rvPersons);
        SaleJobsTest.row(persons, "");
        TestSupport.screenshot(main, "jobs-personalization");
        // nothing filled in: the backend names the missing fields and the rows show them
        view(main, R.id.btNext).performClick();
        // On each poll the main looper clock moves on 600 ms, so UI updates that are posted with a
        // delay can run. The wait ends as soon as any first-name or email layout in any row shows
        // an error.
        SaleJobsTest.await("the required-field errors", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return all(persons, R.id.lFirstName).stream().anyMatch(l -> ((TextInputLayout) l).getError() != null)
                    || all(persons, R.id.lEmail).stream().anyMatch(l -> ((TextInputLayout) l).getError() != null);
        });
        TestSupport.screenshot(main, "jobs-personalization-errors");
        // The errors keep the app on the personalisation screen instead of moving on to payment.
        assertEquals(R.id.personalizationFragment, SaleJobsTest.nav(main).getCurrentDestination().getId());
        return main;
    }

    /** Fills the shown fields of every row and continues to the order summary. */
    private void fillAndContinue(MainActivity main) {
        // The fields are filled by their text-field ids, while personalisationWithErrors checks
        // the error state on the surrounding layouts.
        RecyclerView persons = view(main, R.id.rvPersons);
        fill(persons, R.id.tvEmail, "buyer@mail.example");
        fill(persons, R.id.tvFirstName, "Ada");
        fill(persons, R.id.tvLastName, "Lovelace");
        fill(persons, R.id.tvUniqueNumber, "91234567");
        view(main, R.id.btNext).performClick();
        waitForScreen(main, R.id.orderSummarizedFragment);
    }

    @Test
    public void personalisedTicketsNeedNamesBeforeThePaymentGoesOn() {
        MainActivity main = personalisationWithErrors();
        fillAndContinue(main);
        // Two PUT requests are expected: the empty submission that was refused and the filled one
        // that succeeded.
        assertEquals(2, requests(backend, "PUT /api/v1/personalization").size());
        // The last name typed into the rows must appear in the backend's order list.
        assertTrue(SaleJobsTest.backendGet(backend, "orders?limit=100").contains("Lovelace"));
    }

    @Test
    public void newHolderPhoneReachesTheBackendWithItsTypeAndCallingCode() {
        MainActivity main = personalisationWithErrors();
        // Takes the pick-holder control of the first row. If no row has one, get(0) throws and the
        // test fails.
        all(view(main, R.id.rvPersons), R.id.tvPickHolder).get(0).performClick();
        JobsSupport.tapInLatestDialog("New holder");
        TestSupport.screenshot(main, "jobs-personalization-new-holder");
        fillAndContinue(main);
        String orders = SaleJobsTest.backendGet(backend, "orders?limit=100");
        // The number typed as 91234567 reaches the backend with 47 in front of it and is tagged
        // with the phone identifier type.
        assertTrue(orders.contains("4791234567\",\"identifier_type\":\"phone\""));
    }

    /** The terminal chosen in settings, stored as the terminals screen stores it: the ZalsaVel card reader. */
    private static void useCardReader() {
        // The reader is written both to the preferences under SELECTED_TERMINAL and to the
        // in-memory AppState, so the choice holds whichever one the app reads. This must run
        // before the sale screen opens.
        BankTerminal reader = new BankTerminal("zalsavel-7", "reader@fjord-events.example", "ZalsaVel",
                "ZalsaVel card reader", TerminalType.ZALSAVEL, "reader@fjord-events.example", null);
        ((App) RuntimeEnvironment.getApplication()).getPrefsHelper$ticketco_1063_prodRelease()
                .setObject("SELECTED_TERMINAL", reader);
        AppState.instance.setSelectedTerminal(reader);
    }

    /** Waits for the app to start the reader's payment screen, runs it and hands its result back to the app. */
    private static void runCardReader(MainActivity main) {
        // A one-element array lets the lambda below store the match, since a captured local
        // variable cannot be reassigned.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        SaleJobsTest.await("the card reader", () -> {
            // Each poll takes the next intent the app started for a result. Intents for other
            // activities are used up and skipped, and polling continues until the card payment
            // activity's intent appears.
            ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null
                    && CardPaymentActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        // The reader activity is built from the exact intent the app sent. Its result code and
        // data are read after setup, so whatever result it had set by then is what the app
        // receives.
        CardPaymentActivity payment = Robolectric.buildActivity(CardPaymentActivity.class, started[0].intent).setup().get();
        // Hands that result to MainActivity as the answer to its own request, which completes the
        // round trip the app is waiting for.
        shadowOf(main).receiveResult(started[0].intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
    }

    /**
     * The reader is chosen first, then one Adult ticket is sold by card. The confirmation dialog
     * must be accepted before the app starts the reader activity that runCardReader waits for.
     */
    private MainActivity payOnCardReader() {
        useCardReader();
        MainActivity main = openSale(backend);
        clickRow(view(main, R.id.rvEvents), "Harbour Concert");
        waitForScreen(main, R.id.saleItemTypesFragment);
        addItems(main, "Tickets", "Adult", 1);
        view(main, R.id.btCreditCard).performClick();
        confirmDialog();
        runCardReader(main);
        return main;
    }

    @Test
    public void cardPaymentThroughTheCardReaderConfirmsTheOrder() {
        MainActivity main = payOnCardReader();
        waitForScreen(main, R.id.orderSummarizedFragment);
        TestSupport.screenshot(main, "jobs-card-summary");
        assertEquals(1, requests(backend, "POST /api/v1/orders/confirm").size());
        // A reader payment is stored with the payment type "online".
        assertEquals("online", SaleJobsTest.backendOrder(backend, 100001).get("payment_type").getAsString());
        // The text must contain 100, the price of one Adult, and must not mention cash.
        String methods = ((TextView) view(main, R.id.tvPaymentMethods)).getText().toString();
        // the whole total went through the reader: no cash part
        assertTrue(methods, methods.contains("100") && !methods.toLowerCase().contains("cash"));
    }

    /** In the scanner's gift-card mode, types the card's code and sends it back to the payment screen. */
    private static void enterCardCode(MainActivity main, String code) {
        // The scanner screen opens in code-entry mode. Sending the code returns to the
        // mixed-payment screen, where the card is applied.
        waitForScreen(main, R.id.simpleScannerFragment);
        TestSupport.screenshot(main, "jobs-card-code");
        ((EditText) view(main, R.id.etRefCode)).setText(code);
        view(main, R.id.btSend).performClick();
        waitForScreen(main, R.id.mixedPaymentFragment);
    }

    @Test
    public void giftCardCoversPartOfAMixedPayment() {
        // Three adults give a total of 300, and 100 of it is typed as cash before the card is
        // redeemed.
        MainActivity main = openMixedPayment(3);
        ((EditText) view(main, R.id.etCash)).setText("100");
        view(main, R.id.btRedeem).performClick();
        // In the wait below, the price label is stripped to digits, dots and commas, and a
        // trailing ".00" or ",00" is removed, so a label reading "50.00" compares equal to "50".
        enterCardCode(main, "GC0001");
        // the card's whole balance of 150 is used, 50 are left: the cash label fills them in
        SaleJobsTest.await("the gift card", () -> !requests(backend, "GET /api/v1/gift_cards/").isEmpty()
                && "50".equals(((TextView) view(main, R.id.tvPrice)).getText().toString().replaceAll("[^0-9.,]", "").replaceAll("[.,]00$", "")));
        TestSupport.screenshot(main, "jobs-mixed-gift-card");
        // Tapping the cash label moves the 50 that is still open onto cash, which makes cash, card
        // and total agree.
        view(main, R.id.tvCash).performClick();
        View complete = view(main, R.id.btCompletePayment);
        TestSupport.waitFor("the complete button", () -> complete.getVisibility() == View.VISIBLE);
        complete.performClick();
        waitForScreen(main, R.id.orderSummarizedFragment);
        // the card's balance is spent: the backend now calls it empty
        try {
            // Once the balance is spent, the backend answers this lookup with status 422, and
            // backendGet reports that as an AssertionError. If the lookup succeeds, the
            // IllegalStateException is not caught by the AssertionError handler, so the test
            // fails.
            SaleJobsTest.backendGet(backend, "gift_cards/gc-1");
            throw new IllegalStateException("the gift card still has a balance");
        } catch (AssertionError e) {
            assertTrue(e.getMessage(), e.getMessage().contains("422"));
        }
    }

    @Test
    public void cardPaymentCancelledOnTheCardReaderIsNotConfirmed() {
        // Set before the flow starts, so the reader activity run by payOnCardReader cancels
        // instead of paying.
        CardPaymentActivity.cancelNextPayment();
        // The waits below require both the cancellation toast and a cancel request at the backend.
        MainActivity main = payOnCardReader();
        // the app says so, cancels the order it made and stays on the sale
        SaleJobsTest.await("the cancel", () -> main.getString(R.string.STR_TERMINAL_WAS_CANCELED).equals(ShadowToast.getTextOfLatestToast())
                && !requests(backend, "POST /api/v1/orders/cancel").isEmpty());
        TestSupport.screenshot(main, "jobs-card-cancelled");
        // After the cancel, the app is back on the item types screen of the sale.
        assertEquals(R.id.saleItemTypesFragment, SaleJobsTest.nav(main).getCurrentDestination().getId());
        assertTrue(requests(backend, "POST /api/v1/orders/confirm").isEmpty());
        // The cancelled order must be missing from the backend's order list, not merely left
        // unconfirmed.
        assertTrue(SaleJobsTest.backendGet(backend, "orders?limit=100").indexOf("\"id\":100001") < 0);
    }

    @Test
    public void mixedPaymentTakesAVoucherAndTheRestOnTheCardReader() {
        // The default server is stopped and replaced with one whose data holds an extra voucher
        // with a balance of 100. tearDown later stops the replacement.
        backend.stop();
        backend = JobsSupport.startBackendWith(data -> data.getAsJsonArray("balance_cards").add(JsonParser.parseString(
                "{\"uuid\": \"vc-1\", \"ref_number\": \"VC0001\", \"type\": \"VoucherType\", \"balance\": \"100.00\","
                        + " \"title\": \"Voucher\", \"item_type_title\": \"Voucher 100\", \"organizer_id\": 7, \"covers_item_type_ids\": null}")));
        // The reader must be chosen before the sale opens, because the rest of this payment goes
        // through it.
        useCardReader();
        MainActivity main = openMixedPayment(3);
        view(main, R.id.btRedeemVoucher).performClick();
        // Redeeming the voucher uses its 100 of the 300 total, so the wait below expects 200 to
        // remain.
        enterCardCode(main, "VC0001");
        // the voucher's 100 are used, 200 are left: the card label fills them in
        SaleJobsTest.await("the voucher", () -> "200".equals(((TextView) view(main, R.id.tvPrice)).getText().toString()
                .replaceAll("[^0-9.,]", "").replaceAll("[.,]00$", "")));
        // Tapping the card label puts the remaining 200 on the card, so no cash part is left.
        view(main, R.id.tvCard).performClick();
        View complete = view(main, R.id.btCompletePayment);
        TestSupport.waitFor("the complete button", () -> complete.getVisibility() == View.VISIBLE);
        TestSupport.screenshot(main, "jobs-mixed-voucher-card");
        complete.performClick();
        // Completing a payment with a card part starts the reader activity, which must be run
        // before the summary can appear.
        runCardReader(main);
        waitForScreen(main, R.id.orderSummarizedFragment);
        String methods = ((TextView) view(main, R.id.tvPaymentMethods)).getText().toString();
        assertTrue(methods, methods.startsWith("Card") && !methods.contains("Cash"));
        assertEquals(1, requests(backend, "POST /api/v1/orders/confirm").size());
        // Per-order payment record the backend kept: 200 paid online, with a gift_cards entry for
        // the voucher's 100.
        JsonObject paid = backend.getState().payments(100001);
        assertEquals(0, new BigDecimal("200").compareTo(paid.get("online").getAsBigDecimal()));
        JsonObject voucher = paid.getAsJsonArray("gift_cards").get(0).getAsJsonObject();
        assertEquals("vc-1", voucher.get("id").getAsString());
        assertEquals(0, new BigDecimal("100").compareTo(voucher.get("amount").getAsBigDecimal()));
    }

    /** Sells one Adult by card on the organizer's Adyen terminal, chosen in Settings once its diagnosis passes. */
    private MainActivity payOnAdyen() {
        // Chooses the terminal in Settings, then sells one Adult by card. The sale can only start
        // after AppState holds the terminal, which happens once its diagnosis has passed.
        MainActivity main = SaleJobsTest.startSignedIn(backend);
        JobsSupport.tap(main, R.id.btSettings);
        JobsSupport.tap(main, R.id.tvTerminalSettings);
        SaleJobsTest.clickRow(main.findViewById(R.id.rvServers), "Adyen V400m (box office)");
        SaleJobsTest.await("the terminal's diagnosis", () -> AppState.instance.getSelectedTerminal() != null);
        // The selected terminal's uuid is the id the payment request must carry, and the test
        // after this one checks exactly that.
        assertEquals("V400m-324688179", AppState.instance.getSelectedTerminal().getUuid());
        // Two backs leave the terminal list and then Settings, which returns to the dashboard.
        JobsSupport.back(main);
        JobsSupport.back(main);
        view(main, R.id.btRoleSale).performClick();
        waitForScreen(main, R.id.saleEventsFragment);
        clickRow(view(main, R.id.rvEvents), "Harbour Concert");
        waitForScreen(main, R.id.saleItemTypesFragment);
        addItems(main, "Tickets", "Adult", 1);
        view(main, R.id.btCreditCard).performClick();
        confirmDialog();
        // Card payment on this terminal shows its own transaction screen instead of starting the
        // reader activity.
        waitForScreen(main, R.id.adyenTransactionFragment);
        return main;
    }

    @Test
    public void cardPaymentOnTheAdyenTerminalConfirmsTheOrder() {
        // The terminal server must be running before the app sends its first request.
        AdyenTerminalStandIn adyen = new AdyenTerminalStandIn(0).start();
        // Points the app at the terminal server. The property is set before payOnAdyen, and the
        // finally block clears it and stops the server so later tests do not see it.
        System.setProperty("ticketco.adyen", adyen.getBaseUrl());
        try {
            MainActivity main = payOnAdyen();
            SaleJobsTest.await("the terminal's answer", () -> !requests(backend, "POST /api/v1/orders/confirm").isEmpty());
            TestSupport.screenshot(main, "jobs-adyen-transaction");
            // the summary opens after the 5 s dismiss countdown
            waitForScreen(main, R.id.orderSummarizedFragment);
            // The second request the server recorded must carry the selected terminal's id as
            // POIID in its message header.
            assertEquals("V400m-324688179", adyen.getRequests().get(1).getAsJsonObject("SaleToPOIRequest")
                    .getAsJsonObject("MessageHeader").get("POIID").getAsString());
            assertEquals("online", SaleJobsTest.backendOrder(backend, 100001).get("payment_type").getAsString());
        } finally {
            System.clearProperty("ticketco.adyen");
            adyen.stop();
        }
    }

    @Test
    public void cardDeclinedOnTheAdyenTerminalIsNotConfirmed() {
        AdyenTerminalStandIn adyen = new AdyenTerminalStandIn(0).start();
        // Makes the server decline the next payment instead of approving it.
        adyen.setDeclineNext(true);
        System.setProperty("ticketco.adyen", adyen.getBaseUrl());
        try {
            MainActivity main = payOnAdyen();
            TextView title = view(main, R.id.tvStateTitle);
            // contentEquals compares the label's CharSequence directly, without converting it to a
            // String first.
            SaleJobsTest.await("the refusal", () -> main.getString(R.string.STR_PAYMENT_FAILED).contentEquals(title.getText()));
            assertEquals("Declined by the terminal", ((TextView) view(main, R.id.tvDetails)).getText().toString());
            TestSupport.screenshot(main, "jobs-adyen-declined");
            // A declined payment never reaches the confirm endpoint.
            assertTrue(requests(backend, "POST /api/v1/orders/confirm").isEmpty());
        } finally {
            System.clearProperty("ticketco.adyen");
            adyen.stop();
        }
    }
}
