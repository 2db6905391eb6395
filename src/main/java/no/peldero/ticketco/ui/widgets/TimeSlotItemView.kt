/*
 * Builds its child views in code: an icon, two text lines and a hidden notice, stacked vertically
 * on a rounded, outlined background. Two paths refresh it. Assigning item rewrites the icon and
 * texts through updateValues, while setSelected and setEnabled restyle fill and opacity through
 * updateState. Every constructor runs setupViewItems, so all lateinit fields are set before item
 * can be assigned.
 */
package no.peldero.ticketco.ui.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import no.peldero.ticketco.R
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.ui.loadImage

/**
 * Tile for one ticket in the time-slot ticket list: status icon, ticket type and reference
 * number, plus the safe spot notice (R.id.tvSafeSpot, shown by the adapter). Selected tiles are
 * filled, disabled (used) tiles are faded. Setting item refreshes the views at once.
 */
class TimeSlotItemView : LinearLayout {

    private lateinit var iconView: ImageView
    private lateinit var titleView: TextView
    private lateinit var refNumberView: TextView
    private lateinit var backgroundShape: GradientDrawable

    /**
     * Assigning null keeps the old texts and icon on screen, since updateValues returns early
     * without clearing them.
     */
    var item: ItemEntity? = null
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
     * Converts dp to pixels for this screen, truncating the result; for example, at density 2.75,
     * dp(4) gives 11 and dp(48) gives 132.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    private fun setupViewItems(context: Context) {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // RecyclerView layout params let the tile act as a list row that spans the width and grows
        // with its text.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(dp(4), dp(4), dp(4), dp(4))
        isClickable = true

        // Kept as a field so updateState can recolor this same drawable instead of replacing the
        // background.
        backgroundShape = GradientDrawable().apply {
            cornerRadius = dp(8).toFloat()
            setStroke(dp(1), ContextCompat.getColor(context, R.color.warm_grey))
        }
        background = backgroundShape

        iconView = ImageView(context)
        addView(iconView, LayoutParams(dp(48), dp(48)))

        titleView = TextView(context).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            maxLines = 2
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        refNumberView = TextView(context).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        addView(refNumberView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        // Not kept in a field, so it can only be found by its id; it stays GONE until something
        // shows it.
        val safeSpotView = TextView(context).apply {
            id = R.id.tvSafeSpot
            gravity = Gravity.CENTER_HORIZONTAL
            setText(R.string.STR_SAFE_SPOT_NOT_PASSED)
            setTextColor(Color.WHITE)
            setBackgroundColor(ContextCompat.getColor(context, R.color.red_old))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            visibility = View.GONE
        }
        addView(safeSpotView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        // Applies the initial selected and enabled look once the background exists.
        updateState()
    }

    private fun updateValues() {
        val item = item ?: return
        loadImage(iconView, item, R.color.warm_grey, R.color.green_old)
        titleView.text = item.itemType?.title.orEmpty()
        // Uppercased with the device's default locale; a missing reference number leaves the line
        // empty.
        refNumberView.text = item.refNumber?.toUpperCase().orEmpty()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateState()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateState()
    }

    private fun updateState() {
        // Called from View's own constructor path before the views exist.
        if (!::backgroundShape.isInitialized) return
        // Selected tiles take R.color.semiGreen as their fill; the others turn transparent,
        // leaving just the outline.
        backgroundShape.setColor(
            if (isSelected) ContextCompat.getColor(context, R.color.semiGreen) else Color.TRANSPARENT
        )
        // Alpha applies to the whole tile and all of its children, so a disabled tile fades as one
        // unit.
        alpha = if (isEnabled) 1f else 0.5f
    }
}
