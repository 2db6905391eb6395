/*
 * Payment provider filled from a bare balance record: it sets only the currency symbol, amount and
 * uuid, and passes false to the UI callback.
 */
package no.peldero.ticketco.modules.balance

import java.math.BigDecimal

import no.peldero.ticketco.models.customer.Balance
import no.peldero.ticketco.models.organizer.Currency

class BalancePaymentProvider(balanceObj: Balance?, currencies: Map<String, Currency>?) : PaymentProvider(currencies) {
    init {
        currencySymbol = parseCurrency(balanceObj?.currency)
        balance = BigDecimal(balanceObj?.balance)
        uuid = balanceObj?.uuid
    }

    override fun transformUI(function: (Boolean?) -> Unit) {
        function.invoke(false)
    }
}
