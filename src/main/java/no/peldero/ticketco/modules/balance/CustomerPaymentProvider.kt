/*
 * Payment provider filled from a whole customer record, which also sets owner, wallet id, phone
 * and readiness, and passes true to the UI callback.
 */
package no.peldero.ticketco.modules.balance

import java.math.BigDecimal

import no.peldero.ticketco.models.customer.Customer
import no.peldero.ticketco.models.organizer.Currency

class CustomerPaymentProvider(val customer: Customer?, currencies: Map<String, Currency>?) : PaymentProvider(currencies) {
    init {
        currencySymbol = parseCurrency(customer?.balance?.currency)
        balance = BigDecimal(customer?.balance?.balance)
        uuid = customer?.uuid
        // A missing customer or name part appears as the text "null", because string templates
        // print null that way.
        owner = "${customer?.firstName} ${customer?.lastName}"
        walletId = customer?.id?.toString()
        mobilePhone = customer?.phone
        paymentReady = customer?.paymentReady?: false
    }

    override fun transformUI(function: (Boolean?) -> Unit) {
        function.invoke(true)
    }
}
