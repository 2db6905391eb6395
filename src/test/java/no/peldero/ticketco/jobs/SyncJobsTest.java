/*
 * Checks that the local Room database follows the backend through a first sync, an incremental
 * sync carrying an offline check-in, erase-and-resync, and a sync against a stopped backend. Each
 * test starts from JobsSupport.syncedDashboard. While a test runs, shown ProgressEventBus messages
 * are collected. The backend's request log is cut at a mark taken before a step, so only that
 * step's calls are checked. Database reads go through JobsSupport.offMain.
 */
package no.peldero.ticketco.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import io.reactivex.disposables.Disposable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import no.peldero.ticketco.R;
import no.peldero.ticketco.TestSupport;
import no.peldero.ticketco.bus.ProgressEventBus;
import no.peldero.ticketco.core.AppState;
import no.peldero.ticketco.helpers.CheckInOutProcessor;
import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.models.item.ItemEntity;
import no.peldero.ticketco.stubs.backend.BackendStandIn;
import no.peldero.ticketco.ui.activity.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The offline database follows the backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SyncJobsTest {

    private BackendStandIn backend;
    /**
     * A copy-on-write list lets the bus append while the test thread iterates it.
     */
    private final List<String> progress = new CopyOnWriteArrayList<>();
    private Disposable progressWatch;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // Only messages with getShow() true are kept; hide notices are skipped.
        progressWatch = ProgressEventBus.getInstance().getBusObservable().subscribe(p -> {
            if (p.getShow()) {
                progress.add(p.getMessage());
            }
        });
    }

    @After
    public void tearDown() {
        // The bus is a singleton, so without dispose this subscription would keep filling the list
        // after the test ends.
        progressWatch.dispose();
        backend.stop();
    }

    private static AppDatabase db(MainActivity main) {
        return main.getMSyncProcessor().getAppDatabase$ticketco_1063_prodRelease();
    }

    /** How many entries of this list the backend's data file holds. */
    private static Integer inData(String list) {
        // Counts the JSON array named list in the default data; a missing key gives null from
        // getAsJsonArray and then a NullPointerException.
        return com.google.gson.JsonParser.parseString(BackendStandIn.Companion.defaultData()).getAsJsonObject().getAsJsonArray(list).size();
    }

    private MainActivity syncedDashboard() {
        return JobsSupport.syncedDashboard(backend);
    }

    /**
     * Looks only at entries logged from index from on and keeps those starting with prefix; for
     * example, with from 12 and a log of 15 lines, entries 12 to 14 are checked.
     */
    private List<String> requestsAfter(int from, String prefix) {
        List<String> log = JobsSupport.log(backend);
        return log.subList(from, log.size()).stream()
                .filter(l -> l.startsWith(prefix)).collect(Collectors.toList());
    }

    /** Checks the ticket in on this device, as the scanner does without network. */
    private static void checkInOffline(MainActivity main, long itemId) {
        // Reads the ticket off the main thread, then checks it in through the same processor the
        // scanner uses.
        ItemEntity ticket = JobsSupport.offMain(() -> db(main).itemDao().getById(itemId));
        new CheckInOutProcessor().checkIn(ticket, 1);
        // Waits for exactly one changed item, so it assumes none were pending before.
        TestSupport.waitFor("the local check-in", () -> Integer.valueOf(1).equals(JobsSupport.offMain(() -> db(main).itemDao().getChangedItemsCount())));
    }

    @Test
    public void firstSyncFillsTheDatabaseAndShowsTheStateOnTheDashboard() {
        MainActivity main = syncedDashboard();
        assertEquals(inData("events"), JobsSupport.offMain(() -> db(main).eventDao().getAll().size()));
        assertEquals(inData("items"), JobsSupport.offMain(() -> db(main).itemDao().getAll().size()));
        assertTrue(progress.toString(), progress.stream().anyMatch(m -> m.contains("Items...Load")));

        TextView syncButton = main.findViewById(R.id.btSyncDatabase);
        // Index 1 of getCompoundDrawables is the top drawable; the yellow refresh icon is expected
        // after a full sync.
        assertEquals(R.drawable.refresh_32dp_yellow, shadowOf(syncButton.getCompoundDrawables()[1]).getCreatedFromResId());
        String lastSync = ((TextView) main.findViewById(R.id.tvLastSyncTime)).getText().toString();
        assertTrue(lastSync, lastSync.startsWith(main.getString(R.string.STR_LAST_SYNC)));
        assertTrue("reports open after a full sync", main.findViewById(R.id.btRoleReports).isEnabled());
        TestSupport.screenshot(main, "jobs-synced-dashboard");
    }

    @Test
    public void laterSyncAsksOnlyForChangesAndUploadsAnOfflineCheckIn() {
        MainActivity main = syncedDashboard();
        checkInOffline(main, 7001L);

        // Log size before the tap; requestsAfter then sees only this sync's requests.
        int mark = backend.getLog().size();
        JobsSupport.tap(main, R.id.btSyncDatabase);
        // The changed count drops to zero once the upload has been applied locally.
        TestSupport.waitFor("the check-in to be uploaded", () -> Integer.valueOf(0).equals(JobsSupport.offMain(() -> db(main).itemDao().getChangedItemsCount())));
        TestSupport.screenshot(main, "jobs-incremental-sync");

        List<String> uploads = requestsAfter(mark, "PUT /api/v1/items/sync");
        assertFalse(uploads.isEmpty());
        // Every upload must carry synchronized_at, marking an incremental request.
        assertTrue(uploads.toString(), uploads.stream().allMatch(l -> l.contains("synchronized_at=")));
        List<String> events = requestsAfter(mark, "GET /api/v1/events");
        // The isEmpty check keeps allMatch from passing on an empty list.
        assertTrue(events.toString(), !events.isEmpty() && events.stream().allMatch(l -> l.contains("synchronized_at=")));
        // The uploaded check-in stays recorded as used once the sync has run.
        assertEquals(Long.valueOf(1), JobsSupport.offMain(() -> db(main).itemDao().getById(7001L).getUsed()));
        assertEquals(inData("events"), JobsSupport.offMain(() -> db(main).eventDao().getAll().size()));
    }

    @Test
    public void eraseAndSyncAsksFirstWhenChangesArePending() {
        MainActivity main = syncedDashboard();
        checkInOffline(main, 7001L);
        JobsSupport.tap(main, R.id.btSettings);
        assertEquals(R.id.settingsFragment, JobsSupport.destination(main));

        int mark = backend.getLog().size();
        JobsSupport.tap(main, R.id.tvEraseAndSyncDatabase);
        TestSupport.waitFor("the warning", () -> ShadowDialog.getLatestDialog() != null);
        String message = ((TextView) JobsSupport.latestAlert().findViewById(android.R.id.message)).getText().toString();
        // The warning must show the single pending check-in made above.
        assertTrue(message, message.contains("There are 1 not synced messages"));
        TestSupport.screenshot(main, "jobs-erase-warning");
        // Nothing has been refetched while the dialog waits for an answer.
        assertTrue("nothing erased before the answer", requestsAfter(mark, "GET /api/v1/items").isEmpty());

        JobsSupport.confirm(JobsSupport.latestAlert());
        JobsSupport.waitForQuietSync(backend);
        // An organizer request after the mark shows the database was rebuilt from the backend.
        assertTrue("rebuilt from the backend", !requestsAfter(mark, "GET /api/v1/organizer").isEmpty());
        assertEquals(Integer.valueOf(0), JobsSupport.offMain(() -> db(main).itemDao().getChangedItemsCount()));
        assertEquals(inData("items"), JobsSupport.offMain(() -> db(main).itemDao().getAll().size()));
    }

    @Test
    public void syncWithoutTheBackendShowsTheErrorState() {
        MainActivity main = syncedDashboard();
        // Stopping the backend after the first sync makes the next sync fail.
        backend.stop();
        JobsSupport.tap(main, R.id.btSyncDatabase);
        TestSupport.waitFor("the error state", () -> AppState.instance.getSyncState() == AppState.SyncState.WAS_ERROR);
        // Runs the main-thread work queued when the state changed, so the button's icon is updated
        // before it is read.
        ShadowLooper.idleMainLooper();
        TextView syncButton = main.findViewById(R.id.btSyncDatabase);
        assertEquals(R.drawable.refresh_32dp_red, shadowOf(syncButton.getCompoundDrawables()[1]).getCreatedFromResId());
        TestSupport.screenshot(main, "jobs-sync-error");
    }
}
