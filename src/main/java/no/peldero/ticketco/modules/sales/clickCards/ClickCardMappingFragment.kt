/*
 * Lets the user assign ordered items to scanned click cards and adjust that assignment. A code
 * from the activity-scoped scanner view model goes to the balance card view model with the server
 * ids of the orders, and the card it returns is passed to the click card view model. After each
 * change the adapter is reloaded from clickItemTypes and clickCards. Card rows report remove, info
 * and done taps through one listener, and removal can open a dialog to move the item to another
 * card. readArguments must run in onCreate, before the scan observer reads orders.
 */
package no.peldero.ticketco.modules.sales.clickCards

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import java.math.BigDecimal
import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.modules.sales.BalanceCardViewModel
import no.peldero.ticketco.modules.sales.payment.ClickCardViewModel
import no.peldero.ticketco.network.responses.BalanceCard
import no.peldero.ticketco.network.responses.CardType
import no.peldero.ticketco.ui.fragments.AppNavFragment
import no.peldero.ticketco.ui.fragments.CommonInfo
import no.peldero.ticketco.ui.fragments.InfoFragment
import no.peldero.ticketco.ui.fragments.InfoType
import no.peldero.ticketco.ui.fragments.SimpleScannerViewModel
import no.peldero.ticketco.ui.fragments.TitleInfo
import no.peldero.ticketco.utils.VerticalSpaceItemDecoration

class ClickCardMappingFragment : AppNavFragment() {

    private val clickCardViewModel: ClickCardViewModel by viewModels { viewModelFactory }
    private val balanceCardViewModel: BalanceCardViewModel by viewModels { viewModelFactory }
    private val clickCardInfoViewModel: ClickCardInfoViewModel by viewModels { viewModelFactory }
    /**
     * Taken from the activity scope in onCreate, so every fragment in the same activity that asks
     * for it gets this same instance.
     */
    private lateinit var simpleScannerViewModel: SimpleScannerViewModel
    /**
     * Set only when arguments exist; without them, the first scan result would throw on access.
     */
    private lateinit var orders: List<OrderEntity>

    /**
     * Created in onViewCreated and refilled before each dialog; it shows every card from
     * getAlternatives plus two extra rows.
     */
    private lateinit var listAdapter: ArrayAdapter<BalanceCard>

    /**
     * The remove button must carry the card under click_card_tag and the item under item_tag, and
     * the info button the card as its plain tag; otherwise the casts throw.
     */
    private val clicker = View.OnClickListener {
        when (it.id) {
            R.id.btDone2, R.id.btDone -> goBack()
            R.id.btScan -> unsettledScan()
            R.id.btRemove -> removeItemFromClickCard(it.getTag(R.string.click_card_tag) as BalanceCard, it.getTag(R.string.item_tag) as ItemEntity)
            R.id.btInfo -> showClickCardInfo(it.tag as BalanceCard)
        }
    }

    /**
     * Null arguments leave orders uninitialized.
     */
    private fun readArguments() {
        arguments?.let {
            val args = ClickCardMappingFragmentArgs.fromBundle(it)
            orders = args.orders.toList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done before readArguments and before any view exists, so both are ready when
        // onViewCreated adds its observers.
        simpleScannerViewModel = ViewModelProviders.of(requireActivity()).get(SimpleScannerViewModel::class.java)
        readArguments()
    }

    /**
     * With 3 alternatives the dialog has 5 rows. Rows 0 to 2 move the item to that card. Row 3
     * (scan new card) removes the item and opens the scanner. Row 4 (cancel) does nothing. With no
     * alternatives the item is removed and the list is reloaded at once.
     */
    private fun removeItemFromClickCard(clickCard: BalanceCard, item: ItemEntity) {
        val alternatives = clickCardViewModel.getAlternatives(clickCard, item)
        if (alternatives.isNotEmpty()) {
            listAdapter.clear()
            listAdapter.addAll(alternatives)
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.STR_ASSIGN_ITEM_TO)
                .setAdapter(listAdapter) { dialog, which ->
                    if (which == (listAdapter.count - 2)) {
                        // The list is not reloaded here; the card returned by the next scan
                        // reloads it through the giftCardLiveData observer.
                        clickCardViewModel.removeItemFromClickCard(clickCard, item)
                        unsettledScan()
                    } else if (which < listAdapter.count - 2) {
                        // Any card row moves the item to the chosen card. The cancel row does
                        // nothing.
                        clickCardViewModel.moveItemToClickCard(clickCard, listAdapter.getItem(which), item)
                        adapter.setData(clickCardViewModel.clickItemTypes, clickCardViewModel.clickCards)
                    }
                }
                .show()
        } else {
            clickCardViewModel.removeItemFromClickCard(clickCard, item)
            adapter.setData(clickCardViewModel.clickItemTypes, clickCardViewModel.clickCards)
        }
    }

    /**
     * Kotlin initializes properties in declaration order, so clicker, declared above, is already
     * set when it is passed here.
     */
    private val adapter = ClickCardMappingAdapter(clicker)


    private fun showClickCardInfo(clickCard: BalanceCard) {
        InfoFragment.showDialog(requireContext(), findNavController(), prepareInfos(clickCard))
    }

