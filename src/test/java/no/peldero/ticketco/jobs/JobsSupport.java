package no.peldero.ticketco.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.function.Consumer;
import no.peldero.ticketco.stubs.backend.BackendStandIn;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import org.robolectric.RuntimeEnvironment;
import no.peldero.ticketco.R;
import no.peldero.ticketco.TestSupport;
import no.peldero.ticketco.core.App;
import no.peldero.ticketco.core.AppState;
import no.peldero.ticketco.ui.activity.LoginActivity;
import no.peldero.ticketco.ui.activity.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Steps the job tests share: signing in through the login screen, a process restart, dialogs. */
final class JobsSupport {

    static final String EMAIL = "test.user@login.example";
    static final String PASSWORD = "Secret123";

    private JobsSupport() {
    }

    /** A backend stand-in whose data file is changed first (as a stand-in setting would), set as the app's server. */
    static BackendStandIn startBackendWith(Consumer<JsonObject> change) {
        JsonObject data = JsonParser.parseString(BackendStandIn.Companion.defaultData()).getAsJsonObject();
        // Runs before start, so even the first request is served from the changed data.
        change.accept(data);
        BackendStandIn backend = new BackendStandIn(data.toString(), 0).start();
        System.setProperty("ticketco.server", backend.getBaseUrl());
        return backend;
    }

    /** Starts the launcher with no saved user, signs in on the login screen, returns the MainActivity it opens. */
    static MainActivity signIn() {
        return signInController().get();
    }

    /** The launcher, the login screen and the main activity that a right login starts. */
    static ActivityController<MainActivity> signInController() {
        // With no saved user the launcher starts LoginActivity. The assert fails at once if
        // earlier state left a user signed in.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toLogin = shadowOf(first).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.etPassword)).setText(PASSWORD);
        ((Button) login.findViewById(R.id.btSignIn)).performClick();
        // A successful login finishes the login activity. Only after that is the next intent
        // recorded.
        TestSupport.waitFor("the login to finish", login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        // Built from the login's intent, so MainActivity gets the extras the login put there.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /**
     * Signs in, picks the "Main gate" department and waits until the syncs that choice starts are
     * over: the state is FULLY_SYNCED and the backend has had no request for a second.
     */
    static MainActivity syncedDashboard(BackendStandIn backend) {
        MainActivity main = signIn();
        AccountJobsTest.chooseDepartment(main, "Main gate");
        waitForQuietSync(backend);
        return main;
    }

    static void waitForQuietSync(BackendStandIn backend) {
        // An array, so the lambda can update it. Slot 0 holds the last seen log size and slot 1
        // the time it last changed. A request at 5.2 s delays success to at least 6.2 s, and the
        // sync state and territory settings must also be ready.
        long[] last = {backend.getLog().size(), System.currentTimeMillis()};
        TestSupport.waitFor("the sync to finish", () -> {
            if (backend.getLog().size() != last[0]) {
                last[0] = backend.getLog().size();
                last[1] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - last[1] > 1000
                    && AppState.instance.getSyncState() == AppState.SyncState.FULLY_SYNCED
                    && AppState.instance.getTerritorySettings() != null;
        });
    }

    /** A copy of the requests the backend stand-in has served so far (its log grows on server threads). */
    static java.util.List<String> log(BackendStandIn backend) {
        java.util.List<String> log = backend.getLog();
        // The copy is taken under the list's own lock. It is consistent only if the server threads
        // lock the same list when they append.
        synchronized (log) {
            return new java.util.ArrayList<>(log);
        }
    }

    /** What a new process does before the launcher starts: App.onCreate builds AppState from the saved settings. */
    static void restartProcessState() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Replacing the singleton drops all in-memory state. Only what loadFromPrefs reads back
        // survives.
        AppState.instance = new AppState(app.getPrefsHelper$ticketco_1063_prodRelease());
        AppState.instance.loadFromPrefs(app);
    }

    static NavController nav(MainActivity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment);
    }

    static int destination(MainActivity main) {
        return nav(main).getCurrentDestination().getId();
    }

    /** The dialog shown last, which must be an open AppCompat alert. */
    static AlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        // Throws ClassCastException if the latest dialog is not an AppCompat AlertDialog.
        return (AlertDialog) dialog;
    }

    /** The first view of this class inside root, depth first, or null. */
    static <T extends View> T find(View root, Class<T> cls) {
        // Root itself counts and children are searched in order, so the outermost, first match
        // wins.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view inside root showing exactly this text, or null. */
    static View withText(View root, String text) {
        // Compares the whole text, not a substring. contentEquals also accepts a styled
        // CharSequence.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the action with this label in the dialog shown last (a bottom sheet or a list). */
    static void tapInLatestDialog(String label) {
        // A dismissed dialog stays the latest one until a new dialog is shown, so the wait
        // requires it to be showing and to offer the label.
        TestSupport.waitFor("a dialog offering " + label, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label) != null);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
    }

    /** Clicks the row showing this text inside root: the nearest clickable parent, or the list item. */
    static void clickText(View root, String text) {
        View item = withText(root, text);
        assertNotNull("shown: " + text, item);
        // Climbs to the first view with a click listener. If a list is reached first, the row is
        // clicked through the list, because list rows report clicks through the list's item
        // listener and not their own.
        while (!item.hasOnClickListeners() && item.getParent() instanceof View) {
            if (item.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) item.getParent();
                int position = list.getPositionForView(item);
                list.performItemClick(item, position, list.getItemIdAtPosition(position));
                // Lets the main looper run what the click posted before the caller checks the
                // result.
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                return;
            }
            item = (View) item.getParent();
        }
        item.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Clicks the view with this id and lets the main looper run what the click posted (fragment transactions). */
    static void tap(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id) + " is shown", view);
        view.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Runs a database read on a worker thread, as Room requires, and returns its result. */
    static <T> T offMain(java.util.concurrent.Callable<T> read) {
        // A new executor on each call, shut down in finally so no threads are left behind. Any
        // failure, including the read's own exception wrapped by get, becomes an AssertionError
        // that keeps the cause.
        java.util.concurrent.ExecutorService worker = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            return worker.submit(read).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            worker.shutdown();
        }
    }

    /** Presses Back and lets the fragment transaction run. */
    static void back(androidx.activity.ComponentActivity activity) {
        // Going through the dispatcher reaches the back callbacks that fragments registered there.
        activity.getOnBackPressedDispatcher().onBackPressed();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    static void confirm(AlertDialog dialog) {
        // Clicks the positive button and lets the looper run the work its listener posted.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
