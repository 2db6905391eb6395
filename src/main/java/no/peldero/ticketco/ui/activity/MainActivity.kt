package no.peldero.ticketco.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.google.gson.Gson
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.core.SyncFilesService
import no.peldero.ticketco.helpers.PrefsHelper
import no.peldero.ticketco.helpers.ProfileHelper
import no.peldero.ticketco.helpers.SyncProcessor
import no.peldero.ticketco.utils.PermissionsHelper
import no.peldero.ticketco.utils.nfc.NfcHelper
import no.peldero.ticketco.utils.nfc.NfcViewModel
import timber.log.Timber

/**
 * Launcher. Restores the signed-in user from preferences; without one it opens LoginActivity and
 * finishes. Otherwise it hosts the main graph (start dashboardFragment) and owns NFC: tags read
 * while it is in front come back through onNewIntent (launchMode singleTop) and go to the
 * activity-scoped NfcViewModel, which the scanner screen observes.
 */
class MainActivity : AppBaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var mPrefsHelper: PrefsHelper

    @Inject
    lateinit var permissionsHelper: PermissionsHelper

    @Inject
    lateinit var mGson: Gson

    @Inject
    lateinit var mSyncProcessor: SyncProcessor

    @Inject
    lateinit var profileHelper: ProfileHelper

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    private var nfcViewModel: NfcViewModel? = null

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun inflateLayout() {
        setContentView(R.layout.activity_main)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and the content view both happen inside super.onCreate. The injected helpers
        // below are used only after it returns.
        super.onCreate(savedInstanceState)

        profileHelper.restoreUserFromPreferences()
        if (AppState.instance.currentUser == null) {
            Timber.i("No saved user, opening login")
            startLoginActivity()
            // Return here, before the graph or NFC is set up, because the activity is already
            // finishing.
            return
        }

        // The graph is set only once a user is known, so a signed-out launch never creates the
        // dashboard.
        findNavController(R.id.nav_host_fragment).setGraph(R.navigation.main_nav_graph)

        // ViewModelProvider(this) goes through getDefaultViewModelProviderFactory below. Fragments
        // that ask the activity get this same instance, with nfcHelper already set.
        nfcViewModel = ViewModelProvider(this).get(NfcViewModel::class.java).also {
            it.nfcHelper = NfcHelper(this)
            it.subscribeActivity(this)
        }

        // Permissions are asked only on first creation, not again after rotation or a restore.
        if (savedInstanceState == null) {
            permissionsHelper.requestMissingPermissions(this, PERMISSIONS_REQUEST)
        }
        // Uploads the ticket photos taken on this device; the service reschedules itself.
        SyncFilesService.startService(this)
    }

    override fun onResume() {
        super.onResume()
        nfcViewModel?.enableForegroundDispatch()
    }

    override fun onPause() {
        // Foreground dispatch must be turned off while the activity is still in front, so this
        // comes before super.onPause.
        nfcViewModel?.disableForegroundDispatch()
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent pointing at the latest tag intent rather than the launch intent.
        setIntent(intent)
        nfcViewModel?.handleIntent(intent)
    }

    /**
     * View models asked from this activity without a factory (the scanner's NfcViewModel) come
     * from the app's factory; those it does not know, such as SimpleScannerViewModel, are built
     * by the plain constructor.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val appFactory = viewModelFactory
        val plainFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                try {
                    appFactory.create(modelClass)
                } catch (e: IllegalArgumentException) {
                    plainFactory.create(modelClass)
                }
        }
    }

    /**
     * Leaves the signed-in part of the app: opens the login screen as a new task and closes this
     * one, so back does not return here.
     */
    fun startLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK. Together they remove every activity
        // of the current task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    companion object {
        private const val PERMISSIONS_REQUEST = 1001
    }
}
