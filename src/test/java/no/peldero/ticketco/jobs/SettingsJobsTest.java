/*
 * Drives the settings screen of MainActivity under Robolectric against a BackendStandIn that is
 * started before each test and stopped after it. Every test enters through settings(), which syncs
 * the dashboard and taps the settings button. Each test then works a sub-screen and checks the
 * navigation destination, the row summary and AppState. JobsSupport.restartProcessState shows that
 * the chosen scanner mode, time-slot switch and cashless event outlast a rebuilt process state.
 */
package no.peldero.ticketco.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import no.peldero.ticketco.R;
import no.peldero.ticketco.TestSupport;
import no.peldero.ticketco.core.AppState;
import no.peldero.ticketco.stubs.backend.BackendStandIn;
import no.peldero.ticketco.ui.activity.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The settings screen, choosing the cashless event among them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {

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
     * Asserts arrival at settingsFragment here, so a later failure points at the screen under test
     * rather than at navigation.
     */
    private MainActivity settings() {
        MainActivity main = JobsSupport.syncedDashboard(backend);
        JobsSupport.tap(main, R.id.btSettings);
        assertEquals(R.id.settingsFragment, JobsSupport.destination(main));
        return main;
    }

    /**
     * Assumes the view with this id exists and is a TextView; otherwise the cast or getText fails.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void scannerModeAndDailyTimeSlotsAreSavedAndTheDeviceIdShown() {
        MainActivity main = settings();
        String deviceId = text(main, R.id.tvAdditionalInfo);
        // The device-id row must end in ": " followed by the serial number from AppState.
        assertTrue(deviceId, deviceId.endsWith(": " + AppState.instance.getDeviceSerialNum()));
        assertTrue(deviceId, AppState.instance.getDeviceSerialNum().startsWith("7-"));
        TestSupport.screenshot(main, "jobs-settings");

        // The scanner mode is picked on its own screen; back must return to settings, whose row
        // then names continuous scanning.
        JobsSupport.tap(main, R.id.tvContScan);
        assertEquals(R.id.conScanFragment, JobsSupport.destination(main));
        JobsSupport.tap(main, R.id.rbContScan);
        TestSupport.screenshot(main, "jobs-scanner-mode");
        JobsSupport.back(main);
        assertEquals(R.id.settingsFragment, JobsSupport.destination(main));
        assertTrue(text(main, R.id.tvContScan), text(main, R.id.tvContScan).contains(main.getString(R.string.continuous_scanning)));

        // One tap is expected to turn the switch on, so the test relies on it starting off.
        JobsSupport.tap(main, R.id.swDailyTimeSlots);
        assertTrue(AppState.instance.getShowDailyTimeSlots());

        // Reads AppState again after the rebuild; scan mode 1 is the value expected once
        // rbContScan was chosen.
        JobsSupport.restartProcessState();
        assertEquals(1, AppState.instance.getScanMode());
        assertTrue(AppState.instance.getShowDailyTimeSlots());
    }

    @Test
    public void productDeclarationOpensTheLinkTheBackendGives() {
        MainActivity main = settings();
        // Drops activity starts left by earlier steps, so only the start caused by the tap can be
        // read below.
        shadowOf(main).clearNextStartedActivities();
        JobsSupport.tap(main, R.id.tvProductDeclaration);
        // Polled, because the link is fetched from the backend before the viewer starts.
        TestSupport.waitFor("the viewer to be opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The URL must lie under the backend's base URL, which shows the link came from the
        // backend.
        assertTrue(view.getDataString(), view.getDataString().startsWith(backend.getBaseUrl() + "/"));
    }

    @Test
    public void cashlessEventIsChosenFromTheSyncedEvents() {
        MainActivity main = settings();
        JobsSupport.tap(main, R.id.tvCashFree);
        assertEquals(R.id.chooseEventFragment, JobsSupport.destination(main));
        RecyclerView events = main.findViewById(R.id.rvEvents);
        // The list fills asynchronously; getChildCount counts only attached rows, so an event
        // outside the laid-out rows is never clicked.
        TestSupport.waitFor("the events", () -> events.getChildCount() > 0);
        TestSupport.screenshot(main, "jobs-choose-cashless-event");
        for (int i = 0; i < events.getChildCount(); i++) {
            TextView title = events.getChildAt(i).findViewById(R.id.tvTitle);
            // contentEquals compares with the CharSequence from getText; every row with this title
            // is clicked.
            if ("Harbour Concert".contentEquals(title.getText())) {
                events.getChildAt(i).performClick();
            }
        }
        // If no row matched, nothing is selected and this line fails.
        assertEquals(101L, AppState.instance.getSelectedEvent().getId());
        JobsSupport.back(main);
        assertEquals(R.id.settingsFragment, JobsSupport.destination(main));
        assertTrue(text(main, R.id.tvCashFree), text(main, R.id.tvCashFree).contains("Harbour Concert"));

        JobsSupport.restartProcessState();
        assertEquals(101L, AppState.instance.getSelectedEvent().getId());
    }
}
