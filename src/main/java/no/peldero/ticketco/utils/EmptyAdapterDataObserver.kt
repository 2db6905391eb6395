package no.peldero.ticketco.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter observer that runs one action on every kind of data change, e.g. to show or hide an
 * empty-list placeholder.
 */
class EmptyAdapterDataObserver(private val onChange: () -> Unit) : RecyclerView.AdapterDataObserver() {

    /**
     * The callbacks ignore positions and counts, so onChange must recheck the whole adapter, e.g.
     * whether itemCount is 0.
     */
    override fun onChanged() {
        onChange()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        onChange()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        // Overridden so a change with a payload runs onChange exactly once; super is not called.
        onChange()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        onChange()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        onChange()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        onChange()
    }
}
