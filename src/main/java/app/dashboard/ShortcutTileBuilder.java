/*
 * Builds a horizontal tile with an icon beside its title, both centered vertically. setIcon draws
 * the icon through IconBuilder with a size and color taken from resources.
 */
package app.dashboard;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsaza.android.wuerth.wuerthapp.R;

import icons.IconBuilder;

/**
 * One tile of the shortcut flow layout: an icon beside its title.
 */
public class ShortcutTileBuilder extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;

    public ShortcutTileBuilder(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        addView(iconView);
        addView(titleView);
    }

    public static ShortcutTileBuilder create(Context context) {
        return new ShortcutTileBuilder(context);
    }

    /**
     * Takes the icon name with or without its "icon-" prefix, as ShortcutsView does for the table.
     */
    public ShortcutTileBuilder setIcon(String iconName) {
        // The prefix is stripped and "wbi-" is prepended, so "icon-cart" and "cart" both become
        // "wbi-cart"; a null name throws a NullPointerException here.
        if (iconName.startsWith("icon-")) {
            iconName = iconName.substring("icon-".length());
        }
        iconView.setImageDrawable(new IconBuilder(getContext())
                .icon("wbi-" + iconName)
                .sizeDp(getResources().getInteger(R.integer.shortcut_icon_size))
                .colorRes(R.color.colorAccent));
        return this;
    }

    public ShortcutTileBuilder setTitle(String title) {
        titleView.setText(title);
        return this;
    }
}
