/*
 * Declares the Parcelable base type for the rows InfoAdapter shows and for the navigation
 * arguments that carry them.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Parcelable

abstract class InfoType : Parcelable
