/*
 * Robolectric tests of the POS shift and its X and Z reports, driven from the dashboard against a
 * local backend server. Each test starts its own server, some with changed shift data, and
 * tearDown stops it. Report list sizes are checked against counts read from the server's default
 * data file, so creating a report is proven by the count rising by exactly one. The shift tests
 * rely on the server's shift state: a closed shift sends the sale role to the open-shift screen,
 * and confirming a Z report closes the shift again.
 */
package no.peldero.ticketco.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import no.peldero.ticketco.R;
import no.peldero.ticketco.TestSupport;
import no.peldero.ticketco.core.AppState;
import no.peldero.ticketco.stubs.backend.BackendStandIn;
import no.peldero.ticketco.ui.activity.ImageViewerActivity;
import no.peldero.ticketco.ui.activity.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The POS shift and its X/Z reports. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosJobsTest {

    /**
     * Assigned by each test, because there is no setUp; the tests need different data.
     */
    private BackendStandIn backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    /** How many reports of this type the backend's data file holds. */
    private static int reportsInData(String type) {
        // Counts the entries in the default data's shift_reports array whose type equals the
        // argument, and returns 0 when none match.
        int n = 0;
        for (com.google.gson.JsonElement r : com.google.gson.JsonParser.parseString(BackendStandIn.Companion.defaultData())
                .getAsJsonObject().getAsJsonArray("shift_reports")) {
            n += type.equals(r.getAsJsonObject().get("type").getAsString()) ? 1 : 0;
        }
        return n;
    }

    private MainActivity syncedDashboard() {
        return JobsSupport.syncedDashboard(backend);
    }

    @Test
    public void closedShiftIsOpenedBeforeSalesStart() {
        // The shift is stored as not opened, so choosing the sale role must first lead to the
        // open-shift screen.
        backend = JobsSupport.startBackendWith(data -> data.getAsJsonObject("shift").addProperty("opened", false));
        MainActivity main = syncedDashboard();
        JobsSupport.tap(main, R.id.btRoleSale);
        TestSupport.waitFor("the open-shift screen", () -> JobsSupport.destination(main) == R.id.openShiftFragment);
        TestSupport.screenshot(main, "jobs-open-shift");

        ((EditText) main.findViewById(R.id.etBalance)).setText("500");
        // Opens the shift with the starting balance of 500 typed above. The backend log must then
        // show a POST to the shifts endpoint.
        JobsSupport.tap(main, R.id.btOpenShift);
        TestSupport.waitFor("back on the dashboard", () -> JobsSupport.destination(main) == R.id.dashboardFragment);
        assertTrue(JobsSupport.log(backend).stream().anyMatch(l -> l.startsWith("POST /api/v1/shifts")));

        // With the shift now open, the same role button goes straight to the sale screen.
        JobsSupport.tap(main, R.id.btRoleSale);
        TestSupport.waitFor("the sale screen", () -> JobsSupport.destination(main) == R.id.saleEventsFragment);
        TestSupport.screenshot(main, "jobs-sale-after-open");
        JobsSupport.tap(main, R.id.btDone);
        TestSupport.waitFor("the back button", () -> JobsSupport.destination(main) == R.id.dashboardFragment);
    }

    @Test
    public void xReportIsCreatedShownAndMailedToAManager() {
        backend = TestSupport.startBackend();
        MainActivity main = syncedDashboard();
        // The path through the menus is dashboard, reports list, POS reports, then X reports.
        JobsSupport.tap(main, R.id.btRoleReports);
        assertEquals(R.id.reportsListFragment, JobsSupport.destination(main));
        JobsSupport.tap(main, R.id.btPosReports);
        JobsSupport.tap(main, R.id.btXReports);
        assertEquals(R.id.posReportsHistoryFragment, JobsSupport.destination(main));
        RecyclerView list = main.findViewById(R.id.rvHistory);
        int before = reportsInData("x");
        // Waits until the list matches the data file's count of X reports, so the increase checked
        // later comes from this test alone.
        TestSupport.waitFor("the X reports", () -> list.getAdapter().getItemCount() == before);

        JobsSupport.tap(main, R.id.btCreateReport);
        // Besides the count rising by one, at least one row must be laid out so that getChildAt(0)
        // below returns a view.
        TestSupport.waitFor("the new X report in the list", () -> list.getAdapter().getItemCount() == before + 1 && list.getChildCount() > 0);
        assertTrue(JobsSupport.log(backend).stream().anyMatch(l -> l.startsWith("POST /api/v1/shift_reports?type=x")));
        TestSupport.screenshot(main, "jobs-x-reports");

        list.getChildAt(0).performClick();
        // Robolectric records the started activity instead of launching it, so the viewer is built
        // by hand from that intent.
        Intent toViewer = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), toViewer.getComponent().getClassName());
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, toViewer).setup().get();
        TestSupport.screenshot(viewer, "jobs-report-image");
        JobsSupport.tap(viewer, R.id.btSendEmail);
        TestSupport.waitFor("the managers", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        androidx.appcompat.app.AlertDialog pick = JobsSupport.latestAlert();
        TestSupport.screenshot(viewer, "jobs-pick-manager");
        // The manager dialog lists two entries. Clicking index 1 must produce a send_email request
        // with manager_id 2 for any numeric report id.
        assertEquals(2, pick.getListView().getAdapter().getCount());
        shadowOf(pick.getListView()).performItemClick(1);
        TestSupport.waitFor("the e-mail request", () -> JobsSupport.log(backend).stream()
                .anyMatch(l -> l.matches("GET /api/v1/shift_reports/\\d+/send_email\\?manager_id=2.*")));
    }

    @Test
    public void receiptJournalListsTheReceiptsOfTheChosenDay() {
        backend = TestSupport.startBackend();
        MainActivity main = syncedDashboard();
        JobsSupport.tap(main, R.id.btRoleReports);
        JobsSupport.tap(main, R.id.btReceiptList);
        assertEquals(R.id.receiptListFragment, JobsSupport.destination(main));
        RecyclerView list = main.findViewById(R.id.rvEntriesList);

        // The day picked is three days before today, set through the picker dialog the date button
        // opens.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -3);
        JobsSupport.tap(main, R.id.btDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Formatted as day-month-year with leading zeros, matching the date query parameter.
        // Locale.US keeps the digits ASCII whatever the default locale is.
        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(day.getTime());
        // Passes only when the list holds exactly one receipt and the backend received a query for
        // that date.
        TestSupport.waitFor("the day's receipts", () -> list.getAdapter().getItemCount() == 1
                && JobsSupport.log(backend).stream().anyMatch(l -> l.startsWith("GET /api/v1/shift_entries?date=" + date)));
        TestSupport.screenshot(main, "jobs-receipt-journal");
    }

    @Test
    public void zReportIsCreatedOnlyAfterConfirmationAndClosesTheShift() {
        backend = TestSupport.startBackend();
        MainActivity main = syncedDashboard();
        JobsSupport.tap(main, R.id.btRoleReports);
        JobsSupport.tap(main, R.id.btPosReports);
        JobsSupport.tap(main, R.id.btZReports);
        RecyclerView list = main.findViewById(R.id.rvHistory);
        int before = reportsInData("z");
        // Waits for the data file's count of Z reports before anything is created.
        TestSupport.waitFor("the Z reports", () -> list.getAdapter().getItemCount() == before);

        JobsSupport.tap(main, R.id.btCreateReport);
        // Creating a Z report first shows a warning dialog.
        TestSupport.waitFor("the warning", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TestSupport.screenshot(main, "jobs-z-warning");
        // No report of any type may be posted before the warning is confirmed.
        assertTrue(JobsSupport.log(backend).stream().noneMatch(l -> l.startsWith("POST /api/v1/shift_reports")));
        android.app.AlertDialog warning = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the warning is what sends the create request for the Z report.
        warning.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor("the new Z report in the list", () -> list.getAdapter().getItemCount() == before + 1);
        assertTrue(JobsSupport.log(backend).stream().anyMatch(l -> l.startsWith("POST /api/v1/shift_reports?type=z")));

        // Three backs leave the Z list, the POS reports screen and the reports list, in that
        // order, to reach the dashboard.
        JobsSupport.back(main);
        JobsSupport.back(main);
        JobsSupport.back(main);
        assertEquals(R.id.dashboardFragment, JobsSupport.destination(main));
        JobsSupport.tap(main, R.id.btRoleSale);
        // The Z report closed the shift, so the sale role leads to the open-shift screen again.
        TestSupport.waitFor("the open-shift screen", () -> JobsSupport.destination(main) == R.id.openShiftFragment);
    }
}
