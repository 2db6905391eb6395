package no.peldero.ticketco.pos

import androidx.lifecycle.MutableLiveData
import java.math.BigDecimal
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.order.OrderEntity

/**
 * Common contract for printers: connect reports a Status through the callback, and print results
 * arrive on the LiveData fields rather than as return values.
 */
abstract class BasePrinter {

    enum class Status {
        READY,
        NOT_READY,
        CONNECTION_ERROR,
        FONT_LOAD_ERROR
    }

    abstract fun connect(callback: (Status) -> Unit)
    abstract fun disconnect()

    abstract fun printOrder(order: OrderEntity?, grouped: Boolean)
    abstract fun printItem(order: OrderEntity?, item: ItemEntity)
    /**
     * Print list of items
     */
    abstract fun printItems(items: List<ItemEntity>)

    val errorLiveData = MutableLiveData<Throwable>()
    /**
     * Holds a String paired with a list of Long ids after a successful print.
     */
    val successPrintLiveData: MutableLiveData<Pair<String, List<Long>>> =
        MutableLiveData()
}

/**
 * A VAT rate without trailing zeros, e.g. 25.00 as "25" and 12.50 as "12.5"; zero is "0", since
 * Android before API 30 strips nothing from a zero.
 */
fun vatRateText(rate: BigDecimal): String =
    if (rate.signum() == 0) "0" else rate.stripTrailingZeros().toPlainString()
