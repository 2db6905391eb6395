/*
 * Draws a section's seats as a grid of one shared drawable, with pinch zoom and drag panning.
 * setSection finds the largest seat column and row, fits a seat size into the measured view and
 * redraws. The pinch listener turns a clamped zoom factor into scaledSeatSize and moves
 * transitionX around the pinch focus, and the scroll listener adds the finger's total movement to
 * the saved offset. Both run applyRestriction before invalidate, and the offsets are saved into
 * lastTransitionX/Y when a gesture ends so the next gesture continues from there.
 */
package no.peldero.ticketco.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import no.peldero.ticketco.R
import no.peldero.ticketco.models.seats.Section
import timber.log.Timber

class SeatingMapView : View {

    private var seatDrawable: Drawable

    private val baseSeatSize: Int
    private var seatSize: Int
    private var scaledSeatSize: Int
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    private lateinit var gestureDetector: GestureDetector
    private var section: Section? = null
    /**
     * Zoom level, kept between 1 and 4 by onScale; drawSection applies the offsets only while it
     * is above 1.
     */
    private var scaleFactor: Float
    private var isScaling: Boolean = false
    private var isScrolling: Boolean = false
    private var lastTransitionX: Int = 0
    private var transitionX: Int = 0
    private var lastTransitionY: Int = 0
    private var transitionY: Int = 0

    private var maxX: Int = 0
    private var maxY: Int = 0

    /**
     * Every constructor loads the drawable and base size before calling init, so both detectors
     * exist before the first touch event.
     */
    constructor(context: Context) : super(context) {
        seatDrawable = context.resources.getDrawable(R.drawable.ic_seat, context.theme)
        baseSeatSize = context.resources.getDimensionPixelSize(R.dimen.dimen32dp)
        seatSize = baseSeatSize
        scaledSeatSize = baseSeatSize
        scaleFactor = 1f
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        seatDrawable = context.resources.getDrawable(R.drawable.ic_seat, context.theme)
        baseSeatSize = context.resources.getDimensionPixelSize(R.dimen.dimen32dp)
        seatSize = baseSeatSize
        scaledSeatSize = baseSeatSize
        scaleFactor = 1f
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        seatDrawable = context.resources.getDrawable(R.drawable.ic_seat, context.theme)
        baseSeatSize = context.resources.getDimensionPixelSize(R.dimen.dimen32dp)
        seatSize = baseSeatSize
        scaledSeatSize = baseSeatSize
        scaleFactor = 1f
        init()
    }

    fun init() {
        Timber.v("init:")
        // With SRC_ATOP, later setTint calls recolor only the opaque parts of the seat shape.
        seatDrawable.setTintMode(PorterDuff.Mode.SRC_ATOP)
        scaleGestureDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            var focusX: Float? = null
            var scaleAtBegin = 1f

            override fun onScale(detector: ScaleGestureDetector): Boolean {
                isScaling = true
                scaleFactor *= detector.scaleFactor
                // The detector's factor is per event, so it accumulates here; at 3.5, a 1.5x step
                // gives 5.25, which is stored as 4.
                scaleFactor = max(1f, min(scaleFactor, 4.0f))
                scaledSeatSize = (seatSize * scaleFactor).roundToInt()
                val widthAfterScale = (focusX ?: 0f) * scaleFactor
                val oldTransX = transitionX
                // Keeps the pinch focus point fixed on screen, relative to the offset and scale
                // saved when the last scroll or pinch ended: from 1x with no offset, focusX 100 at
                // scale 2 shifts content left by 100 px.
                transitionX = ((focusX ?: 0f) - ((focusX ?: 0f) - lastTransitionX) * scaleFactor / scaleAtBegin).roundToInt()
                applyRestriction()
                Timber.v("\nwidthAfterScale=" + widthAfterScale + " focusX=" + focusX + " totalScale=" + scaleFactor)
                Timber.v("oldTransX=" + oldTransX + " newTransX=" + transitionX + " lastTransitionX=" + lastTransitionX)
                invalidate()
                return true
            }

            // Captures the focus and scale at the start so onScale anchors the whole pinch to that
            // point.
            override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
                focusX = detector?.focusX
                scaleAtBegin = scaleFactor
                Timber.v("start scale")
                return super.onScaleBegin(detector)
            }

