/*
 * Converts shop text into styled CharSequences. format parses HTML, and the second method bolds
 * bracketed parts of plain text by scanning for pairs of parentheses.
 */
package app.resources3;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import androidx.core.text.HtmlCompat;

/**
 * Turns the texts that the shop sends, with their HTML tags and entities, into styled text.
 */
public abstract class TextFormatter {

    public static Spanned format(String text) {
        // Legacy mode puts a blank line, that is two line breaks, between block-level elements
        // such as paragraphs.
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Sets each part in parentheses, the parentheses included, in bold.
     */
    public static CharSequence toTextHighlightingPartsWithinParentheses(String text) {
        SpannableString result = new SpannableString(text);
        int start = text.indexOf('(');
        while (start >= 0) {
            // Each '(' pairs with the next ')' after it. For "a (b) c (d" the loop bolds "(b)" and
            // then stops at the unclosed "(", which stays plain.
            int end = text.indexOf(')', start);
            if (end < 0) {
                break;
            }
            result.setSpan(new StyleSpan(Typeface.BOLD), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf('(', end);
        }
        return result;
    }
}
