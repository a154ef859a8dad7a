/*
 * Builds a text box holding one title whose font, size and color are looked up in StyleConfig by
 * style name.
 */
package app.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources3.StyleConfig;

/**
 * Dashboard text box. The style names a StyleConfig item ("textbox" or "textboxCta") that gives
 * the font, its size and the text color.
 */
public class TextBoxView extends LinearLayout {
    private final TextView titleView;

    public TextBoxView(Context context) {
        super(context);
        titleView = new TextView(context);
        addView(titleView);
    }

    public static TextBoxView build(Context context) {
        return new TextBoxView(context);
    }

    public TextBoxView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public TextBoxView setStyle(String style) {
        titleView.setTypeface(StyleConfig.getTypeface(getContext(), style));
        titleView.setTextSize(StyleConfig.getFontSize(style));
        // Color.parseColor throws an IllegalArgumentException when the configured color string
        // cannot be parsed, so every style used here needs a valid color.
        titleView.setTextColor(Color.parseColor(StyleConfig.getTextColor(style)));
        return this;
    }
}
