// Stands in for at.grabner.circleprogress.CircleProgressView of Circle-Progress-View (com.github.jakob-grabner),
// not served. A small View: a rim circle with an arc for value/maxValue and the value as text in the middle,
// or, after spin(), a short arc turning round the rim until stopSpinning() or setValue(...).
// No cpv_* XML attributes are read.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private static final float SPINNER_SWEEP = 42f;
    /** Degrees per second while spinning. */
    private static final float SPIN_SPEED = 360f;
    private static final String UNIT = "%";

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();

    private Direction direction = Direction.CW;
    private boolean unitVisible = true;
    private float value = 0f;
    private float maxValue = 100f;
    private boolean spinning = false;
    private long spinStart;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(8 * density);
        rimPaint.setColor(Color.argb(0x33, 0, 0, 0));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(8 * density);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.rgb(0x4c, 0xaf, 0x50));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
        invalidate();
    }

    public void setUnitVisible(boolean unitVisible) {
        this.unitVisible = unitVisible;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    /** Shows value/maxValue; stops a running spin. */
    public void setValue(float value) {
        this.value = value;
        spinning = false;
        invalidate();
    }

    public void spin() {
        spinning = true;
        spinStart = SystemClock.uptimeMillis();
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = barPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        circle.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(circle, 0, 360, false, rimPaint);

        float sign = direction == Direction.CW ? 1f : -1f;
        if (spinning) {
            float turned = (SystemClock.uptimeMillis() - spinStart) * SPIN_SPEED / 1000f;
            canvas.drawArc(circle, 270 + sign * (turned % 360), sign * SPINNER_SWEEP, false, barPaint);
            postInvalidateOnAnimation();
        } else {
            float fraction = maxValue > 0 ? Math.max(0f, Math.min(1f, value / maxValue)) : 0f;
            canvas.drawArc(circle, 270, sign * 360 * fraction, false, barPaint);
            textPaint.setTextSize(size / 4);
            String text = Math.round(value) + (unitVisible ? UNIT : "");
            canvas.drawText(text, circle.centerX(),
                    circle.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
