/*
 * Turns an image view into a button whose hit area is the drawn shape of its bitmap and not its
 * rectangle. A touch counts only when it lands inside the view on a pixel of the current state's
 * bitmap whose value is not zero. A press there shows the focused and pressed state, and a release
 * there fires the click listener. Any release resets the state. The drawable must be a
 * StateListDrawable whose current item is a BitmapDrawable. The one-argument constructor never
 * reads it, which leaves mStateListDrawable null.
 */
package no.peldero.ticketco.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PolygonalButton  extends AppCompatImageView {
    private StateListDrawable mStateListDrawable;

    public PolygonalButton(Context context) {
        super(context);
    }

    public PolygonalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAttrs(context, attrs);
    }

    public PolygonalButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAttrs(context, attrs);
    }

    private void setupAttrs(Context context, AttributeSet attrs) {
        // Any drawable other than a StateListDrawable makes this cast throw ClassCastException
        // while the view is inflated.
        mStateListDrawable = (StateListDrawable) getDrawable();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        Bitmap mask = ((BitmapDrawable) mStateListDrawable.getCurrent()).getBitmap();

        int action = event.getAction();

        float x = event.getX();
        float y = event.getY();
        // The scale maps view coordinates to bitmap pixels. For example, a 200-pixel-wide bitmap
        // on a 100-pixel-wide view gives scalex 2, so a touch at x 30 reads bitmap column 60.
        float scalex = (float) mask.getWidth() / (float) getWidth();
        float scaley = (float) mask.getHeight() / (float)getHeight();

        boolean sensitive = (x >= 0) & (y >= 0) & (x < getWidth()) & (y < getHeight()) ;
        // The bounds check comes first and && short-circuits, so getPixel never gets coordinates
        // outside the view. A pixel value of 0, which is fully transparent, counts as a miss.
        sensitive = sensitive && (0 != mask.getPixel((int) (x * scalex), (int) (y * scaley)));

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (sensitive) {
                    mStateListDrawable.setState(new int[] {android.R.attr.state_focused, android.R.attr.state_pressed});
                }
                // Down is consumed even on a miss, so the matching up event still arrives here and
                // can reset the state.
                return true;
            case MotionEvent.ACTION_UP:
                if (sensitive) {
                    callOnClick();
                }
                mStateListDrawable.setState(new int[] {-android.R.attr.state_focused, -android.R.attr.state_pressed});
                return true;
        }
        // Other actions, such as move or cancel, are not handled and leave the drawable state as
        // it is.
        return false;
    }
}
