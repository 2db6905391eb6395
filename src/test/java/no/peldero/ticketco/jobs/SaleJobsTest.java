/*
 * Runs whole selling journeys through MainActivity against a local backend that is started for
 * each test and stopped after it. Every test passes through startSignedIn, which signs in, picks
 * the Box office department, waits for the initial sync and reaches the dashboard; most then go on
 * through openSale to the sale events list. From there, tests build an order by tapping chips and
 * list rows, usually pay in cash, and check both the screens reached and the requests the backend
 * logged. The static helpers are package-visible, and CashlessJobsTest uses hasText. lastMain
 * keeps the activity from the latest sign-in, so failed row lookups and awaits can save a
 * screenshot of it.
 */
package no.peldero.ticketco.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import no.peldero.ticketco.R;
import no.peldero.ticketco.TestSupport;
import no.peldero.ticketco.core.App;
import no.peldero.ticketco.core.AppState;
import no.peldero.ticketco.models.Printer;
import org.robolectric.RuntimeEnvironment;
import no.peldero.ticketco.stubs.backend.BackendStandIn;
import no.peldero.ticketco.stubs.devices.BocaPrinterStandIn;
import no.peldero.ticketco.ui.activity.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import android.app.AlertDialog;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Selling jobs from the launcher: log in, choose a department, sync, open the sale screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaleJobsTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // ---- the path every job shares: launcher -> login -> department -> sync -> sale events ----

    static MainActivity startSignedIn(BackendStandIn backend) {
        // Set before any waiting, so the row lookups below can already screenshot this activity if
        // they fail.
        MainActivity main = JobsSupport.signIn();
        lastMain = main;
        // the organizer has two departments: choose the box office
        waitForScreen(main, R.id.profileFragment);
        RecyclerView departments = current(main).requireView().findViewById(R.id.rvDepartments);
        clickRow(departments, "Box office");
        current(main).requireView().findViewById(R.id.btDone).performClick();
        // the initial sync ends with the organizer; the progress panel hides when it is over
        TestSupport.waitFor("the database sync", () -> requests(backend, "GET /api/v1/organizer").size() >= 2
                && AppState.instance.getSyncState() == AppState.SyncState.FULLY_SYNCED
                && main.findViewById(R.id.progressLayout).getVisibility() == View.GONE);
        waitForScreen(main, R.id.dashboardFragment);
        return main;
    }

    static MainActivity openSale(BackendStandIn backend) {
        MainActivity main = startSignedIn(backend);
        current(main).requireView().findViewById(R.id.btRoleSale).performClick();
        waitForScreen(main, R.id.saleEventsFragment);
        TestSupport.screenshot(main, "jobs-sale-events");
        return main;
    }

    static NavController nav(MainActivity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment);
    }

    static Fragment current(MainActivity main) {
        // The visible screen is the primary navigation fragment of the NavHostFragment's child
        // manager, not a fragment of the activity's own manager.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void waitForScreen(MainActivity main, int destination) {
        // A matching destination id isn't enough: the fragment's view must exist too, because the
        // helpers below look views up through requireView.
        TestSupport.waitFor("screen " + main.getResources().getResourceEntryName(destination),
                () -> nav(main).getCurrentDestination() != null
                        && nav(main).getCurrentDestination().getId() == destination
                        && current(main) != null && current(main).getView() != null);
    }

    static <T extends View> T view(MainActivity main, int id) {
        // Searches only inside the current fragment's view; views of the activity outside it need
        // main.findViewById instead.
        return current(main).requireView().findViewById(id);
    }

    /** The row of the list whose texts hold the given text (after a layout pass). */
    static View row(RecyclerView list, String text) {
        // If the row is missing, a screenshot of the last signed-in activity is saved before the
        // failure propagates; lastMain is null until startSignedIn has run.
        try {
            waitForRow(list, text);
        } catch (AssertionError e) {
            if (lastMain != null) {
                TestSupport.screenshot(lastMain, "jobs-no-row");
            }
            throw e;
        }
        return findRow(list, text);
    }

    /**
     * Static, so it outlives each test and holds the activity from the most recent sign-in.
     */
    static MainActivity lastMain;

    /** Waits like TestSupport.waitFor, with a screenshot of the screen reached when it times out. */
    static void await(String what, java.util.function.BooleanSupplier condition) {
        try {
            TestSupport.waitFor(what, condition);
        } catch (AssertionError e) {
            if (lastMain != null) {
                TestSupport.screenshot(lastMain, "jobs-timeout");
            }
            throw e;
        }
    }

    /** The order as the backend's sales history lists it. */
    static com.google.gson.JsonObject backendOrder(BackendStandIn backend, long id) {
        // Searches up to 100 orders from the history answer and returns the first with this id; an
        // order that is absent, or lies beyond those 100, fails the test.
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(backendGet(backend, "orders?limit=100"))
                .getAsJsonObject().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** What the backend stand-in answers to a GET below /api/v1/ for the signed-in user. */
    static String backendGet(BackendStandIn backend, String path) {
        try {
            // The token is appended after & when the path already has a query and after ?
            // otherwise; e.g. orders?limit=100 becomes orders?limit=100&token=… .
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    backend.getBaseUrl() + "/api/v1/" + path + (path.contains("?") ? "&" : "?") + "token=tok-test-user-0001")
                    .openConnection();
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            // Any I/O failure, including an error status whose body getInputStream refuses to
            // read, becomes an assertion failure that keeps the cause.
            throw new AssertionError(e);
        }
    }

    private static void waitForRow(RecyclerView list, String text) {
        TestSupport.waitFor("a row with " + text, () -> {
            // Each poll measures and lays out the list at a fixed 1080 by 4000 pixels, so rows are
            // bound and attached without a real screen; rows below that height stay unattached and
            // can't be found.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return findRow(list, text) != null;
        });
    }

    private static View findRow(RecyclerView list, String text) {
        // Only attached children are searched, and the first whose texts contain the string wins;
        // e.g. searching for Adult also matches a row that reads Adult x2.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first over the view tree with substring matching; only TextViews and their subclasses,
     * such as buttons, are checked for text.
     */
    static boolean hasText(View v, String text) {
        if (v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void clickRow(RecyclerView list, String text) {
        row(list, text).performClick();
        TestSupport.waitFor("idle", () -> true);
    }

    /** Presses the positive button of the latest dialog. */
    static void confirmDialog() {
        // Finds only android.app.AlertDialog instances; confirmAppCompatDialog handles the
        // AppCompat kind.
        TestSupport.waitFor("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper's queued work, so the click's effects are complete before the
        // caller continues.
        ShadowLooper.idleMainLooper();
    }

    /** Picks an entry of the latest list dialog. */
    static void chooseInDialog(int index) {
        TestSupport.waitFor("a list dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // clickOnItem picks by position in the dialog's list, where 0 is the first entry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        ShadowLooper.idleMainLooper();
    }

    /** Taps "print tickets" until its choice shows: the printers are set up once the order's templates are loaded. */
    static void tapPrintTickets(MainActivity main) {
        // Returns true once the choice dialog shows; until then it taps again, but only while the
        // progress panel is hidden.
        TestSupport.waitFor("the print choice", () -> {
            if (ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()) {
                return true;
            }
            if (main.findViewById(R.id.progressLayout).getVisibility() == View.GONE) {
                view(main, R.id.btPrintTickets).performClick();
            }
            return false;
        });
    }

    static List<String> requests(BackendStandIn backend, String prefix) {
        List<String> out = new ArrayList<>();
        // Copies the matching lines while holding the log list's monitor; e.g. the prefix POST
        // /api/v1/orders? matches order creation but not POST /api/v1/orders/confirm.
        synchronized (backend.getLog()) {
            for (String line : backend.getLog()) {
                if (line.startsWith(prefix)) {
                    out.add(line);
                }
            }
        }
        return out;
    }

    /** Opens the group chip and taps the item type's row the given number of times. */
    static void addItems(MainActivity main, String group, String itemType, int times) {
        // The chips may not exist yet, so the clicks wait for at least one chip.
        ViewGroup chips = view(main, R.id.groupChips);
        TestSupport.waitFor("the group chips", () -> chips.getChildCount() > 0);
        // Every chip whose text contains the group name gets clicked, not just the first one.
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (hasText(chips.getChildAt(i), group)) {
                chips.getChildAt(i).performClick();
            }
        }
        RecyclerView types = view(main, R.id.rvItemsList);
        for (int i = 0; i < times; i++) {
            // Each tap on the row's content adds one item of the type, so the loop adds that many.
            row(types, itemType).findViewById(R.id.content).performClick();
        }
    }

    /** The total of the sales panel without currency, e.g. "200". */
    static String totalText(MainActivity main) {
        // Idling the main looper first lets pending updates of the total reach the view.
        ShadowLooper.idleMainLooper();
        // Keeps only digits and separators, then drops a trailing .00 or ,00; e.g. a total shown
        // as 1 200,00 with a currency label becomes 1200.
        return String.valueOf(((TextView) view(main, R.id.tvTotalPrice)).getText()).replaceAll("[^0-9.,]", "")
                .replaceAll("[.,]00$", "");
    }

    @Test
    public void sellTicketsForCash() {
        useConsolePrinter();
        MainActivity main = openSale(backend);
        clickRow(view(main, R.id.rvEvents), "Harbour Concert");
        waitForScreen(main, R.id.saleItemTypesFragment);
        addItems(main, "Tickets", "Adult", 3);
        RecyclerView types = view(main, R.id.rvItemsList);
        // The minus takes one of the three Adults off; the two that remain give the total of 200
        // checked below.
        row(types, "Adult").findViewById(R.id.btMinus).performClick();
        // list mode shows the same order
        view(main, R.id.btViewMode).performClick();
        TestSupport.screenshot(main, "jobs-sale-item-types");
        assertEquals("200", totalText(main));
        view(main, R.id.btDiscount).performClick();
        // The discount button makes the app ask the backend for the order's price; the test only
        // waits for that request.
        TestSupport.waitFor("the price check", () -> !requests(backend, "GET /api/v1/orders/price").isEmpty());
        view(main, R.id.btCash).performClick();
        confirmDialog();
        waitForScreen(main, R.id.orderSummarizedFragment);
        TestSupport.screenshot(main, "jobs-order-summary");
        // The trailing ? limits the count to order creation, which happened once, as did the
        // confirmation.
        assertEquals(1, requests(backend, "POST /api/v1/orders?").size());
        assertEquals(1, requests(backend, "POST /api/v1/orders/confirm").size());
        // the two tickets the backend made are listed, and print as a group ticket
        RecyclerView items = view(main, R.id.rvItems);
        assertNotNull(row(items, "t100002"));
        assertNotNull(row(items, "t100003"));
        tapPrintTickets(main);
        // The first print choice is taken; the wait then looks for the receipt that order 100001
        // posts to the backend.
        chooseInDialog(0);
        TestSupport.waitFor("the print receipt", () -> !requests(backend, "POST /api/v1/orders/100001/receipts").isEmpty());
    }

    @Test
    public void bocaPrinterPrintsEachTicketOnceAndTheSummaryStaysOpen() {
        // A ticket printer listening on local port 9100 collects whatever the app prints.
        BocaPrinterStandIn boca = new BocaPrinterStandIn(9100).start();
        try {
            usePrinter(new Printer("BOCA", "127.0.0.1", Printer.PrinterType.TICKET, Printer.ConnectionType.TCPIP,
                    Printer.Model.BOCA, true));
            MainActivity main = payCashForHarbourConcert(backend, "Adult", 3);
            waitForScreen(main, R.id.orderSummarizedFragment);
            await("three printed tickets", () -> boca.getTickets().size() == 3
                    && !requests(backend, "POST /api/v1/orders/100001/receipts").isEmpty());
            // the printer's answers to each ticket reach the summary's observers
            long quiet = System.currentTimeMillis() + 2000;
            // Two more seconds pass before the counts are checked, so a duplicate print or a
            // second receipt set off by late answers would show up in them.
            TestSupport.waitFor("the printer's last answers", () -> System.currentTimeMillis() > quiet);
            assertEquals(3, boca.getTickets().size());
            assertEquals(1, requests(backend, "POST /api/v1/orders/100001/receipts").size());
            // After printing, the app stays on the summary instead of moving on.
            assertEquals(R.id.orderSummarizedFragment, nav(main).getCurrentDestination().getId());
        } finally {
            // The listener is stopped even when a wait fails, which frees the port for later
            // tests.
            boca.stop();
        }
    }

    /** Harbour Concert tickets of this type sold for cash, the sale confirmed: the screen after the payment follows. */
    static MainActivity payCashForHarbourConcert(BackendStandIn backend, String itemType, int times) {
        MainActivity main = openSale(backend);
        clickRow(view(main, R.id.rvEvents), "Harbour Concert");
        waitForScreen(main, R.id.saleItemTypesFragment);
        addItems(main, "Tickets", itemType, times);
        // Returns right after confirming; callers wait for the screen they expect.
        view(main, R.id.btCash).performClick();
        confirmDialog();
        return main;
    }

    /** The ticket printer chosen in settings, stored as the printer screen stores it: the console Star printer. */
    static void useConsolePrinter() {
        usePrinter(new Printer("Console", "", Printer.PrinterType.TICKET, Printer.ConnectionType.BLUETOOTH,
                Printer.Model.DUMMY_STAR, true));
    }

    static void usePrinter(Printer printer) {
        App app = (App) RuntimeEnvironment.getApplication();
        // Written both to the stored preferences and to the running AppState, so the current
        // screens and any later reload see the same printer.
        app.getPrefsHelper$ticketco_1063_prodRelease().setObject("TICKETS_PRINTER_JSON", printer);
        AppState.instance.setTicketsPrinter(printer);
    }

    /** An Adult ticket and two beers added to the cart as two orders; the cart is open. */
    private MainActivity cartWithTwoOrders() {
        MainActivity main = openSale(backend);
        clickRow(view(main, R.id.rvEvents), "Harbour Concert");
        waitForScreen(main, R.id.saleItemTypesFragment);
        addItems(main, "Tickets", "Adult", 1);
        view(main, R.id.btAddToShoppingCard).performClick();
        // the sale starts again on the same screen, with the cart badge counting the items
        await("the cart badge", () -> "1".contentEquals(((TextView) view(main, R.id.tvShoppingCardQty)).getText()));
        // The screen's total is back to 0 once the first order has gone to the cart.
        assertEquals("0", totalText(main));
        addItems(main, "Bar", "Beer", 2);
        view(main, R.id.btAddToShoppingCard).performClick();
        // One Adult plus two beers makes three items on the badge.
        await("the cart badge", () -> "3".contentEquals(((TextView) view(main, R.id.tvShoppingCardQty)).getText()));
        view(main, R.id.btShoppingCard).performClick();
        waitForScreen(main, R.id.shoppingCardFragment);
        // The cart adds up both orders: 100 for the Adult plus 2 × 60 for the beers, 220.
        await("the cart total", () -> totalText(main).equals("220"));
        return main;
    }

    @Test
    public void cartCollectsTwoOrdersAndPaysThemTogether() {
        MainActivity main = cartWithTwoOrders();
        TestSupport.screenshot(main, "jobs-cart");
        view(main, R.id.btCash).performClick();
        confirmDialog();
        waitForScreen(main, R.id.orderSummarizedFragment);
        // Each cart order was created on the backend, one PUT joined them, and one confirmation
        // paid for both.
        assertEquals(2, requests(backend, "POST /api/v1/orders?").size());
        assertEquals(1, requests(backend, "PUT /api/v1/orders").size());
        assertEquals(1, requests(backend, "POST /api/v1/orders/confirm").size());
        // the backend merged the second order into the first: the summary lists every ticket paid
        RecyclerView items = view(main, R.id.rvItems);
        assertNotNull(row(items, "t100002"));
        assertNotNull(row(items, "t100004"));
        assertNotNull(row(items, "t100005"));
    }

    @Test
    public void salesHistoryOpensAnOrderForReprintWithoutFiscalReceipt() {
        useConsolePrinter();
        MainActivity main = openSale(backend);
        view(main, R.id.btHistory).performClick();
        waitForScreen(main, R.id.salesHistoryFragment);
        RecyclerView orders = view(main, R.id.rvSaleHistory);
        // Waits for the history to load, shown by the row of the season listed there.
        row(orders, "Season 2025");
        TestSupport.screenshot(main, "jobs-sales-history");
        // order 9001: two Harbour Concert tickets for 350
        row(orders, "350").performClick();
        waitForScreen(main, R.id.orderSummarizedFragment);
        // An order opened from the history offers no fiscal receipt, so its receipt button is
        // hidden.
        assertEquals(View.GONE, view(main, R.id.btPrintReceipt).getVisibility());
        TestSupport.screenshot(main, "jobs-history-summary");
        tapPrintTickets(main);
        // The second print choice is taken; the reprint posts a receipt for order 9001.
        chooseInDialog(1);
        await("the reprint", () -> !requests(backend, "POST /api/v1/orders/9001/receipts").isEmpty());
    }

    @Test
    public void orderSummarySendsTicketsByEmailAndSms() {
        MainActivity main = payCashForHarbourConcert(backend, "Adult", 1);
        waitForScreen(main, R.id.orderSummarizedFragment);
        view(main, R.id.btSend).performClick();
        // neither e-mail nor phone: the panel asks for one and nothing is sent
        view(main, R.id.btSendTickets).performClick();
        // Sending with both fields empty sets an error on the email field.
        assertNotNull(((EditText) view(main, R.id.etEmail)).getError());
        ((EditText) view(main, R.id.etEmail)).setText("buyer@mail.example");
        ((EditText) view(main, R.id.etPhone)).setText("98765432");
        TestSupport.screenshot(main, "jobs-summary-send");
        view(main, R.id.btSendTickets).performClick();
        await("the delivery", () -> "Tickets were sent".equals(ShadowToast.getTextOfLatestToast()));
        // The first message in the backend's outbox is the one checked.
        com.google.gson.JsonObject sent = backend.getState().getOutbox().get(0);
        assertEquals("buyer@mail.example", sent.get("email").getAsString());
        // the number goes out with the calling code chosen beside it
        assertEquals("4798765432", sent.get("phone").getAsString().replace("+", ""));
    }

    private static View find(View root, java.util.function.Predicate<View> test) {
        // Pre-order depth-first search that returns the first view passing the test, the root
        // included, or null when none does.
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sale → Museum Visit → tomorrow in the calendar → its first capacity: the slot's item types. */
    private MainActivity openTimeSlotItemTypes() {
        MainActivity main = openSale(backend);
        clickRow(view(main, R.id.rvEvents), "Museum Visit");
        waitForScreen(main, R.id.timeSlotsDatesFragment);
        // The calendar needs the event's slot dates from the backend before any of its days can be
        // picked.
        await("the slot dates", () -> !requests(backend, "GET /api/v1/events/104/time_slots/calendar").isEmpty());
        TestSupport.waitFor("idle", () -> true);
        View calendar = view(main, R.id.calendarView);
        // Day cells carry their LocalDate as tag, which is how tomorrow's cell is found.
        org.threeten.bp.LocalDate day = org.threeten.bp.LocalDate.now().plusDays(1);
        if (find(calendar, v -> day.equals(v.getTag())) == null) {
            // tomorrow is in the next month: the header's right arrow
            find(calendar, v -> v instanceof TextView && "\u203A".contentEquals(((TextView) v).getText())).performClick();
        }
        TestSupport.screenshot(main, "jobs-timeslot-calendar");
        find(calendar, v -> day.equals(v.getTag())).performClick();
        waitForScreen(main, R.id.timeSlotScheduleFragment);
        ViewGroup table = view(main, R.id.tableLayout);
        // Schedule cells tagged with a Capacity are the bookable slots; the first one found is
        // opened.
        await("the schedule", () -> find(table, v -> v.getTag() instanceof no.peldero.ticketco.models.timeSlots.Capacity) != null);
        TestSupport.screenshot(main, "jobs-timeslot-schedule");
        find(table, v -> v.getTag() instanceof no.peldero.ticketco.models.timeSlots.Capacity).performClick();
        waitForScreen(main, R.id.timeSlotItemTypesFragment);
        return main;
    }

    @Test
    public void timeSlotSaleGoesFromCalendarToSlotToItemTypes() {
        MainActivity main = openTimeSlotItemTypes();
        RecyclerView types = view(main, R.id.rvItemsList);
        row(types, "Museum entry").findViewById(R.id.content).performClick();
        row(types, "Museum entry").findViewById(R.id.content).performClick();
        TestSupport.screenshot(main, "jobs-timeslot-item-types");
        // Done returns to the schedule, where the total and the cash button are.
        view(main, R.id.btDone).performClick();
        waitForScreen(main, R.id.timeSlotScheduleFragment);
        // Two Museum entries at 120 each make 240.
        assertEquals("240", totalText(main));
        view(main, R.id.btCash).performClick();
        confirmDialog();
        waitForScreen(main, R.id.orderSummarizedFragment);
        assertEquals(1, requests(backend, "POST /api/v1/orders/confirm").size());
    }

    @Test
    public void timeSlotMinusTakesOneTicketOff() {
        MainActivity main = openTimeSlotItemTypes();
        RecyclerView types = view(main, R.id.rvItemsList);
        row(types, "Museum entry").findViewById(R.id.content).performClick();
        row(types, "Museum entry").findViewById(R.id.content).performClick();
        row(types, "Museum entry").findViewById(R.id.btMinus).performClick();
        view(main, R.id.btDone).performClick();
        waitForScreen(main, R.id.timeSlotScheduleFragment);
        // Two taps and one minus leave one entry, 120.
        assertEquals("120", totalText(main));
    }

    /** Presses the positive button of the latest AppCompat dialog. */
    static void confirmAppCompatDialog() {
        // AppCompat dialogs are looked up through ShadowDialog and cast to the androidx
        // AlertDialog; BUTTON_POSITIVE has the same value in both dialog classes.
        TestSupport.waitFor("a dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog()
                instanceof androidx.appcompat.app.AlertDialog && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void seasonPassIsCouponizedAndACouponPrinted() {
        useConsolePrinter();
        MainActivity main = openSale(backend);
        ((com.google.android.material.tabs.TabLayout) view(main, R.id.tabLayout)).getTabAt(1).select();
        // The second tab of the sale screen holds the season pass actions.
        TestSupport.waitFor("the print-coupons button", () -> view(main, R.id.btPrintSeasonPassCoupons).getVisibility() == View.VISIBLE);
        view(main, R.id.btPrintSeasonPassCoupons).performClick();
        waitForScreen(main, R.id.seasonPassPrintFragment);
        // Picking season pass SP0001 brings up an AppCompat confirmation; confirming it makes the
        // app PUT coupon 7005 once.
        row(view(main, R.id.rvItems), "SP0001").performClick();
        TestSupport.screenshot(main, "jobs-season-passes");
        confirmAppCompatDialog();
        waitForScreen(main, R.id.couponsListFragment);
        assertEquals(1, requests(backend, "PUT /api/v1/coupons/7005").size());
        RecyclerView coupons = view(main, R.id.rvItems);
        // row() lays the list out on each poll so the adapter is bound; the wait ends when more
        // than one coupon is listed.
        await("the coupons", () -> {
            row(coupons, "Season coupon");
            return coupons.getAdapter().getItemCount() > 1;
        });
        TestSupport.screenshot(main, "jobs-coupons");
        // The printer icon of the first coupon posts a receipt under items, which is the path the
        // check below matches.
        coupons.getChildAt(0).findViewById(R.id.ivPrinterIco).performClick();
        await("the coupon receipt", () -> requests(backend, "POST /api/v1/items/").stream().anyMatch(r -> r.contains("/receipts")));
    }

    @Test
    public void seatedSaleReservesSeatsAndSellsThem() {
        MainActivity main = openSale(backend);
        clickRow(view(main, R.id.rvEvents), "Arena Show");
        waitForScreen(main, R.id.seatingArrangementsMapFragment);
        TestSupport.screenshot(main, "jobs-seating-map");
        // a tap on a section link of the SVG map reaches the page's WebViewClient (no JS under Robolectric)
        android.webkit.WebView map = view(main, R.id.svgContainer);
        shadowOf(map).getWebViewClient().shouldOverrideUrlLoading(map,
                backend.getBaseUrl() + "/api/v1/events/103/seating_arrangements/sections/11");
        waitForScreen(main, R.id.itemsSelectionFragment);
        // Auto selection asks how many seats to pick; 2 is typed into the first EditText of that
        // dialog.
        view(main, R.id.btAutoSelection).performClick();
        TestSupport.waitFor("the count dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog count = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) find(count.getWindow().getDecorView(), v -> v instanceof EditText)).setText("2");
        count.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForScreen(main, R.id.seatsSelectionFragment);
        // Confirming the count makes the app hold seats with one POST to the event's seating
        // arrangements.
        assertEquals(1, requests(backend, "POST /api/v1/events/103/seating_arrangements").size());
        RecyclerView seats = view(main, R.id.rvSeats);
        for (String seat : new String[] {"Row 1 seat 1", "Row 1 seat 2"}) {
            row(seats, seat).findViewById(R.id.itemContent).performClick();
            // The item type picker is looked up by its tag in either the activity's manager or the
            // current fragment's parent manager, but the cast below reads it from the latter.
            TestSupport.waitFor("the item types dialog", () -> main.getSupportFragmentManager().findFragmentByTag("section-map") != null
                    || current(main).getParentFragmentManager().findFragmentByTag("section-map") != null);
            androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment)
                    current(main).getParentFragmentManager().findFragmentByTag("section-map");
            RecyclerView types = picker.getDialog().findViewById(R.id.rvItems);
            // Zone A is the price class given to each of the two seats.
            row(types, "Zone A").findViewById(R.id.itemContent).performClick();
            ShadowLooper.idleMainLooper();
        }
        TestSupport.screenshot(main, "jobs-seats");
        // Two seats in Zone A total 800, 400 each.
        assertEquals("800", totalText(main));
        view(main, R.id.btCash).performClick();
        confirmDialog();
        waitForScreen(main, R.id.orderSummarizedFragment);
        // the held seats are sold now
        String section = backendGet(backend, "events/103/seating_arrangements/sections/11");
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // exact number of occurrences of the quoted key sold, even at the end of the text.
        assertEquals(3, section.split("\"sold\"", -1).length - 1);
    }

    // ---- donations ----

    @Test
    public void donationIsSoldWithTheTicketsAndReachesTheOrder() {
        backend.stop();
        // The backend restarts with a donation type priced 50 added to event 101 and to the first
        // group's item types; the test then finds its row after opening the Tickets chip.
        backend = JobsSupport.startBackendWith(data -> {
            data.getAsJsonArray("item_types").add(com.google.gson.JsonParser.parseString("{\"id\": 1006, \"title\": \"Donation\","
                    + " \"entity_id\": 101, \"type\": \"donation\", \"sync\": \"app\", \"retail_price\": \"50.00\", \"item_price\": \"50.00\","
                    + " \"item_fee\": \"0.00\", \"item_vat\": \"0.00\", \"quantity\": 1, \"amount\": 1000, \"max_items_per_order\": 10, \"index\": 5}"));
            data.getAsJsonArray("groups").get(0).getAsJsonObject().getAsJsonArray("item_types")
                    .add(com.google.gson.JsonParser.parseString("{\"group_id\": 1, \"id\": 1006, \"index\": 2}"));
        });
        MainActivity main = openSale(backend);
        clickRow(view(main, R.id.rvEvents), "Harbour Concert");
        waitForScreen(main, R.id.saleItemTypesFragment);
        addItems(main, "Tickets", "Adult", 1);
        RecyclerView types = view(main, R.id.rvItemsList);
        row(types, "Donation").findViewById(R.id.content).performClick();
        TestSupport.screenshot(main, "jobs-donation");
        // One Adult at 100 and one donation at 50 make 150.
        assertEquals("150", totalText(main));
        view(main, R.id.btCash).performClick();
        confirmDialog();
        waitForScreen(main, R.id.orderSummarizedFragment);
        com.google.gson.JsonObject order = backendOrder(backend, 100001);
        assertEquals("150.00", order.get("total_price").getAsString());
        // The order's item types list the donation with amount 1, which shows that it reached the
        // order.
        assertTrue(order.get("items_types").toString(), order.get("items_types").toString().contains("{\"type\":\"donation\",\"amount\":\"1\"}"));
    }

    // ---- cart: removing an order ----

    @Test
    public void orderRemovedFromTheCartIsCancelledAndOnlyTheRestIsPaid() {
        MainActivity main = cartWithTwoOrders();
        // the header row above the Adult line belongs to the first order: its remove button
        RecyclerView lines = view(main, R.id.rvOrderLines);
        // Within the cart list, the Adult line is the first order's line; the header row just
        // before it holds that order's remove button.
        View adult = row(lines, "Adult");
        lines.getChildAt(lines.indexOfChild(adult) - 1).findViewById(R.id.ibRemove).performClick();
        // Once the first order is gone, the total is the two beers, 120, and the list holds two
        // rows.
        await("the cart without the first order", () -> totalText(main).equals("120") && lines.getAdapter().getItemCount() == 2);
        TestSupport.screenshot(main, "jobs-cart-removed");
        // Removing an order from the cart cancels it on the backend with one request.
        assertEquals(1, requests(backend, "POST /api/v1/orders/cancel").size());
        view(main, R.id.btCash).performClick();
        confirmDialog();
        waitForScreen(main, R.id.orderSummarizedFragment);
        // Only order 100003, the one with the beers, is paid: 120 in cash, compared without regard
        // to scale.
        assertEquals(0, new java.math.BigDecimal("120").compareTo(backend.getState().payments(100003).get("cash").getAsBigDecimal()));
        assertEquals("120.00", backendOrder(backend, 100003).get("total_price").getAsString());
    }
}
