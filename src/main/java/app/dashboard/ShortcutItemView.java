/*
 * Builds a vertical table cell with an icon centered above its title; bind sets both values at
 * once and returns the same view.
 */
package app.dashboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One cell of the shortcut table: an icon above its title.
 */
public class ShortcutItemView extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;

    public ShortcutItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        // The cell's gravity centers its children, but the title needs its own gravity to center
        // its text lines within its width.
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(iconView);
        addView(titleView);
    }

    public static ShortcutItemView create(Context context) {
        return new ShortcutItemView(context);
    }

    public ShortcutItemView bind(Drawable icon, String title) {
        iconView.setImageDrawable(icon);
        titleView.setText(title);
        return this;
    }
}
