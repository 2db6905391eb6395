/*
 * Renders a summary row of items that are still to be settled: a count caption, followed by one
 * inflated child row per item. Each child row shows the item's title and a price line with
 * optional section, row and seat, and has a scan button. Every scan button shares the listener
 * passed to the holder, and its tag holds the item, so the listener knows which item was chosen.
 * bind clears the container first, so rows from an earlier bind never pile up.
 */
package no.peldero.ticketco.modules.sales.clickCards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import kotlinx.android.extensions.LayoutContainer

import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.models.item.ItemEntity

class UnsettledViewHolder(override val containerView: View, private val clicker: View.OnClickListener) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    private val context = containerView.context

    fun bind(items: List<ItemEntity>) {
        // The count comes from the list passed in. For example, 3 items gives "3 " followed by the
        // localized items-to-settle text.
        containerView.findViewById<TextView>(R.id.tvCaption).text =
            "${items.size} ${context.getString(R.string.STR_ITEMS_TO_SETTLE)}"
        // The rows are cleared before rebuilding, because a recycled holder still holds rows from
        // its last bind.
        containerView.findViewById<LinearLayout>(R.id.llItemTypes).removeAllViews()
        for (item in items) {
            inflateItemLayout(
                containerView.findViewById(R.id.llItemTypes),
                item
            )
        }
    }

    private fun inflateItemLayout(viewGroup: ViewGroup, item: ItemEntity) {
        val territorySettings = AppState.instance.territorySettings
        val currency =
            territorySettings?.currencies?.get(item.currency)?.currencySymbol ?: "??"

        // inflate with a root attaches the new row to viewGroup and returns viewGroup itself, so
        // the row is found again by the unsettledLine id.
        viewGroup.context.apply {
            (this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.unsettled_item_layout, viewGroup)

            val view: ConstraintLayout =
                viewGroup.findViewById(R.id.unsettledLine)
            // Re-id the new row so the next lookup finds the next inflated row
            view.id = View.generateViewId()

            view.findViewById<TextView>(R.id.tvTitle).text = item.itemTypeTitle
            // The caption starts with the symbol and the retail price, then adds a comma, a label
            // and a value for each of section, row and seat that is not null.
            val sb = StringBuilder(
                "$currency ${item.itemType?.retailPrice}"
            )
            item.sectionName?.let {
                sb.append(",")
                sb.append(getString(R.string.STR_SECTION))
                sb.append(it)
            }
            item.row?.let {
                sb.append(",")
                sb.append(getString(R.string.STR_ROW))
                sb.append(it)
            }
            item.seat?.let {
                sb.append(",")
                sb.append(getString(R.string.STR_SEAT))
                sb.append(it)
            }

            view.findViewById<TextView>(R.id.tvCaption).text = sb.toString()

            view.findViewById<MaterialButton>(R.id.btScan).setOnClickListener(clicker)
            // A single plain tag is enough here, because the listener only needs the item.
            view.findViewById<MaterialButton>(R.id.btScan).tag = item
        }
    }
}
