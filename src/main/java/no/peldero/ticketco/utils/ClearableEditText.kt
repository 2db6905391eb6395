package no.peldero.ticketco.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * Edit text with a clear button at its end. The button shows while the field has focus and holds
 * text; tapping it empties the field (text watchers see the change like any other edit).
 */
class ClearableEditText : AppCompatEditText {

    private lateinit var clearDrawable: Drawable

    constructor(context: Context) : super(context) {
        setupClearButton()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupClearButton()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupClearButton()
    }

    private fun setupClearButton() {
        // mutate gives this field its own drawable state, so changes to it do not reach other
        // users of the system icon.
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)!!.mutate()
        // About the height of one text line, so the button does not make the field taller.
        val size = (24 * resources.displayMetrics.density).toInt()
        clearDrawable.setBounds(0, 0, size, size)
        // This also runs after setText("") from the button, which hides the button again.
        addTextChangedListener(object : TextWatcher by EmptyTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateClearButton()
            }
        })
        updateClearButton()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Losing focus hides the button even when text remains.
        updateClearButton()
    }

    private fun updateClearButton() {
        // Focus can change while the super constructor still runs, before the button exists.
        if (!::clearDrawable.isInitialized) return
        val show = hasFocus() && !text.isNullOrEmpty()
        val drawables = compoundDrawablesRelative
        // Only the end drawable is replaced, so start/top/bottom drawables set in the layout stay.
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (show) clearDrawable else null, drawables[3])
    }

    private fun isClearButtonShown(): Boolean =
        ::clearDrawable.isInitialized && compoundDrawablesRelative[2] === clearDrawable

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isClearButtonShown() && isOnClearButton(event)) {
            // The whole gesture is taken, so the tap neither moves the cursor nor opens a
            // selection; the field is cleared when the finger is lifted.
            if (event.action == MotionEvent.ACTION_UP) {
                setText("")
            }
            return true
        }
        // Touches outside the button keep the normal edit text behaviour.
        return super.onTouchEvent(event)
    }

    private fun isOnClearButton(event: MotionEvent): Boolean {
        // The hit area is the icon plus the drawable padding, measured from the end edge. With a
        // 48 px icon, 8 px padding, 16 px right padding and a 500 px field, x >= 428 hits.
        val buttonWidth = clearDrawable.bounds.width() + compoundDrawablePadding
        // In right-to-left layouts the end edge is on the left.
        return if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            event.x <= paddingLeft + buttonWidth
        } else {
            event.x >= width - paddingRight - buttonWidth
        }
    }
}
