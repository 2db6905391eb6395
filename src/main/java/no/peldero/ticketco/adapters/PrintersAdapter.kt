/*
 * Recycler adapter listing printers as two-line rows: a title, and a caption made of address,
 * connection type, model and printer type. Every row uses the single click listener given at
 * construction. The bound Printer is stored as the row's tag so that listener can tell which
 * printer was tapped. swapData replaces the whole list, and null leaves it empty.
 */
package no.peldero.ticketco.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.title_and_caption_two_lines_item.*

import no.peldero.ticketco.R
import no.peldero.ticketco.models.Printer

class PrintersAdapter(
        val clicker: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val data: MutableList<Printer> = mutableListOf()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val view = inflater.inflate(R.layout.title_and_caption_two_lines_item, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val device = data[position]
    (holder as ViewHolder).bindView(device)
  }

  override fun getItemCount() = data.size

  fun swapData(printers: List<Printer>?) {
    data.clear()
    printers?.let { data.addAll(it) }
    notifyDataSetChanged()
  }

  /**
   * Inner so it can reach clicker; the listener is attached once per row, while the tag is reset
   * on every bind, so recycled rows report their current printer.
   */
  private inner class ViewHolder(
          override val containerView: View
  ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    init {
      itemContent.setOnClickListener(clicker)
    }

    fun bindView(device: Printer) {
      itemContent.tag = device
      tvTitle.text = device.title
      // Caption example: address 00:11, Bluetooth, model X, thermal gives "00:11 (Bluetooth, X,
      // thermal)".
      tvCaption.text = "${device.address} (${device.connectionType}, ${device.model}, ${device.printerType})"
    }
  }
}
