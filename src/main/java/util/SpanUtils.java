/*
 * Checks whether a span starts or ends exactly at cursor. Text that is not Spanned yields false,
 * and a span missing from the text reports -1, so that matches only when cursor is -1.
 */
package util;

import android.text.Spanned;

public abstract class SpanUtils {
    public static <T> boolean hasSpanStartAt(int cursor, CharSequence text, T span) {
        return text instanceof Spanned && ((Spanned) text).getSpanStart(span) == cursor;
    }

    public static <T> boolean hasSpanEndAt(int cursor, CharSequence text, T span) {
        return text instanceof Spanned && ((Spanned) text).getSpanEnd(span) == cursor;
    }
}
