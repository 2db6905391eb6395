/*
 * Turns a set of item types with their chosen amounts into rows for a balance summary. It makes
 * one SummaryItem for each item with a positive amount, and puts a single SummaryTotalItem in
 * front of them. Sums are kept as BigDecimal and only turned into text at the end, each labelled
 * with a localized string resource and the given currency symbol. The caller gets a List<Any>
 * holding both row types, so it must check each element's type.
 */
package no.peldero.ticketco.modules.balance

import android.content.Context
import java.math.BigDecimal
import java.text.DecimalFormat
import no.peldero.ticketco.R
import no.peldero.ticketco.models.itemType.ItemTypeAmountsHolder
import no.peldero.ticketco.models.ticketType.TicketType

val decimalFormat: DecimalFormat = DecimalFormat("#0.00")

fun prepareSummaryInfo(context: Context, currencySymbol: String, items: Set<ItemTypeAmountsHolder>): List<Any> {
    val summaryItems = mutableListOf<Any>()
    var totalVat = BigDecimal("0.0")
    var netTotalPrice = BigDecimal("0.0")

    var totalQty = 0L

    items.forEach {
        // Items with a zero or negative amount get no row and add nothing to the totals.
        if (it.amount > 0) {
            val vat = BigDecimal(it.itemType.itemVat)
            val fee = BigDecimal(it.itemType.itemFee)
            val unitNetPrice = BigDecimal(it.itemType.itemPrice).plus(fee)
            val netPrice = unitNetPrice.multiply(BigDecimal(it.amount))
            // VAT is a percentage of price plus fee. For example, price 100, fee 10, amount 2 and
            // VAT 25 give net 220, VAT 0.25 × 220 = 55 and a shown price of 275.00.
            val itemTotalVat = vat.divide(BigDecimal("100")).multiply(netPrice)

            netTotalPrice = netTotalPrice.plus(netPrice)
            totalVat = totalVat.plus(itemTotalVat)
            totalQty += it.amount

            // unitNetPrice is printed with the BigDecimal's own string rather than decimalFormat,
            // so its scale follows the source values.
            summaryItems.add(
                SummaryItem(
                    itemTypeId = it.itemType.id ?: 0,
                    title = it.itemType.title ?: "",
                    unitNetPrice = "${context.getString(R.string.STR_UNIT_NET_PRICE)}: $currencySymbol $unitNetPrice",
                    price = "${context.getString(R.string.STR_PRICE)}: $currencySymbol ${decimalFormat.format(netPrice.plus(itemTotalVat))}",
                    netPrice = "${context.getString(R.string.STR_NET_PRICE)}: $currencySymbol ${decimalFormat.format(netPrice)}",
                    vat = "${context.getString(R.string.STR_VAT)}: $currencySymbol ${decimalFormat.format(itemTotalVat)}",
                    qty = it.amount.toString(),
                    ticketType = it.itemType.ticketType ?: TicketType.NOT_DEFINED,
                    imagePath = it.itemType.bigImage,
                )
            )
        }
    }

    // The total row is inserted at index 0 only after the loop, once the sums are known. It still
    // appears when no amount is positive, showing quantity 0 and 0.00 sums.
    summaryItems.add(0, SummaryTotalItem(
        totalSum = "${context.getString(R.string.STR_TOTAL_PRICE).replaceFirstChar { it.uppercaseChar() }}: $currencySymbol ${decimalFormat.format(netTotalPrice.plus(totalVat))}",
        netPrice = "${context.getString(R.string.STR_NET_PRICE)}: $currencySymbol ${decimalFormat.format(netTotalPrice)}",
        vat = "${context.getString(R.string.STR_VAT)}: $currencySymbol ${decimalFormat.format(totalVat)}",
        qty = totalQty.toString(),
    ))

    return summaryItems
}
