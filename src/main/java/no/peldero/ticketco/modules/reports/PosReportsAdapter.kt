/*
 * Shows POS reports as RecyclerView rows. swapData replaces the whole list and redraws every row.
 * Each row holder attaches the adapter's shared click listener and stores its bound report in the
 * row view's tag. That lets one listener find out which report was tapped.
 */
package no.peldero.ticketco.modules.reports

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.pos_report_item.view.tvDate
import no.peldero.ticketco.R
import no.peldero.ticketco.network.responses.PosReport
import no.peldero.ticketco.utils.FormatUtil

class PosReportsAdapter(
    var clicker: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<PosReport>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.pos_report_item, parent, false)
        return ReportViewHolder(v)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ReportViewHolder).bind(items[position])
    }

    /**
     * A null list clears the rows.
     */
    fun swapData(reports: List<PosReport>?) {
        items.clear()
        reports?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * There is a single view type, so every holder is a ReportViewHolder and the cast in
     * onBindViewHolder holds.
     */
    override fun getItemViewType(position: Int): Int = 0

    inner class ReportViewHolder(override val containerView: View)
        : RecyclerView.ViewHolder(containerView), LayoutContainer {

        init {
            containerView.setOnClickListener(clicker)
        }

        fun bind(report: PosReport) {
            // Reports with an image get a print icon next to the date
            if (report.image == null) {
                (containerView.tvDate as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                (containerView.tvDate as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_print, 0)
            }

            // The tag is reset on every bind, so a recycled row always points at the report it
            // currently shows.
            containerView.tag = report
            (containerView.tvDate as TextView).text = FormatUtil.dateToStr(report.createdAt, "dd.MM.yyyy HH:mm")
        }
    }
}
