/*
 * Static helpers that join any number of text pieces into one SpannableStringBuilder and give the
 * whole result one span: bold, normal, italic, a colour or an absolute size. apply first places
 * the span as a zero-length mark at position 0, then appends the pieces, then stretches the span
 * over the full length. When the result is empty, it removes the span instead. The image variants
 * prefix three spaces covered by an ImageSpan, and one of them first resizes the drawable to a
 * square.
 */
package no.peldero.ticketco.utils;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;

public class SpannableFormatter {

    private static CharSequence apply(CharSequence[] text, Object... spanClass) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        openTags(builder, spanClass);
        // Pieces are appended in the order given; zero pieces give an empty builder.
        for (CharSequence charSequence : text)
            builder.append(charSequence);
        closeTags(builder, spanClass);
        return builder;
    }

    private static void openTags(Spannable sb, Object[] spans) {
        for (Object span : spans) {
            // The zero-length mark at 0 is a placeholder that closeTags later moves or removes.
            sb.setSpan(span, 0, 0, Spannable.SPAN_MARK_MARK);
        }
    }

    private static void closeTags(Spannable sb, Object[] spans) {
        int length = sb.length();
        for (Object span : spans) {
            // Calling setSpan again with the same span object moves it to cover 0 to length.
            // EXCLUSIVE_EXCLUSIVE keeps text added later at either end unstyled. An empty result
            // gets the span removed, so nothing is left behind.
            if (length > 0)
                sb.setSpan(span, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            else
                sb.removeSpan(span);
        }
    }

    public static CharSequence bold(CharSequence... text) {
        return apply(text, new StyleSpan(Typeface.BOLD));
    }

    public static CharSequence normal(CharSequence... text) {
        return apply(text, new StyleSpan(Typeface.NORMAL));
    }

    public static CharSequence italic(CharSequence... text) {
        return apply(text, new StyleSpan(Typeface.ITALIC));
    }

    public static CharSequence color(@ColorInt int color, CharSequence... text) {
        return apply(text, new ForegroundColorSpan(color));
    }

    public static CharSequence image(Drawable drawable, int verticalAlignment, CharSequence... text) {
        // The three spaces give the ImageSpan a range from 0 to 3 to draw over. The text appended
        // after them carries no span.
        SpannableStringBuilder builder = new SpannableStringBuilder("   ");
        builder.setSpan(new ImageSpan(drawable, verticalAlignment), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (CharSequence charSequence : text)
            builder.append(charSequence);
        return builder;
    }

    public static CharSequence image(Drawable drawable, int verticalAlignment, int size, CharSequence... text) {
        SpannableStringBuilder builder = new SpannableStringBuilder("   ");
        // The drawable is resized in place to a size-by-size square before the span uses it. The
        // other overload keeps whatever bounds the drawable already has.
        drawable.setBounds(0, 0, size, size);
        builder.setSpan(new ImageSpan(drawable, verticalAlignment), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (CharSequence charSequence : text)
            builder.append(charSequence);
        return builder;
    }

    public static CharSequence size(int absoluteSize, CharSequence... text) {
        // The true flag makes the size count in density-independent pixels rather than raw pixels.
        return apply(text, new AbsoluteSizeSpan(absoluteSize, true));
    }
}
