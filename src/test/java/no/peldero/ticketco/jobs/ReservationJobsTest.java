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

/** Reservation jobs from the launcher: redeem a code, pay it, delete it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReservationJobsTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private MainActivity redeemCode(String code) {
        MainActivity main = openSale(backend);
        view(main, R.id.btReservation).performClick();
        chooseInDialog(1);
        TestSupport.waitFor("the code dialog", () -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView() instanceof EditText);
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText(code);
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        waitForScreen(main, R.id.reservationFragment);
        return main;
    }

    // ---- J25 ----

    @Test
    public void redeemedReservationIsPaidThroughMixedPayment() {
        MainActivity main = redeemCode("ABCD12");
        RecyclerView items = view(main, R.id.rvItems);
        row(items, "VIP");
        TestSupport.screenshot(main, "jobs3-reservation");
        assertEquals(1, requests(backend, "POST /api/v1/reservations/ABCD12/redeem").size());
        view(main, R.id.btMixed).performClick();
        waitForScreen(main, R.id.mixedPaymentFragment);
        assertEquals(View.GONE, view(main, R.id.panelReservation).getVisibility());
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
        TestSupport.waitFor("the delete request", () -> !requests(backend, "DELETE /api/v1/reservations/").isEmpty());
        waitForScreen(main, R.id.saleEventsFragment);
    }

    @Test
    public void reservationFromTheListIsSplitGivenDetailsAndDistributed() {
        MainActivity main = openSale(backend);
        view(main, R.id.btReservation).performClick();
        chooseInDialog(2);
        waitForScreen(main, R.id.reservationsFragment);
        RecyclerView list = view(main, R.id.rvReservations);
        row(list, "Olsen family").performClick();
        TestSupport.screenshot(main, "jobs3-reservations");
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btSplitReservation).performClick();
        waitForScreen(main, R.id.splitReservationFragment);
        RecyclerView items = view(main, R.id.rvItemsList);
        row(items, "VIP").findViewById(R.id.content).performClick();
        TestSupport.screenshot(main, "jobs3-reservation-split");
        view(main, R.id.btAction).performClick();
        waitForScreen(main, R.id.addReservationDetailsFragment);
        assertEquals(1, requests(backend, "POST /api/v1/reservations/res-uuid-0001/split").size());
        ((EditText) view(main, R.id.etReservationName)).setText("VIP guest");
        ((EditText) view(main, R.id.etExpirationValue)).setText("2");
        view(main, R.id.btSave).performClick();
        waitForScreen(main, R.id.reservationDistributeFragment);
        assertEquals(1, requests(backend, "POST /api/v1/orders/").stream().filter(r -> r.contains("/add_details")).count());
        ((EditText) view(main, R.id.etEmail)).setText("guest@mail.example");
        TestSupport.screenshot(main, "jobs3-reservation-distribute");
        view(main, R.id.btSend).performClick();
        SaleJobsTest.await("the delivery", () -> requests(backend, "POST /api/v1/reservations/").stream()
                .anyMatch(r -> r.contains("/deliver")));
        assertEquals("guest@mail.example", backend.getState().getOutbox().get(0).get("email").getAsString());
    }
}
