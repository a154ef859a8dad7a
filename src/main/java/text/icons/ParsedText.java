/*
 * Pairs the text rewritten by parseSpanned with the ranges to apply to it, with the icon ranges
 * first.
 */
package text.icons;

import android.text.SpannableStringBuilder;

import java.util.LinkedList;

public class ParsedText {
	public SpannableStringBuilder text;
	public LinkedList<SpanRange> spans;

	public ParsedText(SpannableStringBuilder text, LinkedList<SpanRange> spans) {
		this.text = text;
		this.spans = spans;
	}
}
