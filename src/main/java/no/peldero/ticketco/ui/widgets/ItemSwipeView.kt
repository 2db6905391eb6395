/*
 * Lets the user drag a row sideways: the main view of an inflated layout follows the finger. The
 * main view's touch listener feeds every event to a gesture detector. A touch-down records the
 * view's x, and each scroll moves the view by the raw distance dragged since then.
 */
package no.peldero.ticketco.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.core.view.GestureDetectorCompat

import no.peldero.ticketco.R

import timber.log.Timber

class ItemSwipeView : RelativeLayout {

    private lateinit var mMainView: View
    private lateinit var mDetector: GestureDetectorCompat

    constructor(context: Context) : super(context) {
        setupViewItems(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupAttrs(context, attrs)
        setupViewItems(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupAttrs(context, attrs)
        setupViewItems(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        setupAttrs(context, attrs)
        setupViewItems(context)
    }

    private fun setupAttrs(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) {
    }

    /**
     * The touch listener refers to mDetector before it is assigned below; this works because the
     * listener runs only on later touches, after setup has finished.
     */
    private fun setupViewItems(context: Context) {
        View.inflate(context, R.layout.swipe_item_view, this)
        mMainView = findViewById(R.id.mainView)
        mMainView.setOnTouchListener { view, motionEvent ->
            mDetector.onTouchEvent(motionEvent)
            Timber.v("on touch $motionEvent")
            // Returning true consumes every event, including the touch-down, so the view keeps
            // getting the following move events that the detector turns into scrolls.
            true
        }
        mDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
            // Set on each touch-down; the position each scroll is measured from.
            internal var originalX: Float = 0.toFloat()

            // Shifts the main view horizontally while scrolling
            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // Offsets the start position by the raw screen distance dragged since touch-down,
                // so the view follows the finger.
                mMainView.x = originalX + (e2.rawX - e1.rawX)
                Timber.v("scroll 1$e1")
                Timber.v("scroll 2$e2")
                // The return value has no effect on dragging, since the touch listener consumes
                // the event either way.
                return super.onScroll(e1, e2, distanceX, distanceY)
            }

            override fun onDown(e: MotionEvent): Boolean {
                // For example, with the view at x 40 and a drag from raw x 100 to 160, the next
                // scroll sets x to 100.
                originalX = mMainView.x
                return super.onDown(e)
            }
        })
    }
}
