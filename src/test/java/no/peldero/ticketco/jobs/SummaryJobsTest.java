package no.peldero.ticketco.jobs;

import static no.peldero.ticketco.jobs.SaleJobsTest.addItems;
import static no.peldero.ticketco.jobs.SaleJobsTest.await;
import static no.peldero.ticketco.jobs.SaleJobsTest.clickRow;
import static no.peldero.ticketco.jobs.SaleJobsTest.current;
import static no.peldero.ticketco.jobs.SaleJobsTest.openSale;
import static no.peldero.ticketco.jobs.SaleJobsTest.requests;
import static no.peldero.ticketco.jobs.SaleJobsTest.view;
import static no.peldero.ticketco.jobs.SaleJobsTest.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Arrays;
import no.peldero.ticketco.R;
import no.peldero.ticketco.TestSupport;
import no.peldero.ticketco.core.App;
import no.peldero.ticketco.core.AppState;
import no.peldero.ticketco.models.Printer;
import no.peldero.ticketco.modules.sales.payment.OrderSummarizedFragment;
import no.peldero.ticketco.stubs.backend.BackendStandIn;
import no.peldero.ticketco.stubs.devices.PosnetPrinterStandIn;
import no.peldero.ticketco.ui.activity.MainActivity;
import no.peldero.ticketco.ui.fragments.BaseScannerFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs on the order summary after a sale (fiscal receipt, wallet) and the season-pass search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SummaryJobsTest {

    private BackendStandIn backend;
    private PosnetPrinterStandIn posnet;

    @After
    public void tearDown() {
        if (posnet != null) {
            posnet.stop();
        }
        backend.stop();
    }

    /** A cash sale of one Adult ticket (100) at Harbour Concert, up to the order summary. */
    private MainActivity sellOneAdultForCash() {
        // The steps run in this order because each click needs the screen the previous wait
        // reached: event list, item types, cash payment, confirmation dialog, then summary.
        MainActivity main = openSale(backend);
        clickRow(view(main, R.id.rvEvents), "Harbour Concert");
        waitForScreen(main, R.id.saleItemTypesFragment);
        addItems(main, "Tickets", "Adult", 1);
        view(main, R.id.btCash).performClick();
        SaleJobsTest.confirmDialog();
        waitForScreen(main, R.id.orderSummarizedFragment);
        return main;
    }

    @Test
    public void cashSalePrintsTheFiscalReceipt() {
        // Switches on fiscal mode in the seeded territory settings so the cash sale goes through
        // the fiscal printer.
        backend = JobsSupport.startBackendWith(data -> data.getAsJsonObject("territory_settings")
                .getAsJsonObject("pos_compliance").addProperty("use_fiscal", true));
        posnet = new PosnetPrinterStandIn(6666).start();
        // the Thermal XL on this machine, stored as the fiscal printer screen stores it
        Printer printer = new Printer("Thermal XL", "127.0.0.1", Printer.PrinterType.FISCAL,
                Printer.ConnectionType.TCPIP, Printer.Model.THERMAL_XL2, false);
        ((App) RuntimeEnvironment.getApplication()).getPrefsHelper$ticketco_1063_prodRelease()
                .setObject("FISCAl_PRINTER_JSON", printer);
        // The printer is both saved in preferences and set on AppState, the two places the app can
        // read it from.
        AppState.instance.setFiscalPrinter(printer);
        MainActivity main = sellOneAdultForCash();
        // Waits until the last expected command has arrived, so the exact frame list below is
        // compared only once the receipt is complete.
        await("the fiscal receipt", () -> posnet.getCommands().contains("scnt"));
        TestSupport.screenshot(main, "summary-fiscal-receipt");
        // The frames must match exactly and in this order; an extra or reordered frame fails the
        // test.
        assertEquals(Arrays.asList("trinit\tbm0\t", "trline\tnaAdult(0%)\tvt3\tpr10000\til1\t",
                "trpayment\tty0\twa10000\t", "trend\tto10000\tfp10000\t", "scnt\t"), posnet.getFrames());
        // printed once: the button to print it again stays hidden
        await("the receipt button hidden", () -> view(main, R.id.btPrintReceipt).getVisibility() == View.GONE);
    }

    @Test
    public void orderIsAttachedToTheScannedWallet() {
        // Gives the first seeded customer a phone number, which later shows up in the contact
        // fields.
        backend = JobsSupport.startBackendWith(data -> data.getAsJsonArray("customers").get(0).getAsJsonObject()
                .addProperty("phone", "+4790000005"));
        MainActivity main = sellOneAdultForCash();
        // The server id is read while the summary is on screen, before leaving it for the scanner.
        long orderId = ((OrderSummarizedFragment) current(main)).requireOrder().getServerId();
        view(main, R.id.btWallet).performClick();
        waitForScreen(main, R.id.simpleScannerFragment);
        BaseScannerFragment scanner = (BaseScannerFragment) current(main);
        // The QR code can only be shown once the scanner has opened its camera.
        TestSupport.waitFor("the camera", () -> scanner.getMCamera() != null);
        ValidationJobsTest.showQrToCamera(scanner, "cf-uuid-0001");
        waitForScreen(main, R.id.orderSummarizedFragment);
        // The question names both the order id read above and the wallet owner, so it proves the
        // scan found the right customer.
        await("the attach question", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                        .equals("Attach order #" + orderId + " to Jon Vik?"));
        SaleJobsTest.confirmDialog();
        await("the wallet", () -> "Wallet: Jon Vik".contentEquals(((TextView) view(main, R.id.tvWallet)).getText()));
        TestSupport.screenshot(main, "summary-wallet");
        assertEquals(Arrays.asList(orderId), backend.getState().walletOrders("cf-uuid-0001"));
        // the buyer's contacts are filled in for sending the tickets
        assertEquals("jon@mail.example", ((EditText) view(main, R.id.etEmail)).getText().toString());
        // The seeded phone is "+4790000005" but the field is expected to hold "90000005", without
        // the leading "+47".
        assertEquals("90000005", ((EditText) view(main, R.id.etPhone)).getText().toString());
    }

    @Test
    public void seasonPassIsFoundByItsReferenceAndItsCouponsOpened() {
        backend = JobsSupport.startBackendWith(data -> {
            // Adds a second season pass, id 7015 with reference sp0002, so the search has two
            // passes to filter.
            JsonObject second = JsonParser.parseString("{\"id\": 7015, \"first_name\": \"Per\", \"last_name\": \"Dal\","
                    + " \"uuid\": \"sp-uuid-0002\", \"ref_number\": \"sp0002\", \"item_type_id\": 2001, \"order_id\": 9003,"
                    + " \"used\": 0, \"cid\": \"CID1015\", \"is_couponized\": false}").getAsJsonObject();
            data.getAsJsonArray("items").add(second);
        });
        MainActivity main = openSale(backend);
        ((com.google.android.material.tabs.TabLayout) view(main, R.id.tabLayout)).getTabAt(1).select();
        // The second tab's button appears only after its content has loaded, so the click waits
        // for it.
        TestSupport.waitFor("the print-coupons button", () -> view(main, R.id.btPrintSeasonPassCoupons).getVisibility() == View.VISIBLE);
        view(main, R.id.btPrintSeasonPassCoupons).performClick();
        waitForScreen(main, R.id.seasonPassPrintFragment);
        RecyclerView passes = view(main, R.id.rvItems);
        // Both passes must be listed before searching, so the filter visibly narrows the list from
        // two to one.
        await("both passes", () -> passes.getAdapter().getItemCount() == 2);
        ((EditText) view(main, R.id.etSearch)).setText("sp0002");
        // The count is checked right after setText with no wait.
        assertEquals(1, passes.getAdapter().getItemCount());
        TestSupport.screenshot(main, "summary-season-pass-search");
        // The row is looked up by "SP0002" in upper case while the search text was typed in lower
        // case.
        SaleJobsTest.row(passes, "SP0002").performClick();
        SaleJobsTest.confirmAppCompatDialog();
        waitForScreen(main, R.id.couponsListFragment);
        // Opening the coupons sends one PUT for the chosen pass 7015 and none for id 7005.
        assertEquals(1, requests(backend, "PUT /api/v1/coupons/7015").size());
        assertTrue(requests(backend, "PUT /api/v1/coupons/7005").isEmpty());
    }
}
