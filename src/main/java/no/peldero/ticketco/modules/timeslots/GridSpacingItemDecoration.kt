/*
 * Item decoration that spreads the space left by fixed-width cells evenly across grid columns and
 * adds vertical padding by row.
 */
package no.peldero.ticketco.modules.timeslots

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spanCount: Int, private val includePadding: Boolean, private val verticalPadding: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val parentWidth = parent.measuredWidth
        val view1Width = view.layoutParams.width
        val width = view1Width * spanCount

        // The leftover width is split into gaps. For example, a parent of 1000 with cells of 300
        // and three spans leaves 100, which gives 25 per gap with outer padding or 50 without it.
        val diff = parentWidth - width
        val itemPadding = if (includePadding) {
            diff / (spanCount + 1)
        } else {
            diff / (spanCount - 1)
        }

        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        //manage left and right offsets
        if (column == 0) {//first col
            outRect.left = if (includePadding) itemPadding else 0
            // Each inner gap gets half the padding from each neighbour, so two adjacent cells
            // together leave one full itemPadding.
            outRect.right = itemPadding / 2
        } else if (column == spanCount - 1) {//last col
            outRect.left = itemPadding / 2
            outRect.right = if (includePadding) itemPadding else 0
        } else {
            outRect.left = itemPadding / 2
            outRect.right = outRect.left
        }

        val itemCount = parent.adapter?.itemCount ?: 0
        if (position < spanCount) {//first row
            outRect.top = verticalPadding
            outRect.bottom = verticalPadding / 2
        } else if (itemCount - spanCount <= position) {//last row
            outRect.top = verticalPadding / 2
            outRect.bottom = verticalPadding
        } else {
            outRect.top = verticalPadding / 2
            outRect.bottom = verticalPadding / 2
        }
    }
}
