package no.peldero.ticketco.helpers

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports left and right swipes on the rows of a list. The row is not removed: it slides back as
 * soon as the swipe is reported, and the listener decides what the swipe does.
 */
class ItemSwipeHelper(
    private val recyclerView: RecyclerView,
    private val swipeListener: SwipeListener
) {

    interface SwipeListener {
        fun onSwipeLeft(viewHolder: RecyclerView.ViewHolder)

        fun onSwipeRight(viewHolder: RecyclerView.ViewHolder)
    }

    /**
     * There are no drag directions, so rows can only be swiped and never dragged to a new place.
     */
    private val callback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Rebinding the swiped position brings the row back into place.
            val position = viewHolder.adapterPosition
            // The position is NO_POSITION when the row was removed or the adapter is mid-update.
            // In that case nothing is rebound, but the listener is still told of the swipe.
            if (position != RecyclerView.NO_POSITION) {
                recyclerView.adapter?.notifyItemChanged(position)
            }
            when (direction) {
                ItemTouchHelper.LEFT -> swipeListener.onSwipeLeft(viewHolder)
                ItemTouchHelper.RIGHT -> swipeListener.onSwipeRight(viewHolder)
            }
        }
    }

    /**
     * Attached at construction, so creating the helper is enough to enable swiping.
     */
    init {
        // Creating a second helper on the same list attaches a second callback, and every swipe is
        // then reported twice.
        ItemTouchHelper(callback).attachToRecyclerView(recyclerView)
    }
}
