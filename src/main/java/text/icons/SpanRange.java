/*
 * Mutable record of one span over start..end. It is either an icon glyph range with a name and
 * font, or a copied existing span with its original flags. The parsers shift start and end in
 * place.
 */
package text.icons;

import android.text.ParcelableSpan;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import app.iconics.model.FontProvider;

public class SpanRange {
	public String iconName;
	public FontProvider iconFont;

	public CharacterStyle  characterStyle;
	public ParcelableSpan parcelableSpan;

	public int start;
	public int end;
	/**
	 * Icon ranges keep this default, while the other two constructors overwrite it with the source
	 * span's flags.
	 */
	public int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

	public SpanRange(int start, int end, String iconName, FontProvider iconFont) {
		this.start = start;
		this.end = end;
		this.iconName = iconName;
		this.iconFont = iconFont;
	}

	public SpanRange(int start, int end, ParcelableSpan parcelableSpan, int flags) {
		this.start = start;
		this.end = end;
		this.parcelableSpan = parcelableSpan;
		this.flags = flags;
	}
	public SpanRange(int start, int end, CharacterStyle characterStyle, int flags) {
		this.start = start;
		this.end = end;
		this.characterStyle = characterStyle;
		this.flags = flags;
	}
}
