/*
 * Keeps a static, name-keyed map of icon fonts that icon lookups and text styling both read, and
 * hands text to IconSpanParser to turn icon markers into spans. Fonts must be registered before
 * icons or text can resolve to them.
 */
package icons;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import app.iconics.model.FontProvider;

import java.util.Collection;
import java.util.LinkedHashMap;

import text.icons.IconSpanParser;
import text.icons.ParsedText;

/**
 * Registry of the icon fonts, keyed by their name (the three-letter prefix of their icons), and the entry point that turns
 * "{wbi-name}" markers in text into icon characters.
 */
public abstract class IconFontLoader {
    public static int logLevel = android.util.Log.ERROR;

    /**
     * Insertion-ordered, so getFonts iterates in registration order; registering a name again
     * replaces the font but keeps its place.
     */
    private static final LinkedHashMap<String, FontProvider> FONTS = new LinkedHashMap<>();
    private static Context context;

    public static void setContext(Context applicationContext) {
        context = applicationContext;
    }

    public static void registerFont(FontProvider font) {
        FONTS.put(font.getFontName(), font);
    }

    /**
     * Returns a live view of the map's values, so later registrations show up in it.
     */
    public static Collection<FontProvider> getFonts(Context ignored) {
        return FONTS.values();
    }

    public static void styleEditable(Context context, Editable editable) {
        IconSpanParser.applySpans(context, editable, IconSpanParser.parseEditable(editable, FONTS), null, null);
    }

    public static class Builder {
        /**
         * Read when the Builder is created, so setContext must run before that unless withContext
         * is called.
         */
        private Context context = IconFontLoader.context;
        private TextView target;

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder target(TextView target) {
            this.target = target;
            return this;
        }

        public void apply() {
            CharSequence text = target.getText();
            // Plain text is wrapped so the parser always receives a Spanned; target must be set
            // before apply.
            ParsedText parsed = IconSpanParser.parseSpanned(
                    text instanceof Spanned ? (Spanned) text : new SpannableString(text), FONTS);
            IconSpanParser.applySpans(context, parsed.text, parsed.spans, null, null);
            target.setText(parsed.text);
        }
    }
}
