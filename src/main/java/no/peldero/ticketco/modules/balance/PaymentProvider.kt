/*
 * Base for the payment sources shown to the user, holding the fields that subclasses fill in their
 * init blocks and a currency symbol lookup. The factory prefers a Balance over a Customer, so a
 * balance gives a BalancePaymentProvider even when a customer is also passed. With neither, the
 * factory returns null.
 */
package no.peldero.ticketco.modules.balance

import java.math.BigDecimal

import no.peldero.ticketco.models.customer.Balance
import no.peldero.ticketco.models.customer.Customer
import no.peldero.ticketco.models.organizer.Currency

abstract class PaymentProvider(var currencies: Map<String, Currency>?) {
    var currencySymbol: String? = null
    var mobilePhone: String? = null
    var owner: String? = null
    var paymentReady: Boolean = false
    var uuid: String? = null
    var walletId: String? = null
    var balance: BigDecimal? = BigDecimal.ZERO

    companion object {
        fun createProvider(
                balance: Balance?,
                customer: Customer?,
                currencies: Map<String, Currency>?
        ): PaymentProvider? {
            return if (balance == null) {
                if (customer == null)
                    return null
                else
                    CustomerPaymentProvider(customer, currencies)
            } else {
                BalancePaymentProvider(balance, currencies)
            }
        }
    }

    /**
     * An unknown code, a null code or a missing currency map all fall back to "kr".
     */
    fun parseCurrency(currency: String?): String {
        return currencies?.get(currency)
                ?.currencySymbol
                ?: "kr"
    }

    abstract fun transformUI(function: (Boolean?) -> Unit)
}
