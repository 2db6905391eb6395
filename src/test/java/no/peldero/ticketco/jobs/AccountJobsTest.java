/*
 * Robolectric tests of account tasks, each against its own BackendStandIn: choosing a department
 * on the profile screen, restoring a saved user after a process restart, logging out (with the
 * extra warning when check-ins are not synced) and choosing a server from login, which restarts
 * the app. Tests reach their start point through JobsSupport, act by tapping views and check the
 * result in the UI, in AppState, in the user preferences and in the backend's request log. Steps
 * that end in background work are followed by TestSupport.waitFor.
 */
package no.peldero.ticketco.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import no.peldero.ticketco.R;
import no.peldero.ticketco.TestSupport;
import no.peldero.ticketco.core.AppState;
import no.peldero.ticketco.stubs.backend.BackendStandIn;
import no.peldero.ticketco.ui.activity.LoginActivity;
import no.peldero.ticketco.ui.activity.MainActivity;
import no.peldero.ticketco.ui.activity.ServersActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Restore the session, choose a department and see the permissions, log out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    /**
     * Fresh for each test, so a wait on its log only sees that test's requests.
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

    /** Taps the department row with this name on the profile screen, then Done. */
    static void chooseDepartment(MainActivity main, String name) {
        // Only rows laid out as children are searched, so the department must be on screen; with
        // no match, row stays null and the click throws, failing the test.
        RecyclerView list = main.findViewById(R.id.rvDepartments);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tvName);
            // contentEquals compares against the label's CharSequence as it is; if two rows match,
            // the last one wins.
            if (name.contentEquals(label.getText())) {
                row = list.getChildAt(i);
            }
        }
        row.performClick();
        JobsSupport.tap(main, R.id.btDone);
        // Runs pending main-thread work so the navigation after Done has happened before the
        // caller checks the destination.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The preferences file the app uses, named after the app_name string; the tests look for
     * USER_JSON and ORGANIZER_JSON in it.
     */
    private SharedPreferences userPrefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    @Test
    public void chooseDepartmentShowsThePermissionsAndSyncsForIt() {
        MainActivity main = JobsSupport.signIn();
        // The organizer has two departments, so sign-in lands on the profile screen to choose one.
        assertEquals(R.id.profileFragment, JobsSupport.destination(main));
        TestSupport.screenshot(main, "jobs-profile");
        // Done is hidden before any department has been chosen.
        assertEquals(View.GONE, main.findViewById(R.id.btDone).getVisibility());
        assertTrue(main.findViewById(R.id.tvSell).isEnabled());
        assertTrue(main.findViewById(R.id.tvValidate).isEnabled());
        assertFalse("can_access_web is false", main.findViewById(R.id.tvAdmin).isEnabled());
        assertEquals("North entrance, South entrance", ((TextView) main.findViewById(R.id.tvGates)).getText().toString());

        chooseDepartment(main, "Box office");
        assertEquals(R.id.dashboardFragment, JobsSupport.destination(main));
        // Box office has id 2 in the backend's data, and the sync must ask for events with that
        // id.
        assertEquals(2L, AppState.instance.getSelectedDepartment().getId());
        assertEquals("Box office", ((TextView) main.findViewById(R.id.tvDepartments)).getText().toString());
        // The events request is sent in the background after the choice, so the test waits for it
        // in the request log instead of checking at once.
        TestSupport.waitFor("the sync for the department", () ->
                JobsSupport.log(backend).stream().anyMatch(l -> l.startsWith("GET /api/v1/events") && l.contains("department_id=2")));
        TestSupport.screenshot(main, "jobs-dashboard");
    }

    @Test
    public void savedUserGoesStraightToTheDashboard() {
        MainActivity first = JobsSupport.signIn();
        chooseDepartment(first, "Main gate");
        first.finish();

        // After this, the new MainActivity must find the user and the department without a fresh
        // sign-in.
        JobsSupport.restartProcessState();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains every intent the launch started and fails if any of them opens the login screen.
        for (Intent started = shadowOf(main).getNextStartedActivity(); started != null; started = shadowOf(main).getNextStartedActivity()) {
            assertFalse("no login screen", String.valueOf(started.getComponent()).contains("LoginActivity"));
        }
        assertEquals(R.id.dashboardFragment, JobsSupport.destination(main));
        String user = ((TextView) main.findViewById(R.id.tvUserName)).getText().toString();
        assertTrue(user, user.contains("Test User"));
        // The department chosen before the restart comes back as well.
        assertEquals("Main gate", ((TextView) main.findViewById(R.id.tvDepartments)).getText().toString());
        assertEquals("Fjord Events", AppState.instance.getCurrentOrganizer().getPublicName());
        TestSupport.screenshot(main, "jobs-restored-dashboard");
    }

    @Test
    public void logOutReturnsToLoginWithoutTheSavedUser() {
        MainActivity main = JobsSupport.signIn();
        chooseDepartment(main, "Main gate");
        // Sign-out opens a confirmation dialog first; nothing is cleared until it is confirmed.
        JobsSupport.tap(main, R.id.btSignOut);
        TestSupport.screenshot(main, "jobs-logout-confirm");
        JobsSupport.confirm(JobsSupport.latestAlert());

        // The activity finishes once it has started login, so finishing marks the end of the
        // logout.
        TestSupport.waitFor("the login screen", main::isFinishing);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Both saved entries are removed, so a restart cannot restore the session.
        assertFalse(userPrefs().contains("USER_JSON"));
        assertFalse(userPrefs().contains("ORGANIZER_JSON"));
        assertNull(AppState.instance.getCurrentUser());
        // The session delete reaches the backend in the background, after the screen has already
        // changed.
        TestSupport.waitFor("the session to be deleted", () -> JobsSupport.log(backend).stream().anyMatch(l -> l.startsWith("DELETE /api/v1/sessions")));

        JobsSupport.restartProcessState();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With nothing saved, the launcher goes to login again.
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.screenshot(login, "jobs-login-after-logout");
    }

    @Test
    public void serverChosenFromLoginIsSavedAndTheAppRestarts() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        JobsSupport.tap(login, R.id.btServer);
        Intent toServers = shadowOf(login).getNextStartedActivity();
        assertEquals(ServersActivity.class.getName(), toServers.getComponent().getClassName());
        ServersActivity servers = Robolectric.buildActivity(ServersActivity.class, toServers).setup().get();
        RecyclerView list = servers.findViewById(R.id.rvServers);
        // The server list loads in the background; two rows are expected, and the saved server is
        // the second.
        TestSupport.waitFor("the servers", () -> list.getChildCount() == 2);
        TestSupport.screenshot(servers, "jobs-servers");
        View prod = list.getChildAt(1);
        assertEquals("eventhub.example", ((TextView) prod.findViewById(R.id.tvName)).getText().toString());
        assertTrue("the saved server (PROD by default) is marked", prod.findViewById(R.id.ivRadio).isSelected());
        assertFalse(list.getChildAt(0).findViewById(R.id.ivRadio).isSelected());

        // choosing a server logs out and restarts the process: System.exit is caught here
        SecurityManager previous = System.getSecurityManager();
        // Lets every other check pass but turns System.exit into an exception, so the test JVM
        // keeps running and the exit status can be read.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            list.getChildAt(0).performClick();
            // Reached only if the click did not call System.exit.
            org.junit.Assert.fail("choosing a server restarts the app");
        } catch (SecurityException restart) {
            assertEquals("System.exit(0)", restart.getMessage());
        } finally {
            // Puts the old manager back even when an assertion fails, so later tests run without
            // this one.
            System.setSecurityManager(previous);
        }
        android.app.AlarmManager alarms = (android.app.AlarmManager) servers.getSystemService(Context.ALARM_SERVICE);
        // The app schedules its relaunch with an alarm before exiting; that alarm's PendingIntent
        // must open MainActivity.
        Intent relaunch = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        // the restarted app reads the chosen server back
        AppState.instance.setSelectedServer(null);
        // With the selected server cleared just above, DEMO can only come from the preferences the
        // click wrote.
        AppState.instance.loadFromPrefs(servers);
        assertEquals(no.peldero.ticketco.core.Server.DEMO, AppState.instance.getSelectedServer());
    }

    @Test
    public void logOutWarnsAgainWhenCheckInsAreNotSynced() {
        MainActivity main = JobsSupport.syncedDashboard(backend);
        // The sync processor's database, used to change a ticket locally the way a scan would.
        no.peldero.ticketco.models.db.AppDatabase db = main.getMSyncProcessor().getAppDatabase$ticketco_1063_prodRelease();
        // Room rejects queries on the main thread by default, so each DAO call goes through
        // offMain.
        no.peldero.ticketco.models.item.ItemEntity ticket = JobsSupport.offMain(() -> db.itemDao().getById(7001L));
        // Checks ticket 7001 in once, which leaves exactly one changed item that has not been
        // uploaded.
        new no.peldero.ticketco.helpers.CheckInOutProcessor().checkIn(ticket, 1);
        TestSupport.waitFor("the local check-in", () -> Integer.valueOf(1).equals(JobsSupport.offMain(() -> db.itemDao().getChangedItemsCount())));

        JobsSupport.tap(main, R.id.btSignOut);
        androidx.appcompat.app.AlertDialog first = JobsSupport.latestAlert();
        // Confirming the first dialog makes the app look for unsynced changes, and with one found
        // it opens a second warning.
        JobsSupport.confirm(first);
        // Compares with the first dialog to tell when the new one has appeared.
        TestSupport.waitFor("the second warning", () -> JobsSupport.latestAlert() != first);
        String message = ((TextView) JobsSupport.latestAlert().findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("There are 1 not synced messages"));
        TestSupport.screenshot(main, "jobs-logout-unsynced-warning");
        assertTrue("still signed in until confirmed", userPrefs().contains("USER_JSON"));
        // The negative button cancels the logout, so the activity stays open and the saved user
        // stays.
        JobsSupport.latestAlert().getButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(main.isFinishing());
        assertTrue(userPrefs().contains("USER_JSON"));
        // the app's sync timer outlives the test: leave it no check-in to upload into a later test's backend
        JobsSupport.offMain(() -> {
            db.clearAllTables();
            return null;
        });
    }
}
