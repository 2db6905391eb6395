/*
 * Holds a balance and its currency as strings for one event, passed between Android components as
 * a Parcelable.
 */
package no.peldero.ticketco.models.customer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Balance(var uuid: String? = null,
                   var balance: String? = null,
                   var currency: String? = null,
                   var eventId: Long? = null) : Parcelable
