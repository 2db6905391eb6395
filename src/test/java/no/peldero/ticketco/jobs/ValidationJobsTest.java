package no.peldero.ticketco.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import no.peldero.ticketco.R;
import no.peldero.ticketco.TestSupport;
import no.peldero.ticketco.stubs.backend.BackendStandIn;
import no.peldero.ticketco.ui.activity.MainActivity;
import no.peldero.ticketco.ui.fragments.BaseScannerFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Ticket validation jobs, each from the launcher through login, department choice and sync. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ValidationJobsTest {

    /**
     * backendGet appends this as the token query parameter to every request, so its GETs act as
     * the logged-in user.
     */
    static final String TOKEN = "tok-test-user-0001";

    /**
     * Replaced by the NFC and expired-membership tests after they stop the default one; tearDown
     * stops whichever instance the field holds at the end.
     */
    private BackendStandIn backend;
    /**
     * Set by openScanner or by the continuous-mode test. typeRef, text, alertText and
     * syncUntilUsed all read it, so they only work after one of those has run.
     */
    private MainActivity main;
    private NavController nav;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Launcher → login through the stand-in → profile: pick the first department, Done → synced dashboard. */
    static org.robolectric.android.controller.ActivityController<MainActivity> controller;

    /**
     * Stores the activity controller in the static field and replaces it on every call; the NFC
     * test later delivers intents through that controller.
     */
    static MainActivity startSynced(BackendStandIn backend) {
        controller = JobsSupport.signInController();
        MainActivity main = controller.get();
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        TestSupport.waitFor("the profile screen", () -> nav.getCurrentDestination().getId() == R.id.profileFragment);
        RecyclerView departments = main.findViewById(R.id.rvDepartments);
        // A view holder for position 0 exists only once the department list is bound and laid out;
        // clicking earlier would dereference null.
        TestSupport.waitFor("the departments", () -> departments.findViewHolderForAdapterPosition(0) != null);
        departments.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.screenshot(main, "jobs-profile-department");
        main.findViewById(R.id.btDone).performClick();
        // the department starts a second first sync: wait until both are over
        JobsSupport.waitForQuietSync(backend);
        // The dashboard is checked only after the sync wait, so callers start from a database
        // already filled by both syncs.
        TestSupport.waitFor("the dashboard", () -> nav.getCurrentDestination().getId() == R.id.dashboardFragment);
        TestSupport.screenshot(main, "jobs-dashboard-synced");
        return main;
    }

    /**
     * The NavHostFragment's child manager holds the fragment of the shown destination as its
     * primary navigation fragment. It can be null or viewless while a transition is running.
     */
    static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Checking the destination id alone is not enough: the id can change before the fragment's
     * view exists. Callers then use findViewById on views of that screen, so the wait also
     * requires a fragment with a view.
     */
    static void waitAt(MainActivity main, int destination) {
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        // The entry name makes the failure message readable, e.g. "destination scannerFragment"
        // instead of a raw resource number.
        TestSupport.waitFor("destination " + main.getResources().getResourceEntryName(destination),
                () -> nav.getCurrentDestination().getId() == destination && current(main) != null
                        && current(main).getView() != null);
    }

    /** GET on the stand-in as the logged-in user, answer as text. */
    static String backendGet(BackendStandIn backend, String path) {
        try {
            // The separator depends on the path: "items/7001" becomes
            // ".../api/v1/items/7001?token=tok-test-user-0001", while a path that already has a
            // query gets "&token=..." instead.
            HttpURLConnection c = (HttpURLConnection) new URL(backend.getBaseUrl() + "/api/v1/" + path
                    + (path.contains("?") ? "&" : "?") + "token=" + TOKEN).openConnection();
            // For status 400 and above the error stream is read, so an error body comes back as
            // text rather than getInputStream throwing.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // Copies 4096-byte chunks until read signals the end of the stream.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } catch (java.io.IOException e) {
            // IO failures become AssertionError, which fails the test without a checked exception;
            // this is what lets syncUntilUsed call backendGet inside a waitFor lambda.
            throw new AssertionError(e);
        }
    }


    /** The row of a list showing the text (laid out on screen), or null. */
    static View rowWith(RecyclerView list, String text) {
        // Only rows currently attached to the RecyclerView are searched, so null can also mean the
        // row is scrolled out and recycled, not that the data lacks it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (holds(row, text)) {
                return row;
            }
        }
        return null;
    }

    /**
     * A depth-first search over the view tree that matches substrings, so "abc12" would match rows
     * for both abc123 and abc124.
     */
    private static boolean holds(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holds(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void clickRow(MainActivity main, int listId, String text) {
        RecyclerView list = main.findViewById(listId);
        // The row is looked up again after the wait because the list may rebind rows between
        // polls.
        TestSupport.waitFor("a row with " + text, () -> rowWith(list, text) != null);
        rowWith(list, text).performClick();
    }

    /** Dashboard → Verify → scanner with its camera open. */
    private BaseScannerFragment openScanner() {
        main = startSynced(backend);
        nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        main.findViewById(R.id.btRoleVerify).performClick();
        waitAt(main, R.id.scannerFragment);
        BaseScannerFragment scanner = (BaseScannerFragment) current(main);
        // showQrToCamera reads the preview size from this camera, so a frame must not be sent
        // before it is open.
        TestSupport.waitFor("the camera", () -> scanner.getMCamera() != null);
        TestSupport.screenshot(main, "jobs-scanner");
        return scanner;
    }

    private void typeRef(String ref) {
        ((EditText) main.findViewById(R.id.etRefCode)).setText(ref);
        main.findViewById(R.id.btSend).performClick();
    }

    /** The camera device: a preview frame (greyscale luminance plane) holding a QR code, handed to the preview callback. */
    static void showQrToCamera(BaseScannerFragment scanner, String text) {
        // The frame is built at the camera's own preview size so its byte layout matches what the
        // callback decodes.
        Camera.Size size = scanner.getMCamera().getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        // The code takes three quarters of the shorter side and centres it. For a 640x480 preview:
        // side = 480*3/4 = 360, left = (640-360)/2 = 140, top = (480-360)/2 = 60.
        int side = Math.min(w, h) * 3 / 4;
        BitMatrix qr;
        try {
            qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        } catch (com.google.zxing.WriterException e) {
            throw new AssertionError(e);
        }
        // w*h*3/2 bytes is the size of a 4:2:0 YUV frame such as NV21: a w*h luminance plane
        // followed by half as many chroma bytes. Filling everything with 255 gives a white
        // background.
        byte[] frame = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (qr.get(x, y)) {
                    // The index is row-major in the luminance plane. In the 640x480 example,
                    // module (0,0) lands at 60*640+140 = 38540.
                    frame[(top + y) * w + left + x] = 0;
                }
            }
        }
        // Calls the scanner's own preview callback directly, as the camera would for each frame.
        scanner.getPreviewCb$ticketco_1063_prodRelease().onPreviewFrame(frame, Camera.open());
    }

    private String alertText() {
        // The wait requires the latest dialog to be showing, not just to exist, so a dialog
        // already dismissed does not count.
        TestSupport.waitFor("an alert", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        // AlertDialog places its message in the view with android.R.id.message.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return String.valueOf(message.getText());
    }

    /** Presses the scanner's sync button until the backend has the tickets as used (each check-in is written locally first). */
    private void syncUntilUsed(String... ids) {
        // A one-element array lets the lambda update the time of the next press. Starting at 0
        // means the first poll presses at once; after that, presses are spaced at least 2000 ms
        // apart so repeated polls do not stack up syncs.
        long[] nextPress = {0};
        TestSupport.waitFor("the check-ins on the backend", () -> {
            boolean all = true;
            for (String id : ids) {
                // The &= operator still queries every id, and each body must contain "used":1 for
                // the wait to end.
                all &= backendGet(backend, "items/" + id).contains("\"used\":1");
            }
            if (!all && System.currentTimeMillis() > nextPress[0]) {
                main.findViewById(R.id.btUpdateDatabase).performClick();
                nextPress[0] = System.currentTimeMillis() + 2000;
            }
            return all;
        });
    }

    private String text(int id) {
        return String.valueOf(((TextView) main.findViewById(id)).getText());
    }

    @Test
    public void typedRefNumberIsValidatedCheckedInAndReachesTheBackendAtSync() {
        openScanner();
        // Typed in upper case here and in lower case below; both must open ticket 7001 for this
        // test to pass.
        typeRef("ABC123");
        waitAt(main, R.id.ticketQuickDetailsFragment);
        TestSupport.screenshot(main, "jobs-quick-details-valid");
        assertEquals(main.getString(R.string.STR_VALID), text(R.id.tvInfo));
        assertEquals("Ola Nordmann", text(R.id.tvUser));

        main.findViewById(R.id.btChecked).performClick();
        waitAt(main, R.id.scannerFragment);
        // The check-in is written locally first, so the test presses sync until the backend
        // reports 7001 as used before scanning it again.
        syncUntilUsed("7001");

        // scanned again: it says it is used, when and by whom (from the backend's validation record)
        typeRef("abc123");
        waitAt(main, R.id.ticketQuickDetailsFragment);
        assertEquals(main.getString(R.string.STR_TICKET_VALIDATED_AND_CHECKED_IN), text(R.id.tvInfo));
        TestSupport.waitFor("who checked in", () -> text(R.id.tvWhoCheckedIn).contains("Test User"));
        // The scan time must read as two digits, dash, two digits, dash, four digits, a space,
        // then hours and minutes.
        assertTrue(text(R.id.tvScanTime).matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d"));
        TestSupport.screenshot(main, "jobs-quick-details-used");
    }

    @Test
    public void qrCodeFromTheCameraOpensTheTicket() {
        BaseScannerFragment scanner = openScanner();
        // The code in the QR image opens the ticket that the assertions expect: Kari Nordmann with
        // reference abc124.
        showQrToCamera(scanner, "7b9f6a2e-0002-4c1e-9a1d-000000007002");
        waitAt(main, R.id.ticketQuickDetailsFragment);
        TestSupport.screenshot(main, "jobs-quick-details-qr");
        assertEquals("Kari Nordmann", text(R.id.tvUser));
        assertEquals("abc124", text(R.id.tvRefNum));
    }

    @Test
    public void unknownCodeSaysNotFound() {
        openScanner();
        typeRef("zzz999");
        String message = alertText();
        TestSupport.screenshot(main, "jobs-not-found");
        // Not found is only an alert: the app must stay on the scanner.
        assertEquals(R.id.scannerFragment, nav.getCurrentDestination().getId());
        // The message is passed as the assertion text, so a failure shows what the alert actually
        // said; either phrasing is accepted.
        assertTrue(message, message.toLowerCase().contains("not found") || message.toLowerCase().contains("not in"));
    }
    @Test
    public void manualCheckInAndOutFromTheEventTicketListWithSearchAndQuestions() {
        openScanner();
        main.findViewById(R.id.btManual).performClick();
        waitAt(main, R.id.validationEventsFragment);
        TestSupport.screenshot(main, "jobs-validation-events");
        clickRow(main, R.id.rvEvents, "Harbour Concert");
        waitAt(main, R.id.ticketsFragment);
        RecyclerView tickets = main.findViewById(R.id.rvTickets);
        // The test first waits for abc124 so the list is loaded. The search must then hide abc124
        // and show abc123, which proves that filtering happened rather than an unloaded list.
        TestSupport.waitFor("the ticket list", () -> rowWith(tickets, "abc124") != null);
        ((EditText) main.findViewById(R.id.tvSearch)).setText("abc123");
        TestSupport.waitFor("the search", () -> rowWith(tickets, "abc124") == null && rowWith(tickets, "abc123") != null);
        TestSupport.screenshot(main, "jobs-tickets-search");
        clickRow(main, R.id.rvTickets, "abc123");
        waitAt(main, R.id.ticketDetailsFragment);
        // The answers load after the screen opens, so their text is waited for before any
        // assertion.
        TestSupport.waitFor("the answers", () -> text(R.id.tvQuestions).contains("Nuts"));
        assertTrue(text(R.id.tvQuestions).contains("Food allergies?"));
        assertEquals(main.getString(R.string.check_in), text(R.id.btAction));
        TestSupport.screenshot(main, "jobs-ticket-details");

        main.findViewById(R.id.btAction).performClick();
        // Each press toggles the state, and the button label is the visible proof: check in
        // becomes check out and back.
        TestSupport.waitFor("checked in", () -> text(R.id.btAction).equals(main.getString(R.string.check_out)));
        TestSupport.screenshot(main, "jobs-ticket-details-checked-in");
        main.findViewById(R.id.btAction).performClick();
        TestSupport.waitFor("checked out", () -> text(R.id.btAction).equals(main.getString(R.string.check_in)));
    }

    /** The ticket's "used" count in the app's database. */
    private static Long usedLocally(long id) {
        // offMain runs the database read away from the main thread. getById must find the row, or
        // getUsed is called on null.
        return JobsSupport.offMain(() -> new no.peldero.ticketco.helpers.ItemProcessor()
                .getAppDatabase$ticketco_1063_prodRelease().itemDao().getById(id).getUsed());
    }

    @Test
    public void cloudTicketCheckInAndOutAreStoredLocally() {
        openScanner();
        main.findViewById(R.id.btManual).performClick();
        waitAt(main, R.id.validationEventsFragment);
        clickRow(main, R.id.rvEvents, "Harbour Concert");
        waitAt(main, R.id.ticketsFragment);
        // abc124 is a VIP ticket, validated over the cloud
        clickRow(main, R.id.rvTickets, "abc124");
        waitAt(main, R.id.ticketDetailsFragment);
        // Check in, out, in: each step waits for the local used value and the button label to
        // agree. The loop ends checked in, which the scan of abc124 below relies on.
        for (long used : new long[] {1, 0, 1}) {
            main.findViewById(R.id.btAction).performClick();
            TestSupport.waitFor("the local row used " + used, () -> Long.valueOf(used).equals(usedLocally(7002))
                    && text(R.id.btAction).equals(main.getString(used == 1 ? R.string.check_out : R.string.check_in)));
        }
        // Pops back to the scanner but keeps it on the stack (inclusive is false).
        nav.popBackStack(R.id.scannerFragment, false);
        waitAt(main, R.id.scannerFragment);
        typeRef("abc124");
        waitAt(main, R.id.ticketQuickDetailsFragment);
        assertEquals(main.getString(R.string.STR_TICKET_VALIDATED_AND_CHECKED_IN), text(R.id.tvInfo));
    }

    @Test
    public void groupTicketShowsItsTicketsAndEachCanBeCheckedIn() {
        openScanner();
        typeRef("GRP42");
        waitAt(main, R.id.groupItemsFragment);
        RecyclerView items = main.findViewById(R.id.rvItems);
        // Exactly two attached rows are required, and one of them must show "Adult".
        TestSupport.waitFor("the group's tickets", () -> items.getChildCount() == 2 && rowWith(items, "Adult") != null);
        TestSupport.screenshot(main, "jobs-group");
        main.findViewById(R.id.btUncheckAll).performClick();
        // The label ends with a ticket count; after the uncheck-all press the test expects 2.
        assertEquals(main.getString(R.string.STR_USE) + " 2", text(R.id.btUse));
        main.findViewById(R.id.btUse).performClick();
        waitAt(main, R.id.scannerFragment);
        // Both group tickets must reach the backend as used.
        syncUntilUsed("7003", "7004");
    }

    @Test
    public void timeSlotTicketForAnotherDayIsReportedAsNotForNow() {
        openScanner();
        typeRef("spt003");
        waitAt(main, R.id.ticketTimeSlotDetailsFragment);
        RecyclerView details = main.findViewById(R.id.recycler);
        TestSupport.waitFor("the slot details", () -> rowWith(details, "Museum Visit") != null);
        TestSupport.screenshot(main, "jobs-time-slot");
        // the slot is tomorrow: its badges are marked as wrong for now, yet the ticket can still be checked in by hand
        boolean wrongBadge = false;
        // Each badge is a ViewGroup whose first child carries the background. getCreatedFromResId
        // tells which drawable it was inflated from, so the error drawable marks a badge as wrong.
        for (int i = 0; i < details.getChildCount(); i++) {
            View badge = details.getChildAt(i);
            if (badge instanceof android.view.ViewGroup && ((android.view.ViewGroup) badge).getChildCount() > 0) {
                View text = ((android.view.ViewGroup) badge).getChildAt(0);
                wrongBadge |= text.getBackground() != null
                        && shadowOf(text.getBackground()).getCreatedFromResId() == R.drawable.bg_rounded_corner_error;
            }
        }
        assertTrue("a badge marked wrong", wrongBadge);
        // The button still offers a check-in despite the wrong slot.
        assertEquals(main.getString(R.string.STR_CHECK_IN), text(R.id.btAction));
    }
    @Test
    public void seasonPassListsItsTicketsWhichCanBeValidated() {
        openScanner();
        typeRef("sp0001");
        waitAt(main, R.id.seasonPassListFragment);
        RecyclerView list = main.findViewById(R.id.rvList);
        TestSupport.waitFor("the pass's tickets", () -> rowWith(list, "spt001") != null && rowWith(list, "spt002") != null);
        TestSupport.screenshot(main, "jobs-season-pass");
        // Only spt001's check mark is pressed, which enables the check-in/out button.
        rowWith(list, "spt001").findViewById(R.id.ivCheck).performClick();
        assertTrue(main.findViewById(R.id.btCheckInOut).isEnabled());
        main.findViewById(R.id.btCheckInOut).performClick();
        waitAt(main, R.id.scannerFragment);
        syncUntilUsed("7006");
        // 7007 was not selected, so it must stay unused on the backend.
        assertTrue(backendGet(backend, "items/7007").contains("\"used\":0"));
    }

    @Test
    public void nfcCardTappedOnTheScannerIsLookedUp() {
        backend.stop();
        backend = JobsSupport.startBackendWith(data -> data.getAsJsonArray("fan_cards").add(com.google.gson.JsonParser.parseString(
                "{\"_mifare_id\": \"0C0FEEE0\", \"uuid\": \"fan-uuid-0003\", \"ban\": true, \"first_name\": \"LOCAL_MIAFRE_ID\"}")));
        openScanner();
        // A tag-discovered intent carrying the tag id, delivered to the running activity through
        // the stored controller the way a tap on the reader would arrive.
        Intent tag = new Intent(android.nfc.NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(android.nfc.NfcAdapter.EXTRA_ID, new byte[] {0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3});
        controller.newIntent(tag);
        View panel = main.findViewById(R.id.fastPanel);
        // The holder's name appears in the scanner's fast panel without leaving the scanner.
        TestSupport.waitFor("the card holder", () -> holds(panel, "Mona"));
        TestSupport.screenshot(main, "jobs-nfc-member");
        // a card marked as a local mifare ID is still checked for a ban
        controller.newIntent(new Intent(android.nfc.NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(android.nfc.NfcAdapter.EXTRA_ID, new byte[] {0x0C, 0x0F, (byte) 0xEE, (byte) 0xE0}));
        TestSupport.waitFor("the local card's ban", () -> holds(panel, "banned"));

        Intent banned = new Intent(android.nfc.NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(android.nfc.NfcAdapter.EXTRA_ID, new byte[] {0x0B, (byte) 0xAD, (byte) 0xC0, (byte) 0xDE});
        controller.newIntent(banned);
        // A third tag, expected to show a ban with the holder's name.
        TestSupport.waitFor("the ban", () -> holds(panel, "Rask banned"));
        TestSupport.screenshot(main, "jobs-nfc-banned");
    }
    @Test
    public void continuousModeFromSettingsChecksInInlineOnTheScanner() {
        // Starts from the dashboard without openScanner, because the mode must be set in settings
        // before the scanner opens.
        main = startSynced(backend);
        nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        main.findViewById(R.id.btSettings).performClick();
        waitAt(main, R.id.settingsFragment);
        main.findViewById(R.id.tvContScan).performClick();
        waitAt(main, R.id.conScanFragment);
        // Selects continuous scanning on the mode screen.
        main.findViewById(R.id.rbContScan).performClick();
        TestSupport.screenshot(main, "jobs-continuous-mode");
        // Pops back to the dashboard and keeps it, so Verify can be pressed again.
        nav.popBackStack(R.id.dashboardFragment, false);
        waitAt(main, R.id.dashboardFragment);
        main.findViewById(R.id.btRoleVerify).performClick();
        waitAt(main, R.id.scannerFragment);

        typeRef("abc123");
        View panel = main.findViewById(R.id.fastPanel);
        TestSupport.waitFor("the inline panel", () -> holds(panel, "Ola Nordmann"));
        TestSupport.screenshot(main, "jobs-continuous-valid");
        // In continuous mode the result shows inline: the app stays on the scanner instead of
        // opening ticket details.
        assertEquals(R.id.scannerFragment, nav.getCurrentDestination().getId());
        syncUntilUsed("7001");
    }
    @Test
    public void expiredMembershipSaysWhy() {
        backend.stop();
        // Moves the membership's valid_till from 300 days ahead to one day ago in the default
        // data.
        String data = BackendStandIn.Companion.defaultData().replace("\"valid_till\": \"@now+300d\"", "\"valid_till\": \"@now-1d\"");
        backend = new BackendStandIn(data, 0).start();
        System.setProperty("ticketco.server", backend.getBaseUrl());
        openScanner();
        typeRef("mem001");
        waitAt(main, R.id.ticketQuickDetailsFragment);
        TestSupport.screenshot(main, "jobs-membership-expired");
        assertEquals("Mona Lie", text(R.id.tvUser));
        assertEquals(main.getString(R.string.STR_TIME_EXPIRED), text(R.id.tvInfo));
    }
    @Test
    public void cashlessWristbandAtTheTicketScannerSaysToEnableCashlessMode() {
        openScanner();
        typeRef("cf0001");
        // A cashless wristband only raises an alert; the scanner stays open.
        assertEquals(main.getString(R.string.STR_THIS_IS_CASH_FREE_ENABLE_MODE), alertText());
        assertEquals(R.id.scannerFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void photoOfTheHolderIsTakenWithTheCameraAppAndQueuedForUpload() throws Exception {
        openScanner();
        // the camera app (a device app): answers ACTION_IMAGE_CAPTURE by writing a JPEG to the output it is given
        Intent capture = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // Registers an activity for the capture intent so the package manager can resolve it when
        // the app asks for a camera app.
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(capture, camera);

        typeRef("abc123");
        waitAt(main, R.id.ticketQuickDetailsFragment);
        main.findViewById(R.id.btMakePhoto).performClick();
        // Robolectric records the started intent instead of launching anything, so the test plays
        // the camera app itself.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // The app must pass an output location; the result comes back through that file, not
        // through the result data.
        assertNotNull(started.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT));
        java.io.File pictures = main.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(android.graphics.Color.BLUE);
        // The fake camera writes its JPEG to temp/tmpFullSizeImage.jpg under the app's pictures
        // directory.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(pictures, "temp/tmpFullSizeImage.jpg"))) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with null data, as a camera app that wrote to the given output would return.
        shadowOf(main).receiveResult(started.intent, android.app.Activity.RESULT_OK, null);

        // The kept photo is named after the ticket's reference number.
        java.io.File kept = new java.io.File(pictures, "abc123.jpg");
        TestSupport.waitFor("the resized photo", kept::exists);
        no.peldero.ticketco.models.db.AppDatabase db = new no.peldero.ticketco.helpers.ItemProcessor().getAppDatabase$ticketco_1063_prodRelease();
        // A single-thread executor runs the DAO query away from the main thread; get() blocks the
        // poll until it returns.
        java.util.concurrent.ExecutorService io = java.util.concurrent.Executors.newSingleThreadExecutor();
        TestSupport.waitFor("the upload queue entry", () -> {
            try {
                no.peldero.ticketco.models.item.AttachmentState state =
                        io.submit(() -> db.attachmentStateDao().getByRefNumber("abc123")).get();
                // The upload queue entry must exist for abc123 with the state "added".
                return state != null && "added".equals(state.getState());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        io.shutdown();
    }
}
