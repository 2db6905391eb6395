package no.peldero.ticketco.modules.sales.payment

import androidx.lifecycle.MutableLiveData

import java.math.BigDecimal

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import no.peldero.ticketco.helpers.OrderProcessor
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.responses.BalanceCard
import no.peldero.ticketco.network.responses.CardType

import timber.log.Timber

/**
 * Amounts of a mixed payment: "cash", "card" and "discount" typed by the user plus the used part
 * of scanned gift cards/vouchers. The payment is complete when they add up exactly to the part
 * of the orders not paid by click cards.
 */
class MixedPaymentViewModel @Inject constructor(private val appDatabase: AppDatabase) : AppViewModel() {

    private val orderProcessor = OrderProcessor()

    /**
     * Keyed by CASH, CARD or DISCOUNT. A zero amount is never stored.
     */
    private val payments = mutableMapOf<String, BigDecimal>()
    /**
     * Keyed by uuid and kept in first-insertion order; storing the same uuid again replaces the
     * card in its old position.
     */
    private val balanceCards = linkedMapOf<String, BalanceCard>()

    /** true when the entered amounts cover the orders' total exactly */
    val completedLiveData = MutableLiveData<Boolean>()

    var orders: List<OrderEntity>? = null
        set(value) {
            // A new order list changes the total, so completion is re-checked.
            field = value
            updateCompletion()
        }

    fun cash(): BigDecimal? = payments[CASH]

    fun card(): BigDecimal? = payments[CARD]

    fun discount(): BigDecimal? = payments[DISCOUNT]

    /** Gift cards and vouchers by uuid, null when none was scanned. */
    fun balanceCards(): Map<String, BalanceCard>? = balanceCards.takeIf { it.isNotEmpty() }

    /**
     * Stores the amount typed for a payment type; a blank, zero or unreadable value removes it.
     */
    fun addPayment(type: String, value: CharSequence?) {
        val amount = value?.toString()?.trim()?.toBigDecimalOrNull()
        // A zero amount removes the type so it is not listed as 0. A negative amount is kept and
        // lowers what counts as paid.
        if (amount == null || amount.signum() == 0) {
            payments.remove(type)
        } else {
            payments[type] = amount
        }
        updateCompletion()
    }

    /**
     * Adds what is still unpaid to the given payment type.
     */
    fun autoFill(type: String) {
        val rest = getRest() ?: return
        // Nothing is added when the orders are paid in full or overpaid. E.g. total 500 and cash
        // 300: autoFill(CARD) adds 200 to whatever card already holds.
        if (rest.signum() <= 0) return
        payments[type] = (payments[type] ?: BigDecimal.ZERO).add(rest)
        updateCompletion()
    }

    /**
     * Uses as much of the card's balance as is still unpaid (counting what this card already
     * covers). Click cards are settled per item by ClickCardViewModel and are not taken here.
     */
    fun autoFill(balanceCard: BalanceCard) {
        if (balanceCard.cardType == CardType.CLICK_CARD_TYPE) return
        // This card's current share is added back so it is not counted twice on a refill. E.g.
        // total 500, this card already used 100, rest 400: available is 500.
        val current = balanceCards[balanceCard.uuid]?.used ?: BigDecimal.ZERO
        val available = (getRest() ?: BigDecimal.ZERO).add(current).max(BigDecimal.ZERO)
        // The used amount is clamped to 0..available, and a null or negative balance uses nothing.
        // E.g. balance 800 and available 500 give 500. The passed object itself is changed and
        // stored.
        balanceCard.used = (balanceCard.balance ?: BigDecimal.ZERO).max(BigDecimal.ZERO).min(available)
        balanceCards[balanceCard.uuid] = balanceCard
        updateCompletion()
    }

    /**
     * Stored with its own used amount as given, with no clamping, unlike autoFill.
     */
    fun addBalanceCard(balanceCard: BalanceCard) {
        balanceCards[balanceCard.uuid] = balanceCard
        updateCompletion()
    }

    /**
     * What is left to pay; negative when more was entered than the total. Null without orders.
     */
    fun getRest(): BigDecimal? {
        val orders = orders ?: return null
        // Sum of the typed amounts and the card shares. E.g. total 500, cash 200 and a card share
        // of 300 leave 0.
        val paid = payments.values.fold(BigDecimal.ZERO) { acc, value -> acc.add(value) }
            .add(balanceCards.values.fold(BigDecimal.ZERO) { acc, card -> acc.add(card.used ?: BigDecimal.ZERO) })
        return total(orders).subtract(paid)
    }

    /**
     * Part of the orders paid here: the backend price (after its discounts, or the order price
     * when the backend price is not known) minus the click-card items.
     */
    private fun total(orders: List<OrderEntity>): BigDecimal =
        orders.fold(BigDecimal.ZERO) { total, order ->
            val price = if (order.actualPrice.signum() != 0) order.actualPrice else order.price ?: BigDecimal.ZERO
            // An actualPrice of exactly zero is read as unknown, and price is used instead.
            // Click-card sums above the price count as 0, e.g. price 100 with clickTotalSum 150
            // adds nothing.
            total.add(price.subtract(order.clickTotalSum).max(BigDecimal.ZERO))
        }

    private fun updateCompletion() {
        val rest = getRest()
        // Only an exact zero completes the payment; overpaying leaves it incomplete. postValue
        // allows calls from any thread.
        completedLiveData.postValue(rest != null && rest.signum() == 0)
    }

    /**
     * true when a manual discount must not be given: an order already got a discount from the
     * backend, or one of its item types has discounts of its own.
     */
    suspend fun checkOrder(): Boolean = withContext(Dispatchers.IO) {
        // Without orders a manual discount is allowed.
        val orders = orders ?: return@withContext false
        if (orders.any { it.discountAmount.signum() > 0 }) return@withContext true
        // Ids come from both the order lines and the stored items. The set makes each item type
        // get looked up once.
        val itemTypeIds = orders.flatMap { order ->
            order.lines.map { it.itemTypeId } + (order.items?.mapNotNull { it.itemTypeId } ?: emptyList())
        }.toSet()
        itemTypeIds.any { id ->
            val itemType: ItemTypeEntity? = appDatabase.itemTypeDao().getById(id)
            itemType?.discountIds?.isNotEmpty() == true
        }
    }

    /**
     * Cancels the unpaid orders on the backend and frees their reserved seats.
     */
    fun cancelOrder(orders: List<OrderEntity>?) {
        if (orders.isNullOrEmpty()) return
        // The result is only logged. Seat release below starts without waiting for the
        // cancellation.
        compositeDisposable.add(orderProcessor.cancelOrders(orders).subscribe(
            { Timber.v("Orders ${orders.map { it.serverId }} canceled: $it") },
            { Timber.e(it, "Can't cancel orders ${orders.map { it.serverId }}") }))
        // Only orders holding a seats reservation have one to release.
        orders.filter { it.reservationUUID != null }.forEach {
            orderProcessor.removeSeatsReservation(it) {
                Timber.v("Seats reservation removed")
            }
        }
    }

    fun clearViewModel() {
        payments.clear()
        balanceCards.clear()
        // Set last: the setter then posts false for completion, since there are no orders.
        orders = null
    }

    companion object {
        const val CASH = "cash"
        const val CARD = "card"
        const val DISCOUNT = "discount"
    }
}
