/*
 * Robolectric tests of the app's first steps against a BackendStandIn: the launcher hands over to
 * LoginActivity, empty fields fail before any request, a wrong password keeps the user on login
 * with the backend's error toast, and a right password reaches MainActivity with the organizer
 * set. Each test starts its own backend through TestSupport.startBackend, which also points the
 * app's server setting at it, and stops it afterwards.
 */
package no.peldero.ticketco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import no.peldero.ticketco.core.AppState;
import no.peldero.ticketco.stubs.backend.BackendStandIn;
import no.peldero.ticketco.ui.activity.LoginActivity;
import no.peldero.ticketco.ui.activity.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The start: launcher activity with core.App as the Application, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Started fresh for each test, so its request log holds only that test's calls.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Stopped after every test so no server keeps running into the next one.
        backend.stop();
    }

    /**
     * Builds MainActivity, takes the intent it started and builds LoginActivity from that intent,
     * so login runs with whatever the launcher passed it.
     */
    private LoginActivity openLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the launcher opens the login screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        TestSupport.screenshot(login, "01-login");
        return login;
    }

    /**
     * Fills both fields and clicks sign-in; whatever the click sends runs in the background, so
     * callers that expect an answer wait with TestSupport.waitFor.
     */
    private void signIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        ((Button) login.findViewById(R.id.btSignIn)).performClick();
    }

    @Test
    public void emptyFieldsAreRequired() {
        LoginActivity login = openLogin();
        signIn(login, "", "");
        String required = login.getString(R.string.error_field_required);
        assertEquals(required, String.valueOf(((EditText) login.findViewById(R.id.etEmail)).getError()));
        assertEquals(required, String.valueOf(((EditText) login.findViewById(R.id.etPassword)).getError()));
        // An empty log shows the field check stopped the login before any request reached the
        // backend.
        assertTrue(backend.getLog().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheBackendErrorAndStays() {
        LoginActivity login = openLogin();
        signIn(login, "test.user@login.example", "Wrong1234");
        // The answer arrives on a background thread; waitFor keeps running the main looper until a
        // toast has been shown.
        TestSupport.waitFor("the error toast", () -> ShadowToast.getLatestToast() != null);
        // Only the word is checked, case-insensitive, so the backend's exact wording may change.
        assertTrue(ShadowToast.getTextOfLatestToast().toLowerCase().contains("invalid"));
        assertFalse(login.isFinishing());
        // No started activity means the app stayed on the login screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        TestSupport.screenshot(login, "02-login-error");
    }

    @Test
    public void rightLoginReachesTheDashboardWithTheOrganizer() {
        LoginActivity login = openLogin();
        signIn(login, "test.user@login.example", "Secret123");
        // Login finishes itself once it has started the next screen, so finishing marks the
        // sign-in as done.
        TestSupport.waitFor("the dashboard to be started", () -> login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The organizer stored in AppState comes from the backend's default data.
        assertEquals("Fjord Events", AppState.instance.getCurrentOrganizer().getPublicName());

        // Built from the intent that login started, as the real launch would be.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestSupport.screenshot(main, "03-after-login");
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        // getBackStackEntry throws when the destination is not on the back stack, so this proves
        // the dashboard was opened before the move to the profile.
        assertNotNull(nav.getBackStackEntry(R.id.dashboardFragment));
        // the organizer has two departments, so the dashboard sends the user to choose one
        assertEquals(R.id.profileFragment, nav.getCurrentDestination().getId());
    }
}
