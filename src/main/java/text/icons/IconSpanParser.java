/*
 * Replaces brace tokens such as "{abc-name}" in text with single glyph characters from icon fonts,
 * keeping the existing spans aligned. parseSpanned builds new text, while parseEditable rewrites
 * an Editable in place. Both use the first three characters inside the braces as the font id in
 * fontMap. The whole inner text, with '-' turned into '_', is the icon name. Unresolved tokens
 * stay as literal text. Both return the icon ranges followed by the shifted original spans, which
 * applySpans then sets on a Spannable.
 */
package text.icons;

import android.content.Context;
import android.text.Editable;
import android.text.ParcelableSpan;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import app.iconics.model.FontProvider;
import app.iconics.model.IconSet;

import com.mikepenz.iconics.utils.IconicsTypefaceSpan;

import icons.IconFontLoader;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public abstract class IconSpanParser {
	/**
	 * The delimiters are public mutable statics read on every parse, so changing them affects all
	 * later calls.
	 */
	public static char openBrace = '{';
	public static char closeBrace = '}';

	/**
	 * For each range this sets its own span, or else a typeface span from its font. It then adds
	 * the styles keyed by the icon name, or the global styles when no key matches. Copied spans
	 * have a null name, so they receive the global styles too. Each style is wrapped so that a
	 * shared instance becomes a separate span per range. Setting the same object again would move
	 * it rather than add it.
	 */
	public static void applySpans(Context context, Spannable spannable, List<SpanRange> iconSpans, List<CharacterStyle> globalStyles, HashMap<String, List<CharacterStyle>> iconStyles) {
		for (SpanRange iconSpan : iconSpans) {
			if (iconSpan.characterStyle != null) {
				spannable.setSpan(iconSpan.characterStyle, iconSpan.start, iconSpan.end, iconSpan.flags);
			} else if (iconSpan.parcelableSpan != null) {
				spannable.setSpan(iconSpan.parcelableSpan, iconSpan.start, iconSpan.end, iconSpan.flags);
			} else {
				spannable.setSpan(new IconicsTypefaceSpan("sans-serif", iconSpan.iconFont.loadTypeface(context)),
						iconSpan.start, iconSpan.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			if (iconStyles != null && iconStyles.containsKey(iconSpan.iconName)) {
				List<CharacterStyle> styles = iconStyles.get(iconSpan.iconName);
				for (CharacterStyle style : styles) {
					spannable.setSpan(CharacterStyle.wrap(style), iconSpan.start, iconSpan.end, iconSpan.flags);
				}
			} else if (globalStyles != null) {
				for (CharacterStyle style : globalStyles) {
					spannable.setSpan(CharacterStyle.wrap(style), iconSpan.start, iconSpan.end, iconSpan.flags);
				}
			}

		}
	}

	public static ParsedText parseSpanned(Spanned source, HashMap<String, FontProvider> fontMap) {
		LinkedList<SpanRange> iconSpans = new LinkedList<>();
		LinkedList<SpanRange> oldSpans = new LinkedList<>();

		// Each existing span is recorded with its position and flags so its range can be shifted
		// as tokens collapse.
		for (ParcelableSpan span : source.getSpans(0, source.length(), ParcelableSpan.class)) {
			oldSpans.add(new SpanRange(source.getSpanStart(span), source.getSpanEnd(span), span, source.getSpanFlags(span)));
		}

		for (CharacterStyle span : source.getSpans(0, source.length(), CharacterStyle.class)) {
			oldSpans.add(new SpanRange(source.getSpanStart(span), source.getSpanEnd(span), span, source.getSpanFlags(span)));
		}

		SpannableStringBuilder newText = new SpannableStringBuilder();
		SpannableStringBuilder iconCandidate = new SpannableStringBuilder();

		//Number of characters removed
		int removed = 0;

		// Characters outside a candidate are copied straight through. A '{' flushes any pending
		// candidate as literal text, so only the last '{' before a '}' starts the token.
		for (int i = 0; i < source.length(); i++) {
			char c = source.charAt(i);
			if (c == openBrace) {
				newText.append(iconCandidate);
				iconCandidate = new SpannableStringBuilder();
				iconCandidate.append(c);
			} else if (c == closeBrace) {
				iconCandidate.append(c);
				// More than five characters means two braces plus at least four inner ones: three
				// for the font id and at least one more.
				if (iconCandidate.length() > 5) {
					SpanRange span = appendIcon(newText, iconCandidate, fontMap);
					if (span != null) {
						iconSpans.add(span);

						// Update all spans after this iconSpan
						for (SpanRange s : oldSpans) {
							// i - removed maps the '}' index into output positions. Example: in
							// "x{abc-d}y" the '}' is at 7 and the candidate length is 7, so a span
							// on 'y' at 8 moves to 2, its index in "x<glyph>y".
							if (s.start > i - removed) {
								s.start -= iconCandidate.length() - 1;
							}

							if (s.end > i - removed) {
								s.end -= iconCandidate.length() - 1;
							}
						}

						// The candidate was replaced by a single icon character
						removed += iconCandidate.length() - 1;
					}
				} else {
					newText.append(iconCandidate);
				}
				iconCandidate = new SpannableStringBuilder();
			} else if (iconCandidate.length() == 0){
				newText.append(c);
			} else {
				iconCandidate.append(c);
			}
		}
		// Append temp SpannableStringBuilder at the end of newText
		// in case the last candidate was never closed
		newText.append(iconCandidate);

		// The icon ranges come before the original spans in the returned list, so applySpans sets
		// icon typefaces first.
		iconSpans.addAll(oldSpans);
		return new ParsedText(newText, iconSpans);
	}

	/**
	 * The Editable is modified directly: its spans are cleared and each resolved token is replaced
	 * by its glyph. Callers reapply the returned ranges with applySpans.
	 */
	public static LinkedList<SpanRange> parseEditable(Editable newText, HashMap<String, FontProvider> fontMap) {
		LinkedList<SpanRange> spanRanges = new LinkedList<>();
		LinkedList<SpanRange> oldSpans = new LinkedList<>();

		for (ParcelableSpan span : newText.getSpans(0, newText.length(), ParcelableSpan.class)) {
			oldSpans.add(new SpanRange(newText.getSpanStart(span), newText.getSpanEnd(span), span, newText.getSpanFlags(span)));
		}

		for (CharacterStyle span : newText.getSpans(0, newText.length(), CharacterStyle.class)) {
			oldSpans.add(new SpanRange(newText.getSpanStart(span), newText.getSpanEnd(span), span, newText.getSpanFlags(span)));
		}

		try {
			newText.clearSpans();
		} catch (Exception exception) {
		}

		int index = -1;

		for (int i = 0; i < newText.length(); i++) {
			char c = newText.charAt(i);
			if (c == openBrace) {
				// A later '{' overwrites index, so the brace nearest to the following '}' opens
				// the token.
				index = i;
			} else if (c == closeBrace) {
				// Only when an open brace was seen before
				if (index > -1) {
					SpanRange span = replaceIcon(newText, index, i, fontMap);
					if (span != null) {
						spanRanges.add(span);

						// Update all spans after this iconSpan
						for (SpanRange s : oldSpans) {
							if (s.start > i) {
								// The token shrinks to one character, a loss of i - index.
								// Example: for "x{abc-d}y" (index 1, i 7), a span on 'y' moves
								// from 8–9 to 2–3. A span starting at or before 7 but ending after
								// it has only its end moved.
								s.start -= i - index;
								s.end -= i - index;
							} else if (s.end > i) {
								s.end -= i - index;
							}
						}

						// Backtrack to correctly go beyond the new span.end
						i = index;
					}
				}
				index = -1;
			}
		}

		spanRanges.addAll(oldSpans);
		return spanRanges;
	}

	/**
	 * Requires at least five characters between the braces (end - start ≥ 6). Otherwise it leaves
	 * the text as it is and returns null.
	 */
	private static SpanRange replaceIcon(Editable newText, int start, int end, HashMap<String, FontProvider> fontMap) {
		if (end - start < 6) {
			return null;
		}

		// The icon name includes the font prefix. For example, "{abc-dd}" gives the name "abc_dd"
		// and the font id "abc".
		String icon = newText.subSequence(start + 1, end).toString().replace("-", "_");
		String fontId = newText.subSequence(start + 1, start + 4).toString();

		try {
			FontProvider fontProvider = fontMap.get(fontId);
			if (fontProvider != null) {
				IconSet iconSet = fontProvider.getIcon(icon);
				if (iconSet != null) {
					// The replacement runs through end + 1, so the closing brace goes as well, and
					// the returned range covers the single glyph at start.
					newText.replace(start, end + 1, String.valueOf(iconSet.getCharacter()));
					return new SpanRange(start, start + 1, icon, fontMap.get(fontId));
				} else {
					// Warning text is built but not logged
					int logLevel = IconFontLoader.logLevel;
					new StringBuilder().append("Wrong icon name: ").append(icon);
				}
			} else {
				int logLevel = IconFontLoader.logLevel;
				new StringBuilder().append("Wrong fontId: ").append(icon);
			}
		} catch (IllegalArgumentException exception) {
			int logLevel = IconFontLoader.logLevel;
			new StringBuilder().append("Wrong icon name: ").append(icon);
		}

		// On any miss the Editable is unchanged, so the caller's scan continues past the literal
		// token.
		return null;
	}

	/**
	 * On success this appends the glyph and returns its one-character range at the end of newText.
	 * Otherwise it appends the whole candidate literally and returns null, so newText always gets
	 * either the glyph or the token.
	 */
	private static SpanRange appendIcon(SpannableStringBuilder newText, SpannableStringBuilder iconCandidate, HashMap<String, FontProvider> fontMap) {
		if (iconCandidate.length() < 6) {
			newText.append(iconCandidate);
			return null;
		}

		String icon = iconCandidate.subSequence(1, iconCandidate.length() - 1).toString().replace("-","_");
		String fontId = iconCandidate.subSequence(1, 4).toString();

		try {
			FontProvider fontProvider = fontMap.get(fontId);
			if (fontProvider != null) {
				IconSet iconSet = fontProvider.getIcon(icon);
				if (iconSet != null) {
					newText.append(iconSet.getCharacter());
					// The range is read after the append, so length - 1 is the glyph's index.
					return new SpanRange(newText.length() - 1, newText.length(), icon, fontMap.get(fontId));
				} else {
					// Warning text is built but not logged
					int logLevel = IconFontLoader.logLevel;
					new StringBuilder().append("Wrong icon name: ").append(icon);
				}
			} else {
				int logLevel = IconFontLoader.logLevel;
				new StringBuilder().append("Wrong fontId: ").append(icon);
			}
		} catch (IllegalArgumentException exception) {
			int logLevel = IconFontLoader.logLevel;
			new StringBuilder().append("Wrong icon name: ").append(icon);
		}

		newText.append(iconCandidate);
		return null;
	}
}
