/*
 * Builds a scrollable details screen for time slot tickets by turning a list of items into typed
 * rows, each rendered by its own view holder. TimeSlotDetailsGenerator produces the Detail rows;
 * getItemViewType maps each subtype to a constant that onCreateViewHolder switches on. Ticket rows
 * toggle membership in a shared checkedItems list, and every change in the selection count is
 * reported through SelectionChangeListener. The badge colour comes from validationState, worked
 * out from the first item in setItems. Validation info rows fetch their date through the injected
 * network API, so injection in init must happen before any row is bound.
 */
package no.peldero.ticketco.modules.timeslots

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import no.peldero.ticketco.R
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.helpers.ScanState
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.itemType.TimeSlotValidationResult
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.ui.loadImage
import no.peldero.ticketco.ui.widgets.TimeSlotItemView
import no.peldero.ticketco.utils.goneIf
import no.peldero.ticketco.utils.inflate
import timber.log.Timber

/**
 * The items passed here are turned into rows twice, once by the details initializer and again by
 * setItems in init.
 */
class TimeSlotTicketDetailsAdapter(
    val context: Context,
    items: List<ItemEntity>,
    val selectionChangeListener: SelectionChangeListener
) : RecyclerView.Adapter<TimeSlotTicketDetailsAdapter.DescriptionItemViewHolder>() {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; each one
     * pairs with exactly one Detail subtype.
     */
    companion object {
        const val IMAGE = 0
        const val LABEL = 1
        const val VALUE = 2
        const val BADGE = 3
        const val TICKET = 4
        const val VALIDATION_INFO = 5

    }

    /**
     * Filled in by the component in init and read only by ValidationInfoViewHolder when it binds.
     */
    @Inject
    internal lateinit var mNetworkApi: INetworkApi

    /**
     * Holds the current selection; only items that pass tryToCheckItem are added, and setItems or
     * unselectAllItems empty it.
     */
    private val checkedItems: MutableList<ItemEntity> = mutableListOf()

    private var details: List<Detail> =
        TimeSlotDetailsGenerator.getDetails(items, context)

    private val dateFormatter = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault())

    /**
     * Read by BadgeViewHolder at bind time, so after changing it the rows have to be refreshed
     * before badges update.
     */
    var validationState = TimeSlotValidationResult.VALID

    init {
        // Runs before setItems, so mNetworkApi is set before any row can be bound.
        AppInjector.appComponent.activityComponent().inject(this)
        setItems(items)
    }

    /**
     * Replacing the rows also drops the old selection, but the listener is not told the count went
     * back to zero.
     */
    fun setItems(items: List<ItemEntity>) {
        checkedItems.clear()
        details = TimeSlotDetailsGenerator.getDetails(items, context)
        // With an empty list, validationState keeps its previous value.
        if (items.isNotEmpty()) {
            validationState = items.first().validateTimeSlot()
        }
        // With several items, a CONTINUING result is shown as VALID; for example, two items whose
        // first validates as CONTINUING give a success badge.
        if (items.size > 1 && validationState == TimeSlotValidationResult.CONTINUING) {
            validationState = TimeSlotValidationResult.VALID
        }
        notifyDataSetChanged()
    }

    /**
     * True for every row type except ticket rows.
     */
    fun isItemFullWidth(position: Int): Boolean =
        getItemViewType(position) != TICKET

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DescriptionItemViewHolder =
        when (viewType) {
            IMAGE -> ImageViewHolder(parent)
            LABEL -> LabelViewHolder(parent)
            VALUE -> ValueViewHolder(parent)
            BADGE -> BadgeViewHolder(parent)
            TICKET -> TicketViewHolder(parent)
            VALIDATION_INFO -> ValidationInfoViewHolder(parent)
            else -> LabelViewHolder(parent)
        }

    override fun getItemCount(): Int = details.size

    fun unselectAllItems() {
        checkedItems.clear()
        notifyDataSetChanged()
        selectionChangeListener.onSelectedItemsCountChanged(0)
    }

    /**
     * Only tickets that are not used and can be checked in are added, so three tickets with one
     * used give a reported count of 2.
     */
    fun selectAllItems() {
        details.forEach {
            if (it is Detail.Ticket && !checkedItems.contains(it.value.item)) {
                tryToCheckItem(it.value.item)
            }
        }
        selectionChangeListener.onSelectedItemsCountChanged(checkedItems.size)
        notifyDataSetChanged()
    }

    private fun tryToCheckItem(item: ItemEntity) {
        if (!item.isUsed() && item.canBeCheckedIn()) {
            checkedItems.add(item)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the live list rather than a copy, so callers that change it also change the
     * adapter's selection.
     */
    val selectedItems: MutableList<ItemEntity>
        get() = checkedItems

    override fun onBindViewHolder(holder: DescriptionItemViewHolder, position: Int) {
        holder.bindData(details[position])
    }

    override fun getItemViewType(position: Int): Int {
        // This when covers every branch of the sealed class, so a new Detail subtype will not
        // compile until it has its own branch here.
        return when (details[position]) {
            is Detail.Image -> IMAGE
            is Detail.Label -> LABEL
            is Detail.Value -> VALUE
            is Detail.Badge -> BADGE
            is Detail.Ticket -> TICKET
            is Detail.ValidationInfo -> VALIDATION_INFO
        }
    }

    /**
     * Updates the matching tickets' items in place by id; ids with no ticket row are ignored, and
     * if two tickets share an id only the first is updated.
     */
    fun updateSafeSpot(items: List<ItemEntity>) {
        val tickets =  details.filterIsInstance<Detail.Ticket>();

        items.forEach { item ->
            val existingItem = tickets.find { ticket -> ticket.value.item.id == item.id }

            if (existingItem != null) {
                existingItem.value.item.safeSpotApproved = item.safeSpotApproved
            }

        }

        notifyDataSetChanged()
    }

    abstract inner class DescriptionItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bindData(data: Detail)

    }

    inner class ImageViewHolder(parent: ViewGroup) : DescriptionItemViewHolder(
        parent.inflate(
            R.layout.item_time_slot_image
        )
    ) {

        private val imageView: ImageView = itemView.findViewById(R.id.ivTickedProofPhoto)
        private val banIcon: View = itemView.findViewById(R.id.vBanIcon)

        override fun bindData(data: Detail) {
            if (data is Detail.Image) {
                imageView.loadImage(
                    data.value,
                    R.color.green_old,
                    R.color.warm_grey
                )
                // The ban icon is hidden when the item cannot be checked out or its scan state is
                // JUST; in every other case it is shown.
                if (!data.value.canBeCheckedOut() || data.value.scanState() == ScanState.JUST) {
                    banIcon.visibility = View.INVISIBLE
                } else {
                    banIcon.visibility = View.VISIBLE
                }
            }
        }

    }

    inner class LabelViewHolder(parent: ViewGroup) : DescriptionItemViewHolder(
        parent.inflate(R.layout.item_time_slot_label)
    ) {

        override fun bindData(data: Detail) {
            if (data is Detail.Label) {
                // The label layout's root view is itself the TextView, so a row whose data does
                // not match its holder is left unbound.
                val textView = itemView as TextView
                textView.text = data.value
            }
        }

    }

    inner class ValueViewHolder(parent: ViewGroup) : DescriptionItemViewHolder(
        parent.inflate(
            R.layout.item_time_slot_value
        )
    ) {

        override fun bindData(data: Detail) {
            if (data is Detail.Value) {
                val textView = itemView as TextView
                textView.text = data.value
            }
        }

    }

    inner class BadgeViewHolder(parent: ViewGroup) :
        DescriptionItemViewHolder(
            parent
                .inflate(R.layout.item_time_slot_badge)
        ) {

        /**
         * The badge layout wraps its TextView as the first child of the root.
         */
        private val textView: TextView = (itemView as ViewGroup).getChildAt(0) as TextView

        override fun bindData(data: Detail) {
            if (data is Detail.Badge) {
                textView.text = data.value
                textView.setBackgroundResource(
                    when (validationState) {
                        TimeSlotValidationResult.VALID -> {
                            R.drawable.bg_rounded_corner_success
                        }
                        TimeSlotValidationResult.CONTINUING -> {
                            R.drawable.bg_rounded_corner_warning
                        }
                        TimeSlotValidationResult.WRONG -> {
                            R.drawable.bg_rounded_corner_error
                        }
                        else -> {
                            // Any other result passes 0, which removes the background.
                            0
                        }
                    }
                )
            }
        }

    }

    /**
     * Reuses the badge layout, but the background is always the error style and the text comes
     * from the network.
     */
    inner class ValidationInfoViewHolder(parent: ViewGroup) : DescriptionItemViewHolder(
        parent
            .inflate(R.layout.item_time_slot_badge)
    ) {

        private val textView: TextView = (itemView as ViewGroup).getChildAt(0) as TextView
        private var disposable: Disposable? = null

        override fun bindData(data: Detail) {
            if (data is Detail.ValidationInfo) {
                textView.setBackgroundResource(R.drawable.bg_rounded_corner_error)

                // Cancel the request of a previous binding before starting a new one
                if (disposable != null && disposable?.isDisposed != true) {
                    disposable?.dispose()
                }

                // When the request succeeds, the text shows the validation's createdAt formatted
                // with the shared pattern; failures are only logged, and the text keeps what it
                // showed before.
                disposable = mNetworkApi.getItemValidation(data.value.id)
                    .subscribe({
                        textView.text = dateFormatter.format(it.createdAt)
                    }, {
                        Timber.e(it, it.message)
                    })

            }
        }

    }

    inner class TicketViewHolder(parent: ViewGroup) :
        DescriptionItemViewHolder(TimeSlotItemView(parent.context)) {
        private val timeSlotItemView = (itemView as TimeSlotItemView)

        init {
            timeSlotItemView.setOnClickListener {
                // The item is null until the first bind, so a click before that does nothing.
                val item = timeSlotItemView.item
                if (item != null) {
                    if(checkedItems.contains(item)){
                        checkedItems.remove(item)
                        // Deselecting refreshes here because removing an item, unlike
                        // tryToCheckItem, does not refresh the rows itself.
                        selectionChangeListener.onSelectedItemsCountChanged(checkedItems.size)
                        notifyDataSetChanged()
                    }
                    else{
                        tryToCheckItem(item)
                        // The count is reported even when tryToCheckItem rejected the item and
                        // nothing changed.
                        selectionChangeListener.onSelectedItemsCountChanged(checkedItems.size)
                    }
                }
            }
        }

        override fun bindData(data: Detail) {
            if (data is Detail.Ticket) {
                timeSlotItemView.item = data.value.item

                // Used items are disabled and shown unselected whether or not they are in
                // checkedItems.
                if (data.value.item.isUsed()) {
                    timeSlotItemView.isEnabled = false
                    timeSlotItemView.isSelected = false
                } else {
                    timeSlotItemView.isEnabled = true
                    timeSlotItemView.isSelected = checkedItems.contains(data.value.item)
                }

                val safeSpotWidget = itemView.findViewById<TextView>(R.id.tvSafeSpot)
                // The safe spot label's visibility follows safeSpotNotPassed, checked on every
                // bind, so updateSafeSpot takes effect on the next refresh.
                safeSpotWidget.goneIf(!data.value.item.safeSpotNotPassed())
            }
        }

    }

    interface SelectionChangeListener {
        fun onSelectedItemsCountChanged(count: Int)
    }

    /**
     * Ticket rows carry the item in this wrapper; the selection itself is tracked in checkedItems,
     * not in isSelected.
     */
    data class ItemWrapper(val item: ItemEntity, var isSelected: Boolean = false)

    /**
     * One subtype per row kind; the text rows default to empty strings.
     */
    sealed class Detail {
        data class Image(val value: ItemEntity) : Detail()
        data class Label(val value: String = "") : Detail()
        data class Value(val value: String = "") : Detail()
        data class Badge(val value: String = "") : Detail()
        data class Ticket(val value: ItemWrapper) : Detail()
        data class ValidationInfo(val value: ItemEntity) : Detail()
    }

}
