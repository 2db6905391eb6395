/*
 * Recycler adapter that shows a shopper row followed by one row per personalized ticket holder, or
 * only merchandise holders once merchandise mode is on. swapData builds a fresh Shopper from an
 * order, creating a Holder for each item flagged for event personalization. refreshData then
 * flattens shopper and holders into data according to the mode. The row type comes from whether an
 * entry is a Shopper. Binding passes the latest error response to every row, and verifyTrigger is
 * handed to each view holder.
 */
package no.peldero.ticketco.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import no.peldero.ticketco.R
import no.peldero.ticketco.adapters.personalization.HolderViewHolder
import no.peldero.ticketco.adapters.personalization.ShopperViewHolder
import no.peldero.ticketco.models.Holder
import no.peldero.ticketco.models.Person
import no.peldero.ticketco.models.Shopper
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.network.responses.PersonalizationResponse

class PersonalizationAdapter(
        private val verifyTrigger: (Boolean) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private val HOLDER_TYPE = 1
  private var SHOPPER_TYPE = 0
  private val data: MutableList<Person> = mutableListOf()
  /**
   * Set only in onAttachedToRecyclerView; until then swapData builds every holder message as an
   * empty string.
   */
  private var context: Context? = null
  /**
   * Recomputed by swapData but read only when a holder row is created.
   */
  private var isOnlyOneVisitor = false
  private var personalizationErrorResponse : PersonalizationResponse? = null

  var merchandiseMode = false

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val holder: RecyclerView.ViewHolder
    if (viewType == SHOPPER_TYPE) {
      val view = inflater.inflate(R.layout.shopper_item, parent, false)
      holder = ShopperViewHolder(view, this, verifyTrigger)
    } else {
      val view = inflater.inflate(R.layout.holder_item, parent, false)
      holder = HolderViewHolder(view, this, isOnlyOneVisitor, shopper, verifyTrigger)
    }
    return holder
  }

  /**
   * Shopper entries map to type 0 and every other Person to type 1, which onCreateViewHolder and
   * onBindViewHolder rely on for their casts.
   */
  override fun getItemViewType(position: Int) = if (data[position] is Shopper) SHOPPER_TYPE else HOLDER_TYPE


  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val person = data[position]

    if (holder is ShopperViewHolder) {
      holder.bindView(person as Shopper, personalizationErrorResponse)
    } else {
      (holder as HolderViewHolder).bindView(person  as Holder, personalizationErrorResponse)
    }
  }

  override fun getItemCount() = data.size

  var shopper: Shopper? = null
  var order: OrderEntity? = null
  var personalizationDelegate: PersonalizationDelegate? = null

  fun swapData(order: OrderEntity) {
    merchandiseMode = false
    // True only when exactly one non-merchandise item exists; null items make the comparison null
    // == 1, which is false.
    isOnlyOneVisitor = order.items?.filter { !it.isMerchandise() }?.size == 1
    this.order = order

    // A new Shopper is created on every swap, so holders and entries from a previous order are
    // dropped.
    shopper = Shopper(order.serverId)

    // Prefilled test shopper, only for the dev1 environment
    if ("prod" == "dev1") {
      shopper?.firstName = "Test"
      shopper?.lastName = "User"
      shopper?.phone = "+15550100000"
      shopper?.email = "test.user@example.com"
      shopper?.identifierType = "foreign_id"
      shopper?.identifier = "123456"
    }

    order.items?.filter { it.eventPersonalization }?.forEach {
      // Example with price 200, row 5, seat 12: "Price=200; Row=5 ; Seat=12", using the localized
      // labels; a missing row gives "Price=200 ; Seat=12".
      val message = context?.run {
        val eventInfo = getString(R.string.STR_PRICE) + '=' + (it.itemType?.retailPrice) +
                (it.row?.let {"; " +  getString(R.string.STR_ROW) + '=' + it}?: "") + ' ' +
                (it.seat?.let {"; " +  getString(R.string.STR_SEAT) + '=' + it}?: "")
        eventInfo
      } ?: ""
      // Items without an item type get the title "Unknown" and a null membershipRequired.
      val holder = Holder(it.itemType?.title ?: "Unknown", message, it.id, it.isMerchandise(),
              membershipRequired = it.itemType?.membershipRequired).apply {
        // Every holder takes its own order item's itemTypeId.
        this.itemTypeId = it.itemTypeId
      }
      shopper?.items?.add(holder)
    }

    refreshData()
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    context = recyclerView.context
  }

  private fun refreshData(){
    // With no shopper, data is left untouched but the view is still told to refresh.
    shopper?.let {
      data.clear()

      // Normal mode puts the shopper first, then the non-merchandise holders; merchandise mode
      // shows merchandise holders only, without the shopper row.
      if (!merchandiseMode) {
        data.add(it)
        val items = it.items.filter { !it.isMerchandise }
        data.addAll(items)
      } else {
        val items = it.items.filter { it.isMerchandise }
        data.addAll(items)
      }
    }

    notifyDataSetChanged()
  }

  fun showErrors(response: PersonalizationResponse){
    // Kept until switchToMerchandise clears it; swapData leaves it in place.
    personalizationErrorResponse = response
    notifyDataSetChanged()
  }

  fun switchToMerchandise() {
    merchandiseMode = true
    personalizationErrorResponse = null
    refreshData()
  }

  /**
   * Returns -1 when no entry reports an error.
   */
  fun getFirstErrorPosition() = data.indexOfFirst { it.hasError }
}
