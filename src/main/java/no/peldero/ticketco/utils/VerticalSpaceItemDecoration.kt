/*
 * RecyclerView decoration that adds a bottom gap under each row, using the row's adapter position
 * to tell whether it is the last one.
 */
package no.peldero.ticketco.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts `space` pixels below every row except the last one.
 */
class VerticalSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A row being removed reports NO_POSITION and gets no gap; with 5 items, positions 0 to 3
        // get the gap and position 4 does not.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = space
        }
    }
}
