/*
 * A Robolectric test of a mixed payment in which a click card pays for the items that require one.
 * setUp appends a ticket type, a group and a card to the default backend data. The test then
 * builds a basket through the SaleJobsTest helpers, applies the card by typing its reference on
 * the scanner screen, takes a ticket off the card and puts it back, and pays the rest in cash. It
 * passes when the backend gets one order confirmation and no longer serves the card.
 */
package no.peldero.ticketco.jobs;

import static no.peldero.ticketco.jobs.SaleJobsTest.addItems;
import static no.peldero.ticketco.jobs.SaleJobsTest.await;
import static no.peldero.ticketco.jobs.SaleJobsTest.clickRow;
import static no.peldero.ticketco.jobs.SaleJobsTest.nav;
import static no.peldero.ticketco.jobs.SaleJobsTest.openSale;
import static no.peldero.ticketco.jobs.SaleJobsTest.requests;
import static no.peldero.ticketco.jobs.SaleJobsTest.view;
import static no.peldero.ticketco.jobs.SaleJobsTest.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

/** Click cards settle the items that need one inside a mixed payment. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClickCardJobsTest {

    private BackendStandIn backend;

    /** The default data plus a "Club" group whose ticket needs a click card, and a click card covering it (2 clicks). */
    @Before
    public void setUp() {
        // The default data is parsed into a tree so that entries can be appended to its arrays
        // before it is serialized again.
        JsonObject data = JsonParser.parseString(BackendStandIn.Companion.defaultData()).getAsJsonObject();
        // Type 1006 costs 100 and sets click_card_required, and its entity_id 101 matches the
        // event_id of the group below.
        data.getAsJsonArray("item_types").add(JsonParser.parseString("{\"id\": 1006, \"title\": \"Club ticket\", \"entity_id\": 101,"
                + " \"type\": \"ticket\", \"sync\": \"app\", \"retail_price\": \"100.00\", \"item_price\": \"100.00\", \"item_fee\": \"0.00\","
                + " \"item_vat\": \"0.00\", \"quantity\": 1, \"amount\": 100, \"max_items_per_order\": 10, \"index\": 5, \"click_card_required\": true}"));
        data.getAsJsonArray("groups").add(JsonParser.parseString("{\"id\": 3, \"title\": \"Club\", \"event_id\": 101, \"index\": 2,"
                + " \"is_default\": false, \"item_types\": [{\"group_id\": 3, \"id\": 1006, \"index\": 0}]}"));
        // covers_item_type_ids ties the card to type 1006, and ref_number CC0002 is the code typed
        // on the scanner screen.
        data.getAsJsonArray("balance_cards").add(JsonParser.parseString("{\"uuid\": \"cc-2\", \"ref_number\": \"CC0002\", \"type\": \"ClickCardType\","
                + " \"balance\": \"200.00\", \"title\": \"Club click card\", \"item_type_title\": \"Club card 2 x Club ticket\","
                + " \"organizer_id\": 7, \"covers_item_type_ids\": [1006]}"));
        backend = new BackendStandIn(data.toString(), 0).start();
        System.setProperty("ticketco.server", backend.getBaseUrl());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Types the code into the manual field rather than scanning, then waits for back, the screen
     * the scan was started from, to come back.
     */
    private static void enterCardCode(MainActivity main, String code, int back) {
        waitForScreen(main, R.id.simpleScannerFragment);
        ((EditText) view(main, R.id.etRefCode)).setText(code);
        view(main, R.id.btSend).performClick();
        waitForScreen(main, back);
    }

    @Test
    public void clickCardSettlesItsItemsAndTheRestIsPaidInCash() {
        MainActivity main = openSale(backend);
        clickRow(view(main, R.id.rvEvents), "Harbour Concert");
        waitForScreen(main, R.id.saleItemTypesFragment);
        addItems(main, "Club", "Club ticket", 2);
        addItems(main, "Tickets", "Adult", 1);
        view(main, R.id.btMixed).performClick();
        waitForScreen(main, R.id.mixedPaymentFragment);
        assertEquals(View.VISIBLE, view(main, R.id.panelClickCard).getVisibility());
        view(main, R.id.btRedeemClickCard).performClick();
        enterCardCode(main, "CC0002", R.id.mixedPaymentFragment);
        await("the click card", () -> view(main, R.id.btModifyClickCard).getVisibility() == View.VISIBLE);
        TestSupport.screenshot(main, "jobs-mixed-click-card");

        // the mapping screen: take one ticket off the card, it shows as unsettled, scan the card for it again
        view(main, R.id.btModifyClickCard).performClick();
        waitForScreen(main, R.id.clickCardMappingFragment);
        RecyclerView cards = view(main, R.id.rvClickCards);
        // Removing the card from its row leaves its tickets unsettled, and the mapping list shows
        // them as a row with a scan button.
        SaleJobsTest.row(cards, "CC0002").findViewById(R.id.btRemove).performClick();
        await("the unsettled row", () -> {
            // Measuring and laying out the list by hand makes it bind the adapter's current rows
            // into child views, so findViewById can see rows added since the last layout pass.
            cards.measure(0, 0);
            cards.layout(0, 0, 1080, 1920);
            return cards.findViewById(R.id.btScan) != null;
        });
        TestSupport.screenshot(main, "jobs-click-card-unsettled");
        cards.findViewById(R.id.btScan).performClick();
        enterCardCode(main, "CC0002", R.id.clickCardMappingFragment);
        // The list is looked up again because navigating back from the scanner builds the mapping
        // screen's views anew.
        RecyclerView again = view(main, R.id.rvClickCards);
        await("the card takes the ticket back", () -> {
            again.measure(0, 0);
            again.layout(0, 0, 1080, 1920);
            // Both checks must hold together: no row is still waiting for a card, and the card row
            // with its info button is back.
            return again.findViewById(R.id.btScan) == null && again.findViewById(R.id.btInfo) != null;
        });

        // the card's info
        SaleJobsTest.row(again, "CC0002").findViewById(R.id.btInfo).performClick();
        // The info may open as a full screen or as a dialog destination, so either id ends the
        // wait.
        await("the card info", () -> nav(main).getCurrentDestination().getId() == R.id.infoFragment
                || nav(main).getCurrentDestination().getId() == R.id.infoFragmentDialog);
        TestSupport.screenshot(main, "jobs-click-card-info");
        nav(main).popBackStack();
        waitForScreen(main, R.id.clickCardMappingFragment);
        view(main, R.id.btDone2).performClick();
        waitForScreen(main, R.id.mixedPaymentFragment);

        // the two club tickets are on the card: cash pays the adult's 100
        view(main, R.id.tvCash).performClick();
        // Tapping the cash field fills in the amount left to pay. A trailing ".00" is stripped
        // before the comparison, so "100.00" and "100" both match.
        assertEquals("100", ((EditText) view(main, R.id.etCash)).getText().toString().replaceAll("\\.00$", ""));
        View complete = view(main, R.id.btCompletePayment);
        TestSupport.waitFor("the complete button", () -> complete.getVisibility() == View.VISIBLE);
        complete.performClick();
        waitForScreen(main, R.id.orderSummarizedFragment);
        assertEquals(1, requests(backend, "POST /api/v1/orders/confirm").size());
        try {
            // This call is expected to fail with an AssertionError that mentions 422 once the card
            // is spent. If it returns instead, the IllegalStateException is not caught by the
            // AssertionError handler, and the test fails.
            SaleJobsTest.backendGet(backend, "gift_cards/cc-2");
            throw new IllegalStateException("the click card still has a balance");
        } catch (AssertionError e) {
            assertTrue(e.getMessage(), e.getMessage().contains("422"));
        }
    }
}
