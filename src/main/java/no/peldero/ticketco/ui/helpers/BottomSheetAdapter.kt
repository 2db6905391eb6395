/*
 * Shows a list of rows, each made of a label and the click listener that runs when its row is
 * tapped. New lists arrive through submitList, and DiffUtil matches old and new rows by their
 * label.
 */
package no.peldero.ticketco.ui.helpers

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.bottom_sheet_item.*
import no.peldero.ticketco.R
import no.peldero.ticketco.utils.inflate

internal class BottomSheetAdapter
    : ListAdapter<Pair<String, View.OnClickListener>, BottomSheetAdapter.ViewHolder>(ItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.bottom_sheet_item))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * The listener is set on the whole row, so a tap anywhere in it fires the action.
         */
        fun bind(item: Pair<String, View.OnClickListener>) {
            btAction.text = item.first
            containerView.setOnClickListener(item.second)
        }
    }

    private class ItemDiffCallback
        : DiffUtil.ItemCallback<Pair<String, View.OnClickListener>>() {

        // Rows are keyed by label alone, so two actions with the same label count as the same
        // item.
        override fun areItemsTheSame(oldItem: Pair<String, View.OnClickListener>, newItem: Pair<String, View.OnClickListener>): Boolean {
            return oldItem.first == newItem.first
        }

        // Listeners are compared too, so a changed action under the same label rebinds the
        // row.
        override fun areContentsTheSame(oldItem: Pair<String, View.OnClickListener>, newItem: Pair<String, View.OnClickListener>): Boolean {
            // BottomSheetManager.show wraps every action in a new listener, so on each show, rows
            // with matching labels still compare as changed.
            return oldItem.first == newItem.first && oldItem.second == newItem.second
        }
    }

}
