/*
 * Draws a section's seats as a grid and sizes the view to fit them. setSection records the largest
 * column and row and requests layout, and onMeasure then picks the seat size and measures the view
 * to exactly the grid. Pinch zoom multiplies an unbounded factor into the View's own
 * scaleX/scaleY, so the whole view is scaled by its transform and seatSize stays the same. Drags
 * add the finger's total movement to the offset saved at the last ACTION_UP, and drawSection
 * shifts every seat by that offset.
 */
package no.peldero.ticketco.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import no.peldero.ticketco.R
import no.peldero.ticketco.models.seats.Section
import timber.log.Timber

class SeatingMapView1 : View {

    private var seatDrawable: Drawable

    private val baseSeatSize: Int
    private var seatSize: Int
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    private lateinit var gestureDetector: GestureDetector
    private var section: Section? = null
    private var scaleFactor: Float
    private var isScaling: Boolean = false
    private var isScrolling: Boolean = false
    private var lastTransitionX: Int = 0
    private var transitionX: Int = 0
    private var lastTransitionY: Int = 0
    private var transitionY: Int = 0

    private var maxX: Int = 0
    private var maxY: Int = 0

    constructor(context: Context) : super(context) {
        seatDrawable = context.resources.getDrawable(R.drawable.ic_seat, context.theme)
        baseSeatSize = context.resources.getDimensionPixelSize(R.dimen.dimen32dp)
        seatSize = baseSeatSize
        scaleFactor = 1f
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        seatDrawable = context.resources.getDrawable(R.drawable.ic_seat, context.theme)
        baseSeatSize = context.resources.getDimensionPixelSize(R.dimen.dimen32dp)
        seatSize = baseSeatSize
        scaleFactor = 1f
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        seatDrawable = context.resources.getDrawable(R.drawable.ic_seat, context.theme)
        baseSeatSize = context.resources.getDimensionPixelSize(R.dimen.dimen32dp)
        seatSize = baseSeatSize
        scaleFactor = 1f
        init()
    }

    fun init() {
        Timber.v("init:")
        scaleGestureDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                isScaling = true
                // The factor is multiplied per pinch event with no bounds, so repeated pinches
                // keep growing or shrinking the view.
                scaleFactor *= detector.scaleFactor
                // Scales the whole View around its pivot; seatSize and the measured size do not
                // change.
                setScaleX(scaleFactor)
                setScaleY(scaleFactor)
                return true
            }
        })
        gestureDetector = GestureDetector(context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                        isScrolling = true
                        // Uses the total movement since the first down event, added to the offset
                        // saved at the last ACTION_UP; no limits are applied.
                        transitionX = lastTransitionX + (e2?.rawX?.toInt() ?: 0) - (e1?.rawX?.toInt() ?: 0)
                        transitionY = lastTransitionY + (e2?.rawY?.toInt() ?: 0) - (e1?.rawY?.toInt() ?: 0)
                        invalidate()
                        return true
                    }
                })
    }

    fun setSection(section: Section) {

        Timber.v("seats size 1 " + section.seats?.size)
        this.section = section

        maxX = 0
        maxY = 0

        section.seats?.forEach {
            if ((it.x ?: 0) > maxX) {
                maxX = it.x ?: 5
            }
            if ((it.y ?: 0) > maxY) {
                maxY = it.y ?: 5
            }
        }
        // maxX and maxY decide the view's size, so a new layout pass is needed for onMeasure to
        // recompute seatSize and the dimensions.
        requestLayout()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The offset is saved only after a scroll, so a plain tap leaves it unchanged.
        if (event?.action == MotionEvent.ACTION_UP) {
            if (isScrolling) {
                isScrolling = false
                lastTransitionX = transitionX
                lastTransitionY = transitionY
            }
        }
        // While a pinch is running, the scroll detector gets no events.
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

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The spec sizes act as limits whatever their mode. Before setSection, maxX and maxY are
        // 0, so the view measures 0 by 0.
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        Timber.v("onMeasure widthSize=" + widthSize + " heightSize=" + heightSize)

        val preferredSeatWidth = baseSeatSize
        var preferredSeatHeight = baseSeatSize

        // With base 32, width 480 and 20 columns, 640 > 480 gives 24. With height 800 and 10 rows,
        // 320 fits, so the height size stays 32 and the smaller value, 24, is used.
        val newSeatSize = if (maxX * preferredSeatWidth > widthSize) {
            widthSize / maxX
        } else {
            preferredSeatWidth
        }
        if (maxY * preferredSeatHeight > heightSize) {
            preferredSeatHeight = heightSize / maxY
        }

        seatSize = if (newSeatSize > preferredSeatHeight) {
            preferredSeatHeight
        } else {
            newSeatSize
        }

        Timber.v("onMeasure seatSize=" + seatSize + " widthSize=" + (seatSize*maxX) + " heightSize=" + (seatSize*maxY))

        // Replaces super's result with the grid's exact size: 24 px seats in 20 columns and 10
        // rows give 480 by 240.
        setMeasuredDimension(seatSize*maxX, seatSize*maxY)
        invalidate()
    }


    override fun draw(canvas: Canvas?) {
        Timber.v("draw")
        super.draw(canvas)
        Timber.v("seats size 2 " + section?.seats?.size)
        drawSection(canvas)
    }

    private fun drawSection(canvas: Canvas?) {
        Timber.v("seats size 3 " + section?.seats?.size)
        section?.seats?.forEach {
            val seatXIndex = it.x ?: 0
            val seatYIndex = it.y ?: 0
            // Indices are 1-based, and unlike the zoomed view, the offsets apply at every scale.
            val left = (seatXIndex - 1) * seatSize + transitionX
            val top = (seatYIndex - 1) * seatSize + transitionY
            val right = seatXIndex * seatSize + transitionX
            val bottom = seatYIndex * seatSize + transitionY
            seatDrawable.setBounds(left, top, right, bottom)
            seatDrawable.draw(canvas!!)
        }
    }
}
