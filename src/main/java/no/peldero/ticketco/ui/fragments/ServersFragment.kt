/*
 * Shows the selectable servers and switches the app to the one the user taps. onCreate builds the
 * adapter and its click handler. onCreateView then binds the layout, attaches that adapter to the
 * RecyclerView and fills it through updateModel, so onCreate must run first. Picking a server
 * records it, logs out and restarts the application, and back navigation depends on the hosting
 * activity.
 */
package no.peldero.ticketco.ui.fragments

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import no.peldero.ticketco.R
import no.peldero.ticketco.adapters.ServersAdapter
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.core.Server
import no.peldero.ticketco.databinding.ServersFragmentBinding
import no.peldero.ticketco.helpers.PrefsHelper
import no.peldero.ticketco.helpers.ProfileHelper
import no.peldero.ticketco.helpers.SyncProcessor
import no.peldero.ticketco.ui.activity.MainActivity
import no.peldero.ticketco.ui.activity.ServersActivity

class ServersFragment : AppBaseFragment(), View.OnClickListener {

    @Inject
    internal lateinit var profileHelper: ProfileHelper

    @Inject
    internal lateinit var prefsHelper: PrefsHelper
    @Inject
    internal lateinit var syncProcessor: SyncProcessor


    private val TAG = javaClass.simpleName

    private lateinit var binding: ServersFragmentBinding

    private lateinit var layoutManager: LinearLayoutManager


    lateinit var adapter: ServersAdapter

    companion object {
        //region Singleton
        val instance: SettingsFragment by lazy { Holder.INSTANCE }


        /**
         * Builds a PendingIntent that opens MainActivity; FLAG_CANCEL_CURRENT cancels any matching
         * existing PendingIntent before this one is created.
         */
        fun preparePendingIntent(context: Context): PendingIntent {
            return PendingIntent.getActivity(
                context,
                1343431,
                Intent(
                    context,
                    MainActivity::class.java
                ),
                PendingIntent.FLAG_CANCEL_CURRENT
            )
        }
    }

    private object Holder {
        val INSTANCE =
            SettingsFragment()
    }

    //endregion

    //region Layout
    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.servers_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Selecting a server stores it, logs out and restarts the app
        adapter = ServersAdapter(context) { obj ->
            AppState.instance.selectedServer = obj

              // The choice is written under SELECTED_SERVER before logout starts, so it is already
              // saved when the callback passed to doLogout runs.
              prefsHelper.setObject(
                "SELECTED_SERVER",
                obj
            )

            profileHelper.doLogout(
                this.requireContext(),
                syncProcessor
            ) {
                // The restart is requested only from the callback given to doLogout, so it comes
                // after whatever that logout finishes first.
                profileHelper.restartApplication(this.requireActivity())
            }
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // A null view, or one without a matching data binding, makes these non-null assertions
        // throw.
        binding = DataBindingUtil.bind(view!!)!!


        setTitle("Server")
        binding.clicker = this

        binding.rvServers.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(activity)
        binding.rvServers.layoutManager = layoutManager
        // The adapter already exists here because onCreate runs before onCreateView.
        binding.rvServers.adapter = adapter

        updateModel()

        return view
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_navigation -> {
                goBack()
            }

        }

    }

    override fun goBack() {
        // Inside ServersActivity, finishing and removing the task closes the whole screen; in any
        // other host the base back handling applies.
        if(requireActivity() is ServersActivity){
            requireActivity().finishAndRemoveTask()
        } else
            super.goBack()

    }

    override fun onResume() {
        super.onResume()
        hideToolbar()
    }
    //endregion

    //region Model
    fun updateModel() {
        // Reads the whole server list from Server.asList on each call and hands it to the adapter.
        val l: List<Server> = Server.asList()
        adapter.swapData(l)
    }
    //endregion
}
