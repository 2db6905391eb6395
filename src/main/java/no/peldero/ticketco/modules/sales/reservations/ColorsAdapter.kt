/*
 * Shows a list of colors as rows, each painting its swatch with one int from the array and showing
 * a tick only on the row matching selectedColor. Every row's root frame forwards clicks to the
 * single listener passed in, and the adapter itself never changes the selection.
 */
package no.peldero.ticketco.modules.sales.reservations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

import no.peldero.ticketco.R
import no.peldero.ticketco.utils.goneIf

class ColorsAdapter(
    private val dataSet: IntArray,
    private val clicker: View.OnClickListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.color_view_holder,parent,false)
        return ViewHolder(itemView, clicker)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(dataSet[position])
    }

    override fun getItemCount() = dataSet.size

    /**
     * Read only in bind, so a new value shows on rows bound after it is set; with null, every row
     * passes true to goneIf.
     */
    var selectedColor: Int? = null

    private inner class ViewHolder(
        override val containerView: View,
        clicker: View.OnClickListener) :

        RecyclerView.ViewHolder(containerView), LayoutContainer {

        init {
            containerView.findViewById<FrameLayout>(R.id.root).setOnClickListener(clicker)
        }

        fun bind(color: Int) {
            containerView.findViewById<View>(R.id.vColor).setBackgroundColor(color)
            val tick = containerView.findViewById<View>(R.id.tick)
            val sc = selectedColor
            // The tick is shown only on the currently selected color
            tick.goneIf(sc == null || sc != color)
        }
    }

}
