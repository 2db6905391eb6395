package no.peldero.ticketco.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalTime;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import no.peldero.ticketco.R;
import no.peldero.ticketco.TestSupport;
import no.peldero.ticketco.stubs.backend.BackendStandIn;
import no.peldero.ticketco.ui.activity.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Time-slot tickets scanned today: a slot under way and a slot later today are told apart on the details screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimeSlotJobsTest {

    private BackendStandIn backend;
    private MainActivity main;

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A test-local copy of the stand-in data with three museum tickets for today, relative to now, kept inside today. */
    private static void addTodaysSlots(JsonObject data) {
        // Minutes since midnight; at 10:00 this is 600, and toMidnight is 1440 - 600 = 840.
        int sinceMidnight = LocalTime.now().toSecondOfDay() / 60;
        int toMidnight = 24 * 60 - sinceMidnight;
        // Both offsets are clamped to between 1 and 60 minutes. At 10:00, before = min(60, 300) =
        // 60 and after = min(60, 280) = 60. At 00:10, before = 5, so the ended slot starts at
        // now-10m, which is midnight.
        int before = Math.max(1, Math.min(60, sinceMidnight / 2));
        int after = Math.max(1, Math.min(60, toMidnight / 3));
        // 4131 spans now, 4141 starts when 4131 ends, and 4151 ended one minute ago; at 10:00
        // these are 09:00-11:00, 11:00-12:00 and 08:00-09:59.
        data.getAsJsonArray("item_types").add(itemType(4131, "@now-" + before + "m", "@now+" + after + "m"));
        data.getAsJsonArray("item_types").add(itemType(4141, "@now+" + after + "m", "@now+" + (2 * after) + "m"));
        data.getAsJsonArray("item_types").add(itemType(4151, "@now-" + (2 * before) + "m", "@now-1m"));
        // All three tickets are unused and belong to order 9006, so none is refused as already
        // checked in.
        data.getAsJsonArray("items").add(JsonParser.parseString("{\"id\": 7011, \"first_name\": \"Anne\", \"last_name\": \"Dahl\","
                + " \"uuid\": \"7b9f6a2e-0011-4c1e-9a1d-000000007011\", \"ref_number\": \"slt001\", \"item_type_id\": 4131,"
                + " \"order_id\": 9006, \"used\": 0}"));
        data.getAsJsonArray("items").add(JsonParser.parseString("{\"id\": 7012, \"first_name\": \"Anne\", \"last_name\": \"Dahl\","
                + " \"uuid\": \"7b9f6a2e-0012-4c1e-9a1d-000000007012\", \"ref_number\": \"slt002\", \"item_type_id\": 4141,"
                + " \"order_id\": 9006, \"used\": 0}"));
        data.getAsJsonArray("items").add(JsonParser.parseString("{\"id\": 7013, \"first_name\": \"Anne\", \"last_name\": \"Dahl\","
                + " \"uuid\": \"7b9f6a2e-0013-4c1e-9a1d-000000007013\", \"ref_number\": \"slt003\", \"item_type_id\": 4151,"
                + " \"order_id\": 9006, \"used\": 0}"));
        data.getAsJsonArray("orders").add(JsonParser.parseString("{\"id\": 9006, \"created_at\": \"@now-1d\", \"event_id\": 104,"
                + " \"item_ids\": [7011, 7012, 7013], \"_status\": \"confirmed\", \"_payments\": {\"cash\": \"240.00\"}, \"receipt_number\": 6}"));
    }

    private static JsonObject itemType(long id, String from, String to) {
        JsonObject type = JsonParser.parseString("{\"id\": " + id + ", \"title\": \"Museum entry\", \"entity_id\": 104, \"type\": \"ticket\","
                + " \"sync\": \"app\", \"retail_price\": \"120.00\", \"item_price\": \"120.00\", \"item_fee\": \"0.00\", \"item_vat\": \"0.00\","
                + " \"quantity\": 1, \"amount\": 20, \"max_items_per_order\": 10, \"index\": 3, \"capacity_name\": \"Entry\"}").getAsJsonObject();
        // The slot times are added as properties after parsing, because they vary with the current
        // time while the rest of the type is fixed.
        type.addProperty("time_slot_from_at", from);
        type.addProperty("time_slot_to_at", to);
        return type;
    }

    /** Types the ref number on the scanner and returns the backgrounds of the badges the time-slot details show. */
    private Set<Integer> badgesOf(String ref) {
        ((EditText) main.findViewById(R.id.etRefCode)).setText(ref);
        main.findViewById(R.id.btSend).performClick();
        // Typing the reference and pressing send goes to the details fragment, which must be
        // reached before its recycler is read.
        ValidationJobsTest.waitAt(main, R.id.ticketTimeSlotDetailsFragment);
        RecyclerView details = main.findViewById(R.id.recycler);
        TestSupport.waitFor("the slot details", () -> ValidationJobsTest.rowWith(details, "Museum Visit") != null);
        TestSupport.screenshot(main, "jobs-time-slot-" + ref);
        // Every one of these tickets must still offer check-in; only the badge colour tells the
        // slots apart.
        assertEquals(main.getString(R.string.STR_CHECK_IN), String.valueOf(((TextView) main.findViewById(R.id.btAction)).getText()));
        Set<Integer> badges = new HashSet<>();
        // A row counts only if it is a ViewGroup whose first child has a background created from
        // one of the three badge drawables; other rows and backgrounds are ignored. The result is
        // a set, so repeated badges of one colour count once.
        for (int i = 0; i < details.getChildCount(); i++) {
            View row = details.getChildAt(i);
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 0
                    && ((ViewGroup) row).getChildAt(0).getBackground() != null) {
                int made = shadowOf(((ViewGroup) row).getChildAt(0).getBackground()).getCreatedFromResId();
                if (made == R.drawable.bg_rounded_corner_success || made == R.drawable.bg_rounded_corner_warning
                        || made == R.drawable.bg_rounded_corner_error) {
                    badges.add(made);
                }
            }
        }
        // Closing and waiting for the scanner lets badgesOf be called again in the same test, as
        // the first test does.
        main.findViewById(R.id.btClose).performClick();
        ValidationJobsTest.waitAt(main, R.id.scannerFragment);
        return badges;
    }

    private void openScannerWithTodaysSlots() {
        backend = JobsSupport.startBackendWith(TimeSlotJobsTest::addTodaysSlots);
        main = ValidationJobsTest.startSynced(backend);
        main.findViewById(R.id.btRoleVerify).performClick();
        ValidationJobsTest.waitAt(main, R.id.scannerFragment);
    }

    @Test
    public void slotUnderWayIsReportedInProgressAndSlotLaterTodayAsValid() {
        openScannerWithTodaysSlots();
        Set<Integer> underWay = badgesOf("slt001");
        // The ticket whose slot is under way shows only the warning badge.
        assertEquals(Collections.singleton(R.drawable.bg_rounded_corner_warning), underWay);
        Set<Integer> early = badgesOf("slt002");
        // The ticket whose slot starts later today shows only the success badge.
        assertEquals(Collections.singleton(R.drawable.bg_rounded_corner_success), early);
    }

    @Test
    public void slotThatEndedEarlierTodayIsWrong() {
        openScannerWithTodaysSlots();
        // The ticket whose slot ended earlier today shows only the error badge.
        assertEquals(Collections.singleton(R.drawable.bg_rounded_corner_error), badgesOf("slt003"));
    }
}
