/*
 * Holds a reservation's editable fields, all nullable and defaulting to null; it is Parcelable so
 * it can travel in a Bundle.
 */
package no.peldero.ticketco.modules.sales.reservations

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReservationDetails(
    var orderId: Long? = null,
    var value: String? = null,
    var unit: String? = null,
    var type: String? = null,
    var reservationName: String?= null,
    var color: String?= null,
): Parcelable