            override fun onScaleEnd(detector: ScaleGestureDetector?) {
                super.onScaleEnd(detector)
                focusX = null
                // Only X is saved here because onScale never changes transitionY.
                lastTransitionX = transitionX
                Timber.v("end scale")
            }
        })
        gestureDetector = GestureDetector(context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                    isScrolling = true
                    // Uses the total movement since the gesture's first down event (e1), not
                    // distanceX: a saved offset of -100 and a finger moving from 300 to 250 give
                    // -150.
                    transitionX = lastTransitionX + (e2?.rawX?.toInt() ?: 0) - (e1?.rawX?.toInt() ?: 0)
                    transitionY = lastTransitionY + (e2?.rawY?.toInt() ?: 0) - (e1?.rawY?.toInt() ?: 0)
                    applyRestriction()
                    invalidate()
                    return true
                }
            })
    }

    // Keeps the horizontal offset between 0 and the negative scaled content width.
    private fun applyRestriction() {
        var newTransitionX = transitionX
        if(newTransitionX > 0) {
            newTransitionX = 0
        }
        transitionX = newTransitionX
        // With scaledSeatSize 48 and maxX 20 the limit is 960, so -1200 becomes -960, and +30
        // already became 0 above; transitionY is left unbounded.
        val maxScrollX: Int = scaledSeatSize * maxX
        transitionX = if (abs(newTransitionX) > maxScrollX) -maxScrollX else transitionX
    }


    fun setSection(section: Section) {

        Timber.v("seats size 1 " + section.seats?.size)
        this.section = section

        maxX = 0
        maxY = 0

        // Seats with a null x or y leave the maxima unchanged, and a null or empty list leaves
        // both at 0.
        section.seats?.forEach {
            if ((it.x ?: 0) > maxX) {
                maxX = it.x ?: 5
            }
            if ((it.y ?: 0) > maxY) {
                maxY = it.y ?: 5
            }
        }

        // Reads the size from the last measure pass; before the view is first measured both values
        // are 0.
        val measuredWidth = measuredWidth
        val measuredHeight = measuredHeight
        val preferredSeatWidth = baseSeatSize
        var preferredSeatHeight = baseSeatSize

        // Shrinks seats only when the grid overflows: with base 32, width 480 and 20 columns, 640
        // > 480 gives 24. When maxX is 0 the test is false, so no division happens.
        val newSeatSize = if (maxX * preferredSeatWidth > measuredWidth) {
            measuredWidth / maxX
        } else {
            preferredSeatWidth
        }
        if (maxY * preferredSeatHeight > measuredHeight) {
            preferredSeatHeight = measuredHeight / maxY
        }

        // Takes the smaller of the two fitted sizes so seats stay square: 24 and 32 give 24.
        seatSize = if (newSeatSize > preferredSeatHeight) {
            preferredSeatHeight
        } else {
            newSeatSize
        }
        scaledSeatSize = (seatSize * scaleFactor).roundToInt()
        invalidate()
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Saves the current offset when a scroll ends, so the next drag continues from it; a
        // pinch saves lastTransitionX when it ends.
        if (event?.action == MotionEvent.ACTION_UP) {
            if (isScrolling) {
                isScrolling = false
                lastTransitionX = transitionX
                lastTransitionY = transitionY
            }
        }
        // The scale detector sees every event, but the scroll detector is fed only when no pinch
        // is running, so a two-finger pinch does not also pan.
        scaleGestureDetector.onTouchEvent(event)
        if (!scaleGestureDetector.isInProgress) {
            gestureDetector.onTouchEvent(event)
        }
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Timber.v("onAttachedToWindow")
    }


    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        drawSection(canvas)
    }

    private fun drawSection(canvas: Canvas?) {
        // At 1x the offsets are ignored, so the grid draws at the origin even if transitionX/Y are
        // nonzero.
        val _transitionX = if (scaleFactor > 1f) transitionX else 0
        val _transitionY = if (scaleFactor > 1f) transitionY else 0
        Timber.v("scaledSeatSize=" + scaledSeatSize + " _transitionX=" + _transitionX + " _transitionY=" + _transitionY)
        section?.seats?.forEach {
            val seatXIndex = it.x ?: 0
            val seatYIndex = it.y ?: 0
            // Indices are 1-based: at size 24, x=1 spans 0 to 24, and a null index becomes 0 and
            // lands one cell before the origin.
            val left = (seatXIndex - 1) * scaledSeatSize + _transitionX
            val top = (seatYIndex - 1) * scaledSeatSize + _transitionY
            val right = seatXIndex * scaledSeatSize + _transitionX
            val bottom = seatYIndex * scaledSeatSize + _transitionY

            // Only the seat at column 10, row 10 is red. The tint is reset for every seat because
            // the drawable is shared.
            if (seatXIndex == 10 && seatYIndex == 10) {
                seatDrawable.setTint(Color.RED)
            } else {
                seatDrawable.setTint(Color.BLACK)
            }
            seatDrawable.setBounds(left, top, right, bottom)
            seatDrawable.draw(canvas!!)
        }
    }
}