    private fun prepareInfos(clickCard: BalanceCard): List<InfoType> {
        val territorySettings = AppState.instance.territorySettings
        // Uses the symbol of the first currency entry, or an empty string when settings or
        // currencies are missing.
        val currency = territorySettings?.currencies?.entries?.firstOrNull()?.value?.currencySymbol ?: ""

        val result = mutableListOf<InfoType>().apply {
            add(TitleInfo("${clickCard.itemTypeTitle} (${clickCard.refNumber})"))

            // Covered type ids that fetchItemType cannot resolve are left out of the text.
            val coveredItems = buildString {
                clickCard.coversItemTypeIds?.forEach {
                    val itemType = clickCardInfoViewModel.fetchItemType(it.toLong()) ?: return@forEach
                    append("${itemType.title} - $currency ${itemType.retailPrice}\n")
                }
            }
            add(CommonInfo(getString(R.string.STR_AVAILABLE_ITEMS), coveredItems))
            add(CommonInfo(getString(R.string.STR_BALANCE_BEFORE_SETTLEMENT), "$currency ${clickCard.balance}"))

            // Subtracts each item's retail price from the balance: 100 with items at 30 and 20
            // gives 50. A null balance becomes zero at the first item without subtracting it, and
            // later items are then subtracted from zero.
            var currentBalance = clickCard.balance
            clickCard.items.forEach {
                currentBalance = currentBalance?.subtract(it.retailPrice) ?: BigDecimal.ZERO
            }
            add(CommonInfo(getString(R.string.STR_BALANCE_AFTER_CHARGE), "$currency $currentBalance"))

            //display itemTypes
            clickCardViewModel.clickCards.find { it.uuid == clickCard.uuid }?.let {

                val settleList = buildString {
                    it.items.forEach {
                        // Items without a type id, or whose type cannot be fetched, are skipped.
                        val itemTypeId = it.itemTypeId ?: return@forEach
                        val itemType = clickCardInfoViewModel.fetchItemType(itemTypeId.toLong()) ?: return@forEach
                        append("${itemType.title} - $currency ${itemType.retailPrice}\n")
                    }
                }

                add(CommonInfo(getString(R.string.STR_ASSIGNED_ITEMS_TO_SETTLE), settleList))
            }
        }

        return result
    }


    private fun unsettledScan() {
        val action = ClickCardMappingFragmentDirections.actionClickCardMappingFragmentToSimpleScannerFragment(true)
        findNavController().navigate(action)
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflates with the fragment's own layoutInflater instead of the inflater parameter.
        return layoutInflater.inflate(R.layout.click_card_mapping_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageButton>(R.id.btDone).setOnClickListener(clicker)
        requireView().findViewById<MaterialButton>(R.id.btDone2).setOnClickListener(clicker)
        requireView().findViewById<RecyclerView>(R.id.rvClickCards).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rvClickCards).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvClickCards).addItemDecoration(VerticalSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.dimen16dp)))
        // Fills the list from the current view model state, so assignments already made show up
        // again when the view is recreated.
        adapter.setData(clickCardViewModel.clickItemTypes, clickCardViewModel.clickCards)

        simpleScannerViewModel.subscribeFragment(this)
        balanceCardViewModel.subscribeFragment(this)

        simpleScannerViewModel.scannedLiveData.observe(viewLifecycleOwner, Observer {
            // contentIfNotHandled gives each scanned code only once, so a replayed event does not
            // trigger another lookup.
            it.contentIfNotHandled?.let {
                balanceCardViewModel.fetchBalanceCard(it, orders.map { it.serverId })
            }
        })

        balanceCardViewModel.giftCardLiveData.observe(viewLifecycleOwner, Observer {
            // The content is passed even when it is null, and the list is reloaded either way.
            clickCardViewModel.handleClickCard(it.contentIfNotHandled)
            adapter.setData(clickCardViewModel.clickItemTypes, clickCardViewModel.clickCards)
        })
        balanceCardViewModel.giftCardErrorLiveData.observe(viewLifecycleOwner, Observer {
            it?.contentIfNotHandled?.let {

            }
        })

        // The last two rows are "scan new card" and "cancel"
        listAdapter = object : ArrayAdapter<BalanceCard>(requireContext(), R.layout.simple_list_item) {

            override fun getCount(): Int {
                // Adds the scan new card row and the cancel row after the real cards.
                return super.getCount() + 2
            }

            override fun getItem(position: Int): BalanceCard? {
                // Both extra rows return a new empty click card instead of a stored card.
                return if (position < count - 2) super.getItem(position) else BalanceCard(cardType = CardType.CLICK_CARD_TYPE)
            }

            // Each card row shows its title and its upper-cased reference; a card with a null
            // refNumber throws here.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                return super.getView(position, convertView, parent).apply {
                    (this as TextView).text = when (position) {
                        (count - 2) -> getString(R.string.STR_SCAN_NEW_CARD)
                        (count - 1) -> getString(R.string.STR_CANCEL)
                        else -> getItem(position)?.let { "${it.itemTypeTitle} (${it.refNumber!!.toUpperCase()})" }
                    }
                }
            }

        }
    }


}
