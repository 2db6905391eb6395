/*
 * Robolectric tests of the reservation flows reached from the sale screen's reservation button,
 * run against a local backend server that setUp starts and tearDown stops. The button's choice
 * dialog is used at index 1 to redeem a code, at index 2 to list reservations, and at index 0 to
 * search by user id. Tests that need other data stop the default server and start one with edited
 * reservations. Seated sales are driven by simulating taps on links in the map WebView, and held
 * seats are counted from the server's section data.
 */
package no.peldero.ticketco.jobs;

import static no.peldero.ticketco.jobs.SaleJobsTest.chooseInDialog;
import static no.peldero.ticketco.jobs.SaleJobsTest.openSale;
import static no.peldero.ticketco.jobs.SaleJobsTest.requests;
import static no.peldero.ticketco.jobs.SaleJobsTest.row;
import static no.peldero.ticketco.jobs.SaleJobsTest.view;
import static no.peldero.ticketco.jobs.SaleJobsTest.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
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
import android.app.Dialog;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Reservation jobs from the launcher: redeem a code, pay it, delete it, find it by user id, split it, release held seats. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReservationJobsTest {

    /**
     * Replaced by tests that restart the server with changed data; tearDown stops whichever server
     * is assigned then.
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
     * Opens the sale, takes option 1 of the reservation dialog, types the code and returns once
     * the redeemed reservation's screen is shown.
     */
    private MainActivity redeemCode(String code) {
        MainActivity main = openSale(backend);
        view(main, R.id.btReservation).performClick();
        chooseInDialog(1);
        enterInDialog(code);
        waitForScreen(main, R.id.reservationFragment);
        return main;
    }

    /** Types the text into the input dialog shown last and confirms it. */
    private static void enterInDialog(String text) {
        // Waits until the latest alert dialog's custom view is a text field, so the text goes into
        // the input dialog and not into an earlier dialog.
        TestSupport.waitFor("the input dialog", () -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView() instanceof EditText);
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText(text);
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the work triggered by the confirm button happens before the
        // caller goes on.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void redeemedReservationIsPaidThroughMixedPayment() {
        MainActivity main = redeemCode("ABCD12");
        RecyclerView items = view(main, R.id.rvItems);
        row(items, "VIP");
        TestSupport.screenshot(main, "jobs-reservation");
        // Redeeming calls the backend once for that code.
        assertEquals(1, requests(backend, "POST /api/v1/reservations/ABCD12/redeem").size());
        view(main, R.id.btMixed).performClick();
        waitForScreen(main, R.id.mixedPaymentFragment);
        // When paying a reservation that is already redeemed, the mixed screen hides its
        // reservation panel.
        assertEquals(View.GONE, view(main, R.id.panelReservation).getVisibility());
        // With nothing else entered, tapping the cash label puts the whole total on cash, which
        // shows the complete button.
        view(main, R.id.tvCash).performClick();
        View complete = view(main, R.id.btCompletePayment);
        TestSupport.waitFor("the complete button", () -> complete.getVisibility() == View.VISIBLE);
        complete.performClick();
        waitForScreen(main, R.id.orderSummarizedFragment);
        assertEquals(1, requests(backend, "POST /api/v1/orders/confirm").size());
    }

    @Test
    public void redeemedReservationCanBeDeleted() {
        MainActivity main = redeemCode("ABCD12");
        row(view(main, R.id.rvItems), "VIP");
        view(main, R.id.btDelete).performClick();
        // Deleting sends a DELETE to the reservations endpoint and then returns to the event list.
        TestSupport.waitFor("the delete request", () -> !requests(backend, "DELETE /api/v1/reservations/").isEmpty());
        waitForScreen(main, R.id.saleEventsFragment);
    }

    @Test
    public void reservationFromTheListIsSplitGivenDetailsAndDistributed() {
        MainActivity main = openSale(backend);
        view(main, R.id.btReservation).performClick();
        // Option 2 lists the reservations. Tapping a row opens a dialog holding the reservation's
        // actions.
        chooseInDialog(2);
        waitForScreen(main, R.id.reservationsFragment);
        RecyclerView list = view(main, R.id.rvReservations);
        row(list, "Olsen family").performClick();
        TestSupport.screenshot(main, "jobs-reservations");
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btSplitReservation).performClick();
        waitForScreen(main, R.id.splitReservationFragment);
        RecyclerView items = view(main, R.id.rvItemsList);
        // Tapping the VIP row's content view selects that item for the new, split-off reservation.
        row(items, "VIP").findViewById(R.id.content).performClick();
        TestSupport.screenshot(main, "jobs-reservation-split");
        view(main, R.id.btAction).performClick();
        waitForScreen(main, R.id.addReservationDetailsFragment);
        // The split is sent when the action button is pressed, before any details are entered.
        assertEquals(1, requests(backend, "POST /api/v1/reservations/res-uuid-0001/split").size());
        ((EditText) view(main, R.id.etReservationName)).setText("VIP guest");
        ((EditText) view(main, R.id.etExpirationValue)).setText("2");
        // Saving the name and expiry sends one add_details request for the new order.
        view(main, R.id.btSave).performClick();
        waitForScreen(main, R.id.reservationDistributeFragment);
        assertEquals(1, requests(backend, "POST /api/v1/orders/").stream().filter(r -> r.contains("/add_details")).count());
        ((EditText) view(main, R.id.etEmail)).setText("guest@mail.example");
        TestSupport.screenshot(main, "jobs-reservation-distribute");
        view(main, R.id.btSend).performClick();
        SaleJobsTest.await("the delivery", () -> requests(backend, "POST /api/v1/reservations/").stream()
                .anyMatch(r -> r.contains("/deliver")));
        // The delivery is recorded in the backend's outbox, whose first entry carries the address
        // typed above.
        assertEquals("guest@mail.example", backend.getState().getOutbox().get(0).get("email").getAsString());
    }

    // ---- search by user id, add to cart ----

    @Test
    public void reservationFoundByUserIdIsAddedToTheCartAndPaid() {
        backend.stop();
        // Gives the first reservation user_id U4711, so searching by that id finds it.
        backend = JobsSupport.startBackendWith(data -> data.getAsJsonArray("reservations").get(0).getAsJsonObject()
                .addProperty("user_id", "U4711"));
        MainActivity main = openSale(backend);
        view(main, R.id.btReservation).performClick();
        // Option 0 searches by user id instead of by code.
        chooseInDialog(0);
        enterInDialog("U4711");
        waitForScreen(main, R.id.reservationsFragment);
        row(view(main, R.id.rvReservations), "Olsen family").performClick();
        assertEquals(1, requests(backend, "GET /api/v1/reservations?value=U4711").size());
        // Redeeming from the row's dialog opens the reservation, and its items go to the cart
        // instead of being paid here.
        ShadowDialog.getLatestDialog().findViewById(R.id.btRedeemReservation).performClick();
        waitForScreen(main, R.id.reservationFragment);
        row(view(main, R.id.rvItems), "VIP");
        view(main, R.id.btAddToShoppingCard).performClick();
        waitForScreen(main, R.id.reservationsFragment);
        view(main, R.id.btDone).performClick();
        waitForScreen(main, R.id.saleEventsFragment);
        view(main, R.id.btShoppingCard).performClick();
        waitForScreen(main, R.id.shoppingCardFragment);
        // The cart total must start with 450 before cash payment is chosen.
        SaleJobsTest.await("the cart total", () -> SaleJobsTest.totalText(main).startsWith("450"));
        view(main, R.id.btCash).performClick();
        SaleJobsTest.confirmDialog();
        waitForScreen(main, R.id.orderSummarizedFragment);
        // paid: the backend no longer lists it among open reservations
        assertEquals(-1, SaleJobsTest.backendGet(backend, "reservations?value=U4711").indexOf("res-uuid-0001"));
    }

    // ---- split of a seated reservation ----

    @Test
    public void seatedReservationIsSplitBySeatsChosenOnTheMap() {
        backend.stop();
        // Moves the first reservation to event 103 and puts every item in section 11, row "1",
        // with seats numbered 1, 2, 3 and so on in item order.
        backend = JobsSupport.startBackendWith(data -> {
            com.google.gson.JsonObject res = data.getAsJsonArray("reservations").get(0).getAsJsonObject();
            res.addProperty("event_id", 103);
            int seat = 1;
            for (com.google.gson.JsonElement e : res.getAsJsonArray("items")) {
                e.getAsJsonObject().addProperty("item_type_id", 3001);
                e.getAsJsonObject().addProperty("section_id", 11);
                e.getAsJsonObject().addProperty("row", "1");
                e.getAsJsonObject().addProperty("seat", String.valueOf(seat++));
            }
        });
        MainActivity main = openSale(backend);
        view(main, R.id.btReservation).performClick();
        chooseInDialog(2);
        waitForScreen(main, R.id.reservationsFragment);
        row(view(main, R.id.rvReservations), "Olsen family").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btSplitReservation).performClick();
        waitForScreen(main, R.id.splitSectionMapFragment);
        android.webkit.WebView map = view(main, R.id.svgContainer);
        // Waits until the map loaded section 11's image with item 7102 among the item_ids query
        // values.
        TestSupport.waitFor("the section map", () -> String.valueOf(shadowOf(map).getLastLoadedUrl())
                .contains("/sections/11.svg?") && shadowOf(map).getLastLoadedUrl().contains("item_ids[]=7102"));
        // the page's link for seat 2 of row 1, which the page's canSelectSeat allows
        shadowOf(map).getWebViewClient().shouldOverrideUrlLoading(map,
                backend.getBaseUrl() + "/api/v1/events/103/seating_arrangements/sections/11?row=1&seat=2");
        // The app asks the page through evaluateJavascript whether the seat may be chosen. The
        // test answers "true" through the stored callback, and that answer is what selects the
        // seat.
        assertEquals("canSelectSeat(\"11?row=1&seat=2\")", shadowOf(map).getLastEvaluatedJavascript());
        shadowOf(map).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        TestSupport.screenshot(main, "jobs-reservation-split-seats");
        view(main, R.id.btAction).performClick();
        waitForScreen(main, R.id.addReservationDetailsFragment);
        // After the split, item 7102 must be gone from the reservation while 7101 and 7103 remain.
        String rest = SaleJobsTest.backendGet(backend, "reservations/res-uuid-0001");
        assertEquals(-1, rest.indexOf("\"id\":7102"));
        assertEquals(true, rest.contains("\"id\":7101") && rest.contains("\"id\":7103"));
    }

    // ---- held seats are released ----

    /** Opens section A of the seated event and lets the backend hold its two best seats. */
    private MainActivity holdTwoSeats() {
        // Opens the seated event and simulates a tap on section 11's link in the map. Auto
        // selection with a count of 2 then has the backend hold two seats.
        MainActivity main = openSale(backend);
        SaleJobsTest.clickRow(view(main, R.id.rvEvents), "Arena Show");
        waitForScreen(main, R.id.seatingArrangementsMapFragment);
        android.webkit.WebView map = view(main, R.id.svgContainer);
        shadowOf(map).getWebViewClient().shouldOverrideUrlLoading(map,
                backend.getBaseUrl() + "/api/v1/events/103/seating_arrangements/sections/11");
        waitForScreen(main, R.id.itemsSelectionFragment);
        view(main, R.id.btAutoSelection).performClick();
        TestSupport.waitFor("the count dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog count = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        JobsSupport.find(count.getWindow().getDecorView(), EditText.class).setText("2");
        count.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForScreen(main, R.id.seatsSelectionFragment);
        assertEquals(2, heldSeats());
        return main;
    }

    private int heldSeats() {
        // Counts occurrences of "reserved" in the section's data. Splitting with limit -1 keeps
        // trailing empty pieces, so two occurrences give three pieces and the result is 2, even
        // when the data ends on a match.
        return SaleJobsTest.backendGet(backend, "events/103/seating_arrangements/sections/11").split("\"reserved\"", -1).length - 1;
    }

    private void awaitRelease() {
        // Waits first for the release request and then until the section shows no held seats,
        // because the count can lag behind the request.
        SaleJobsTest.await("the release", () -> !requests(backend, "DELETE /api/v1/events/103/seating_arrangements/").isEmpty());
        TestSupport.waitFor("the seats to be free", () -> heldSeats() == 0);
    }

    @Test
    public void seatsHeldInASeatedSaleAreReleasedOnBack() {
        MainActivity main = holdTwoSeats();
        // Leaving the seat selection releases both held seats and returns to the items selection
        // screen.
        view(main, R.id.btDone).performClick();
        awaitRelease();
        waitForScreen(main, R.id.itemsSelectionFragment);
    }

    @Test
    public void seatsOfACancelledMixedPaymentAreReleased() {
        MainActivity main = holdTwoSeats();
        RecyclerView seats = view(main, R.id.rvSeats);
        // For each held seat, tapping its row opens the item-type picker on the current fragment's
        // parent fragment manager, and Zone A is chosen there.
        for (String seat : new String[] {"Row 1 seat 1", "Row 1 seat 2"}) {
            row(seats, seat).findViewById(R.id.itemContent).performClick();
            TestSupport.waitFor("the item types dialog", () -> SaleJobsTest.current(main).getParentFragmentManager().findFragmentByTag("section-map") != null);
            // The picker is found by its "section-map" tag, and its rows are searched inside its
            // own dialog, not the activity.
            androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment)
                    SaleJobsTest.current(main).getParentFragmentManager().findFragmentByTag("section-map");
            row(picker.getDialog().findViewById(R.id.rvItems), "Zone A").findViewById(R.id.itemContent).performClick();
            ShadowLooper.idleMainLooper();
        }
        view(main, R.id.btMixed).performClick();
        waitForScreen(main, R.id.mixedPaymentFragment);
        // The seats stay held while the mixed payment is open and are released only when it is
        // left.
        assertEquals(2, heldSeats());
        JobsSupport.back(main);
        awaitRelease();
    }
}
