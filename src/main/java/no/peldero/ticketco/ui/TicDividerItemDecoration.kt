/*
 * A DividerItemDecoration subclass that passes context and orientation straight through.
 */
package no.peldero.ticketco.ui

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

class TicDividerItemDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation)
