/*
 * Robolectric tests drive the app through the JobsSupport and AccountJobsTest helpers, then check
 * what reached a local BackendStandIn. setUp starts a default backend, and tearDown stops whatever
 * instance the field holds at the end, so a test may swap it for one built from changed data. Each
 * test signs in and picks the "Main gate" department before it checks its job, because that choice
 * starts syncing and the file service.
 */
package no.peldero.ticketco.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import no.peldero.ticketco.R;
import no.peldero.ticketco.TestSupport;
import no.peldero.ticketco.core.AppState;
import no.peldero.ticketco.core.SyncFilesService;
import no.peldero.ticketco.core.SyncNotificator;
import no.peldero.ticketco.stubs.backend.BackendStandIn;
import no.peldero.ticketco.ui.activity.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import timber.log.Timber;

/** Work without a screen: the photo upload service and the sync notification. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundJobsTest {

    /**
     * The log-shipping test reassigns this field, so tearDown stops the backend that test started,
     * not the one from setUp.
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

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void ticketPhotoIsUploadedByTheFileService() throws IOException {
        MainActivity main = JobsSupport.signIn();
        AccountJobsTest.chooseDepartment(main, "Main gate");
        // Robolectric records started services instead of running them, so the intent is taken
        // here and used below to build and start the service by hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyncFilesService.class.getName(), started.getComponent().getClassName());

        File photo = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "abc123.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The array holds seven bytes, the count the assertion below expects the backend to
            // hold for this file name.
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});
        }
        SyncFilesService service = Robolectric.buildService(SyncFilesService.class, started).create().get();
        // buildService(...).create() only runs onCreate, so onStartCommand is called here, with
        // start id 1, to begin the upload.
        service.onStartCommand(started, 0, 1);
        TestSupport.waitFor("the photo upload", () -> backend.getState().getUploads().containsKey("abc123.jpg"));
        assertEquals(Integer.valueOf(7), backend.getState().getUploads().get("abc123.jpg"));
        // The service is expected to delete the picture once the backend has it, so this wait ends
        // when the file is gone.
        TestSupport.waitFor("the local copy to be removed", () -> !photo.exists());
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertTrue(shown != null);
    }

    /** The app's log files go to Elastic's bulk API (here the stand-in) once a batch is full, on the one-minute timer. */
    @Test
    public void fullLogBatchIsShippedToElasticAndRemoved() throws IOException {
        // The default backend is replaced because this one must listen on a port known in advance:
        // the same address goes into the user data as the log host.
        backend.stop();
        int port;
        // Port 0 lets the system pick a free loopback port, and the socket is closed at once so
        // the backend can bind that port.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        JsonObject aws = new JsonObject();
        aws.addProperty("host", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/");
        aws.addProperty("access_key", "AKIDSTANDIN");
        aws.addProperty("secret_key", "stand-in-secret");
        JsonObject data = JsonParser.parseString(BackendStandIn.Companion.defaultData()).getAsJsonObject();
        // Only the first user gets the log settings, and its host points back at this same
        // backend, so shipped batches show up in getBulks.
        data.getAsJsonArray("users").get(0).getAsJsonObject().add("es_logs_aws", aws);
        backend = new BackendStandIn(data.toString(), port).start();
        System.setProperty("ticketco.server", backend.getBaseUrl());

        // one process, one App: Timber's forest is static, so the trees that earlier tests' apps planted are uprooted
        java.util.List<Timber.Tree> trees = Timber.forest();
        // With four trees, for example, subList(0, 2) uproots the first two and keeps the last
        // two. With fewer than two trees the end index is negative and subList throws.
        trees.subList(0, trees.size() - 2).forEach(Timber::uproot);
        MainActivity main = JobsSupport.syncedDashboard(backend);
        File logs = new File(main.getFilesDir(), "elastic/logs");
        // a batch file takes 50 entries, then the app starts the next one; each sync by hand logs a few
        for (int i = 0; i < 10 && logs.list().length < 2; i++) {
            // A second file in the directory means the first batch has been closed. The loop tries
            // at most ten manual syncs and waits for the backend to go quiet after each one.
            JobsSupport.tap(main, R.id.btSyncDatabase);
            JobsSupport.waitForQuietSync(backend);
        }
        File[] files = logs.listFiles();
        // File compares by path, so after sorting, files[0] is the batch file whose deletion the
        // next wait watches.
        Arrays.sort(files);
        // 130 seconds covers more than two runs of the one-minute timer.
        TestSupport.waitFor("the full batch to be shipped", 130_000, () -> !files[0].exists());
        String logsIndex = "{\"index\":{\"_index\":\"android-logs\"";
        // A body must hold the index action line and a message from the first sync. The check
        // after it counts action lines by splitting with limit -1, which keeps trailing empty
        // pieces, so a body with 50 of them splits into 51 pieces.
        assertTrue(backend.getBulks().stream().anyMatch(b -> b.contains(logsIndex) && b.contains("Start initial synchronization")));
        // only full batches are sent: the file still being written stays (the app's 30 s sync keeps logging meanwhile)
        backend.getBulks().stream().filter(b -> b.contains(logsIndex))
                .forEach(b -> assertEquals(50, b.split(java.util.regex.Pattern.quote(logsIndex), -1).length - 1));
    }

    @Test
    public void syncReportsItsStateInTheNotification() {
        MainActivity main = JobsSupport.signIn();
        AccountJobsTest.chooseDepartment(main, "Main gate");
        // The notification is looked up by the id SyncNotificator exposes, and only after the
        // first sync reaches FULLY_SYNCED.
        TestSupport.waitFor("the first sync", () -> AppState.instance.getSyncState() == AppState.SyncState.FULLY_SYNCED);
        TestSupport.waitFor("the idle notification", () -> {
            Notification n = shadowOf(notifications()).getNotification(SyncNotificator.INSTANCE.getSYNC_NOTIFICATION_ID());
            return n != null && "Idle".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT));
        });
        assertFalse(shadowOf(notifications()).getAllNotifications().isEmpty());
    }
}
