/*
 * Lists printers with a title, a connection caption and a logo chosen by model, passing every row
 * tap to the given click listener. The list is fixed at construction. Each row's Printer is stored
 * as the tag of itemContent so the listener can tell which printer was tapped.
 */
package no.peldero.ticketco.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.printer_item.*
import no.peldero.ticketco.R
import no.peldero.ticketco.models.Printer

class TicketPrintersAdapter(
    val printers: List<Printer>,
    val clicker: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.printer_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val device = printers[position]
        (holder as ViewHolder).bindView(device)
    }

    override fun getItemCount() = printers.size

    private inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        init {
            // The listener is attached once per holder, and bindView only updates the tag, so a
            // recycled row keeps the same listener.
            itemContent.setOnClickListener(clicker)
        }

        fun bindView(device: Printer) {
            itemContent.tag = device
            tvTitle.text = device.title
            // A blank or whitespace-only address counts as disconnected; any other address appears
            // in the caption.
            if (!device.address.isBlank())
                tvCaption.text = "Connected(${device.address})"
            else
                tvCaption.text = "Disconnected"
            // BOCA and STAR models get their own logos, and any other model falls back to the
            // broken-image icon.
            val logoRes = when (device.model) {
                Printer.Model.BOCA -> R.drawable.lemur_logo
                Printer.Model.STAR -> R.drawable.star_logo
                else -> R.drawable.ic_broken_image_grey_24dp
            }
            ivLogo.setImageResource(logoRes)
        }
    }
}
