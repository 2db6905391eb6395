/*
 * Hosts the sales history list, wiring a paged RecyclerView, pull to refresh, a search box and a
 * done button to a view model. The view model's LiveData delivers paged order lists to the adapter
 * and ends the refresh spinner. Refresh and each search edit invalidate the data source, which
 * leads to new lists arriving through the same observer. Tapping a row records this screen as the
 * return target in the activity-wide navigation view model and opens the order summary.
 */
package no.peldero.ticketco.modules.sales

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.sales_history_fragment.*

import no.peldero.ticketco.R
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.ui.NavigationViewModel
import no.peldero.ticketco.ui.fragments.AppNavFragment
import no.peldero.ticketco.utils.EmptyTextWatcher

class SalesHistoryFragment : AppNavFragment() {
    private lateinit var adapter: SalesHistoryAdapter
    private lateinit var navigationViewModel: NavigationViewModel
    /**
     * Scoped to this fragment and built by the factory supplied through AppNavFragment.
     */
    private val salesHistoryViewModel by viewModels<SalesHistoryViewModel> { viewModelFactory }

    /**
     * Rows whose tag is null are ignored; otherwise the tag is taken to be the bound OrderEntity.
     */
    val clicker = View.OnClickListener {
        it.tag?.let {
            navigationViewModel.successReturnTarget = R.id.salesHistoryFragment
            val directions =
                SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(it as OrderEntity, false, null)
            findNavController().navigate(directions)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Obtained from the activity so the return target set in clicker is seen by other
        // fragments of the same activity.
        navigationViewModel = ViewModelProviders.of(requireActivity()).get(NavigationViewModel::class.java)
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return layoutInflater.inflate(
            R.layout.sales_history_fragment, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        salesHistoryViewModel.subscribeFragment(this)

        adapter = SalesHistoryAdapter(clicker)
        rvSaleHistory.adapter = adapter

        btDone.setOnClickListener {
            goBack()
        }

        val layoutManager = LinearLayoutManager(context)
        rvSaleHistory.layoutManager = layoutManager
        // LinearLayoutManager defaults to vertical, so the divider is drawn between stacked rows.
        val dividerItemDecoration = DividerItemDecoration(context, layoutManager.orientation)
        // The custom drawable is set only while a context is available; getDrawable returning null
        // would throw here.
        context?.run {
            dividerItemDecoration.setDrawable(getDrawable(R.drawable.divider)!!)
        }
        rvSaleHistory.addItemDecoration(dividerItemDecoration)

        salesHistoryViewModel.ordersHistoryLiveData.observe(viewLifecycleOwner, Observer {
            swipeRefresh.isRefreshing = false
            adapter.submitList(it)
        })

        // The spinner stays on until the observer receives the next list.
        swipeRefresh.setOnRefreshListener {
            salesHistoryViewModel.invalidateDataSource()
        }

        etSearch.addTextChangedListener(object : TextWatcher by EmptyTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                // The pattern is assigned first, so it is already in place when the data source is
                // invalidated; this runs on every character typed.
                salesHistoryViewModel.pattern = editable.toString()
                salesHistoryViewModel.invalidateDataSource()
            }
        })
    }
}
