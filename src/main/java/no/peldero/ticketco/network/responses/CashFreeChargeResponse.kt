package no.peldero.ticketco.network.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.peldero.ticketco.models.customer.Customer

/**
 * Result of a cashless charge: the order it created and the wallet customer it was charged to.
 */
@Parcelize
data class CashFreeChargeResponse(
    var orderId: Long? = null,
    var customer: Customer? = null
) : Parcelable
