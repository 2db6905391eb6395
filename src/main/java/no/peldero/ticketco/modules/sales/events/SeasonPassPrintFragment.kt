/*
 * Shows season passes in a list that is filtered by a reference-number search and can be refreshed
 * with a swipe. Tapping a pass couponizes it through SeasonPassPrintViewModel and then opens the
 * coupons list with the result. Passes that are not couponized yet need confirmation in a warning
 * dialog first. One click listener handles both the done button and list rows, and it tells a row
 * apart by the ItemEntity stored in the view's tag.
 */
package no.peldero.ticketco.modules.sales.events

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import no.peldero.ticketco.R
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.ui.fragments.AppNavFragment
import no.peldero.ticketco.utils.ClearableEditText
import no.peldero.ticketco.utils.EmptyTextWatcher

class SeasonPassPrintFragment : AppNavFragment() {
    private val seasonPassPrintViewModel: SeasonPassPrintViewModel by viewModels { viewModelFactory }
    private lateinit var adapter: SeasonPassesAdapter
    /**
     * A view whose tag is not an ItemEntity becomes null here, and itemClick then ignores the
     * click.
     */
    private val clicker = View.OnClickListener {
        when (it.id) {
            R.id.btDone -> goBack()
            else -> itemClick(it.tag as? ItemEntity)
        }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.season_pass_print_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageButton>(R.id.btDone).setOnClickListener(clicker)
        seasonPassPrintViewModel.subscribeFragment(this)
        adapter = SeasonPassesAdapter(clicker)
        requireView().findViewById<RecyclerView>(R.id.rvItems).run {
            adapter = this@SeasonPassPrintFragment.adapter
            layoutManager = LinearLayoutManager(this@SeasonPassPrintFragment.context)
        }
        // Every new list is filtered again with the current search text, and the refresh spinner
        // stops whether or not the list changed.
        seasonPassPrintViewModel.itemLiveData.observe(viewLifecycleOwner) { list ->
            applyFilter(list)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        }
        // Starts only after the observer is registered, so the first result is shown.
        seasonPassPrintViewModel.fetchSeasonPasses()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            seasonPassPrintViewModel.fetchSeasonPasses()
        }
        requireView().findViewById<ClearableEditText>(R.id.etSearch).addTextChangedListener(
            object : TextWatcher by EmptyTextWatcher() {
                override fun afterTextChanged(editable: Editable) {
                    // Filters the list already loaded again rather than fetching it a second time.
                    applyFilter(seasonPassPrintViewModel.itemLiveData.value)
                    scheduleKeyboardHiding()
                }
            }
        )
    }

    private fun applyFilter(items: List<ItemEntity>?) {
        val filterText = requireView().findViewById<ClearableEditText>(R.id.etSearch).text
        // With an empty search box the full list is shown unfiltered.
        if (filterText.isNullOrEmpty()) {
            adapter.swapData(items)
        } else {
            // The list may not have loaded before search text is entered; a null list here stays
            // null.
            val filterItems = items?.filter {
                // The match is case-sensitive: "ab" matches "xabc" but not "XABC". Passes with a
                // null refNumber are always left out while a search is active.
                it.refNumber?.contains(filterText) == true
            }
            adapter.swapData(filterItems)
        }
    }

    private fun itemClick(itemEntity: ItemEntity?) {
        itemEntity?.let {
            // Only passes that are not couponized yet go through the confirmation dialog;
            // couponized ones go straight to couponize.
            if (!it.isCouponized) {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.STR_WARNING)
                    .setMessage(
                            getString(R.string.STR_COUPONIZE_WARNING) +
                                    ' ' +
                                    it.refNumber?.toUpperCase() +
                                    '?'
                    )
                    .setNegativeButton(R.string.STR_CANCEL, null)
                    .setPositiveButton(R.string.STR_COUPONIZE) { _, _ ->
                        seasonPassPrintViewModel.couponize(it) {
                            // Here `it` is the coupon list given to the couponize callback, not
                            // the clicked pass; itemEntity still refers to the pass.
                            showCouponsFragment(it, itemEntity)
                        }
                    }
                    .show()
            } else {
                seasonPassPrintViewModel.couponize(it) {
                    showCouponsFragment(it, itemEntity)
                }
            }
        }
    }

    fun showCouponsFragment(coupons: List<ItemEntity>, itemEntity: ItemEntity) {
        // The coupons are turned into an array for the navigation argument, and the pass that was
        // tapped is passed along with them.
        findNavController().navigate(
            SeasonPassPrintFragmentDirections
                .actionSeasonPassPrintFragmentToCouponsListFragment(coupons.toTypedArray(), itemEntity)
        )
    }
}
