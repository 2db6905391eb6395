/*
 * Screen that lists a customer's cashless balance history, with reference number, customer id,
 * phone and balance shown above the list. onCreate reads the uuid argument. onViewCreated
 * subscribes the view model, sets up the list, observes the history and then requests it by uuid.
 * Each emitted history replaces the list contents and rewrites the header texts. The close button
 * goes back.
 */
package no.peldero.ticketco.modules.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.balance_history_fragment.view.*

import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.network.responses.CustomerHistory
import no.peldero.ticketco.network.responses.HistoryItem
import no.peldero.ticketco.ui.fragments.AppBaseFragment
import no.peldero.ticketco.utils.setDrawable

/**
 * A simple [AppBaseFragment] subclass.
 */
class BalanceHistoryFragment : AppBaseFragment() {

    private val balanceHistoryViewModel by viewModels<BalanceHistoryViewModel> { viewModelFactory }
    private lateinit var uuid: String
    private var historyData: CustomerHistory? = null
    private var historyItems = mutableListOf<HistoryItem>()
    private lateinit var adapter: BalanceHistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    private fun readArguments() {
        // With no arguments bundle the uuid is empty and is still passed to fetchBalanceHistory.
        // If a bundle exists but lacks "uuid", fromBundle throws.
        uuid = if (arguments == null) {
            ""
        } else {
            val args = BalanceHistoryFragmentArgs.fromBundle(requireArguments())
            args.uuid
        }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.balance_history_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Subscribing before the fetch gives the view model its progress bridge, so progress calls
        // made during the fetch are not skipped.
        balanceHistoryViewModel.subscribeFragment(this)
        requireView().rvHistory.layoutManager = LinearLayoutManager(context)
        // The adapter keeps this same list object, which is why bind changes it in place and then
        // notifies the adapter.
        adapter = BalanceHistoryAdapter(historyItems)
        requireView().rvHistory.adapter = adapter
        val divider = DividerItemDecoration(context,
            (requireView().rvHistory.layoutManager as LinearLayoutManager).orientation)
        divider.setDrawable(context, R.drawable.divider)
        requireView().rvHistory.addItemDecoration(divider)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so bind's
        // requireView calls only run while a view exists.
        balanceHistoryViewModel.balanceHistoryLiveData.observe(
            viewLifecycleOwner, {
                bind(it)
            }
        )

        balanceHistoryViewModel.fetchBalanceHistory(uuid)

        requireView().btClose.setOnClickListener {
            goBack()
        }
    }

    private fun bind(history: CustomerHistory?) {
        historyData = history

        // The list is cleared rather than reassigned so the adapter keeps pointing at it. A null
        // history leaves the list empty.
        historyItems.clear()
        if (history != null) {
            historyItems.addAll(history.items)
        }
        adapter.notifyDataSetChanged()

        requireView().tvCashlessRefNum.text =
            getString(R.string.STR_CASHLESS_REF_NUM) + " #: " + (history?.refNumber
                ?: "")
        requireView().tvCustomerId.text = getString(R.string.STR_CUSTOMER_ID) + ": " +
                (history?.customerId?.toString() ?: "")
        requireView().tvCellPhoneNumber.text = getString(R.string.STR_CELL_PHONE_NUMBER) +
                ": " + (history?.phone ?: "")
        // "kr" is the default symbol. It is replaced only when the territory settings map
        // history.currency to an entry with a symbol. A null history gives "<balance label>: kr
        // 0.0".
        var currency = "kr"
        val currencyHolder =
            AppState.instance.territorySettings?.currencies?.get(history?.currency)
        if (currencyHolder != null && currencyHolder.currencySymbol != null) {
            currency = currencyHolder.currencySymbol ?: "kr"
        }
        requireView().tvBalance.text = getString(R.string.STR_BALANCE) + ": " +
                currency + " " +
                (history?.balance ?: "0.0")
    }
}
