/*
 * Lists bank terminals taken from the current organizer and lets the user choose one as the
 * selected terminal. onCreate builds the adapter with a selection callback, onCreateView binds the
 * layout and attaches that adapter, and updateModel fills it. A choice is written to
 * AppState.instance.selectedTerminal and to prefsHelper under "SELECTED_TERMINAL", and then the
 * list is refreshed. ZALSAVEL terminals are stored at once, while other types are stored only
 * after adyenApi.makeDiagnosis reports no error.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalsavel.payments.android.ui.readers.CardReadersActivity
import javax.inject.Inject
import no.peldero.ticketco.R
import no.peldero.ticketco.adapters.TerminalsAdapter
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.databinding.ServersFragmentBinding
import no.peldero.ticketco.helpers.ZalsaVelHelper
import no.peldero.ticketco.helpers.PrefsHelper
import no.peldero.ticketco.pos.BankTerminal
import no.peldero.ticketco.pos.TerminalType
import no.peldero.ticketco.pos.adyen.network.AdyenApi
import timber.log.Timber

class TerminalsFragment : AppBaseFragment(), View.OnClickListener {

    /**
     * Stays null until onCreateView assigns it.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Created in onCreate, so onCreateView and updateModel must not run before onCreate, or they
     * throw UninitializedPropertyAccessException.
     */
    lateinit var adapter: TerminalsAdapter
    private lateinit var binding: ServersFragmentBinding

    @Inject
    internal lateinit var prefsHelper: PrefsHelper

    @Inject
    internal lateinit var zalsaVelHelper: ZalsaVelHelper

    @Inject
    internal lateinit var adyenApi: AdyenApi

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.servers_fragment, container, false)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback receives the tapped terminal and func. func runs only on the diagnosis
        // success path and never for ZALSAVEL.
        adapter = TerminalsAdapter(requireContext()) { termials, func ->
            when (termials.type) {
                // An zalsaVel terminal is selected at once, with no diagnosis, and then either the
                // login flow or the card reader screen opens.
                TerminalType.ZALSAVEL -> {
                    AppState.instance.selectedTerminal = termials
                    prefsHelper.setObject("SELECTED_TERMINAL", termials)
                    // Redraws every row after the stored selection changes.
                    adapter.notifyDataSetChanged()
                    // Login takes priority; the reader screen opens only once zalsaVelHelper
                    // reports a logged-in session.
                    if (!zalsaVelHelper.isLogged) {
                        zalsaVelHelper.login(requireActivity())
                    } else {
                        startActivity(CardReadersActivity.newIntent(requireContext()))
                    }
                }
                else -> {
                    // Only select an Adyen terminal once its diagnosis reports no error
                    showProgress("diagnosis", R.string.STR_CHECKING_PRINTERS)
                    // A null or blank result counts as healthy: "" or "  " selects the terminal,
                    // while any other text is shown as an error and leaves the selection
                    // unchanged. doFinally hides the progress on both outcomes.
                    adyenApi.makeDiagnosis(termials)
                            .doFinally { hideProgress("diagnosis") }
                            .subscribe({ error ->
                                if (error.isNullOrBlank()) {
                                    func()
                                    AppState.instance.selectedTerminal = termials
                                    prefsHelper.setObject("SELECTED_TERMINAL", termials)
                                    adapter.notifyDataSetChanged()
                                } else {
                                    showError(error)
                                }
                            }) {
                                Timber.e(it, "Can't check terminal state")
                                showError(it.message ?: it.toString())
                            }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Both !! throw a NullPointerException if the base class returns no view or the view has
        // no data binding.
        binding = DataBindingUtil.bind(view!!)!!
        setTitle("Server")
        // Registers this fragment as the binding's clicker; onClick handles only back_button.
        binding.clicker = this

        // Tells the RecyclerView that adapter changes do not alter its own size.
        binding.rvServers.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(activity)
        binding.rvServers.layoutManager = layoutManager
        binding.rvServers.adapter = adapter

        // Fills the list right after the adapter is attached.
        updateModel()
        return view
    }

    override fun onClick(v: View) {
        // Any other view id is ignored.
        when (v.id) {
            R.id.back_button -> {
                goBack()
            }
        }

    }

    override fun onResume() {
        super.onResume()

        hideToolbar()

    }

    /**
     * Adyen terminals come first and the organizer's own terminal, if fromOrganizer yields one,
     * comes last. A null organizer swaps in an empty list, which clears the rows.
     */
    fun updateModel() {
        val objects = mutableListOf<BankTerminal>()
        AppState.instance.currentOrganizer?.adyenTerminals?.let { objects.addAll(it) }

        BankTerminal.fromOrganizer(AppState.instance.currentOrganizer)?.let { objects.add(it) }

        adapter.swapData(objects)
    }

}
