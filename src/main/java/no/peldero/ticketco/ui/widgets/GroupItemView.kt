/*
 * Shows one decorated item in a group list. Every constructor inflates the layout, and each
 * assignment to item redraws the title, the status cover, the date and the safe-spot label. The
 * cover's background level marks one status, chosen in priority order used, invalid, checked, and
 * the cover is hidden when none applies. Selection is drawn through the cover's selected state.
 */
package no.peldero.ticketco.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import no.peldero.ticketco.R
import no.peldero.ticketco.models.ticketType.TicketType
import no.peldero.ticketco.models.ui.ItemDecorator
import no.peldero.ticketco.utils.FormatUtil
import no.peldero.ticketco.utils.goneIf

class GroupItemView : RelativeLayout {

    lateinit var cardImageView: ImageView
    private lateinit var coverView: View
    private lateinit var titleView: TextView
    /**
     * The setter redraws right away; assigning null skips the update and leaves the old values on
     * screen.
     */
    var item: ItemDecorator? = null
        set(value) {
            field = value
            updateValues()
        }

    constructor(context: Context) : super(context) {
        setupViewItems(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupViewItems(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupViewItems(context)
    }

    /**
     * The child views must be looked up before updateValues runs, because it writes to them.
     */
    private fun setupViewItems(context: Context) {
        View.inflate(context, R.layout.group_item_view, this)
        cardImageView = findViewById(R.id.ivCardImage)
        titleView = findViewById(R.id.tvTitle)
        coverView = findViewById(R.id.vUsed)

        updateValues()
    }

    private fun updateValues() {
        item?.let {
            titleView.text = it.item?.getItemTypeTitle()

            // Visibility is reset on each update, so a GONE cover left from an earlier item does
            // not stay hidden.
            coverView.visibility = View.VISIBLE
            // Counts both server and local uses, treating a null server count as 0; for example,
            // used null and localUsed 1 gives 1 > 0, so the item is used.
            val isUsed = (it.item!!.used ?: 0L) + it.item!!.localUsed > 0
            val isInvalid = !it.item!!.isValid() || it.item!!.unavailableForCheckIn()
            val isChecked = it.item!!.checked

            // Background level picks the cover state: 1 used, 3 invalid, 0 checked
            when {
                // Because used is tested first, an item that is both used and invalid shows level
                // 1.
                isUsed -> {
                    coverView.background.level = 1
                }
                isInvalid -> {
                    coverView.background.level = 3
                }
                isChecked -> {
                    coverView.background.level = 0
                }
                else -> {
                    coverView.visibility = View.GONE
                }
            }
            coverView.isSelected = it.itemSelected

            // Only coupons show a date, formatted as day-month-year from the event start.
            if (item?.item?.ticketType == TicketType.COUPON) {
                findViewById<TextView>(R.id.tvDate).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvDate).text =
                        FormatUtil.dateToStr(item?.item?.eventStartAt, "dd-MM-yyyy")
            } else {
                findViewById<TextView>(R.id.tvDate).visibility = View.GONE
            }

            val tvSafeSpot = findViewById<View>(R.id.tvSafeSpot)
            // The label hides only on an explicit false; a null from either check compares unequal
            // to false, so it leaves the label visible.
            tvSafeSpot.goneIf(item?.item?.safeSpotNotPassed() == false || item?.item?.canBeCheckedIn() == false)
        }
    }
}
