package no.peldero.ticketco.models.customer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Owner of a cashless wallet, with the wallet's balance.
 */
@Parcelize
data class Customer(
    var id: Long? = null,
    var uuid: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var companyName: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var paymentReady: Boolean? = null,
    var balance: Balance? = null
) : Parcelable
