package no.peldero.ticketco.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps `space` pixels between cells side by side (also across the columns of a grid): every cell
 * gets half of it on its left and right.
 */
class HorizontalSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = space / 2
        // The right half takes the remainder, so odd spaces are not lost: space 9 gives 4 left and
        // 5 right.
        outRect.right = space - space / 2
    }
}
