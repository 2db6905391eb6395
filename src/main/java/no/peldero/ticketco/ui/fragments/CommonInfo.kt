/*
 * Parcelable InfoType that carries a title and a caption, made parcelable by @Parcelize.
 */
package no.peldero.ticketco.ui.fragments

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CommonInfo(val title: String, val caption: String) : InfoType()
