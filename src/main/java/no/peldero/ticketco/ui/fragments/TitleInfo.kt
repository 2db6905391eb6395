/*
 * Parcelable InfoType variant that carries only a title string.
 */
package no.peldero.ticketco.ui.fragments

import kotlinx.parcelize.Parcelize

@Parcelize
data class TitleInfo(val title: String) : InfoType()
