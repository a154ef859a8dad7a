/*
 * Applies icon attributes from layout XML to views as they are inflated. applyOnce() guards each
 * view with a tag so attributes are processed at most once, then applyAttributes() dispatches by
 * view type. ActionMenuItemView and ImageView get an IconBuilder drawable from the iconName
 * attribute, EditText gets the icon font loader, and other TextViews also get a watcher that
 * restyles text after each edit. buildStyle() copies onto the builder only the styling attributes
 * actually present.
 */
package app.ui.inflater;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;

import icons.IconBuilder;
import icons.IconFontLoader;
import app.iconres.IconIds;
import app.iconres.IconStyleable;

class StyleAttributeApplier {


    IconBuilder buildStyle(Context context, TypedArray attributes, String iconName){
        IconBuilder builder = new IconBuilder(context, iconName);
        ColorStateList iconColor = attributes.getColorStateList(IconStyleable.iconColor);
        // Absent dimensions default to -1 and absent colours to 0; the checks below skip those
        // values, so a colour of exactly 0 counts as unset.
        int iconSize = attributes.getDimensionPixelSize(IconStyleable.iconSize, -1);
        int iconTop = attributes.getDimensionPixelSize(IconStyleable.iconTop, -1);
        int iconBottom = attributes.getDimensionPixelSize(IconStyleable.iconBottom, -1);
        int iconEnd = attributes.getDimensionPixelSize(IconStyleable.iconEnd, -1);
        int borderColor = attributes.getColor(IconStyleable.borderColor, 0);
        int borderWidth = attributes.getDimensionPixelSize(IconStyleable.borderWidth, -1);
        int cornerColor = attributes.getColor(IconStyleable.cornerColor, 0);
        int cornerRadius = attributes.getDimensionPixelSize(IconStyleable.cornerRadius, -1);
        if (iconColor != null) {
            builder.setTintList(iconColor);
        }

        if (iconSize != -1) {
            builder.sizePx(iconSize);
        }

        // Settings follow the code, not the attribute names: iconTop sets padding, iconBottom the
        // X offset and iconEnd the Y offset.
        if (iconTop != -1) {
            builder.paddingPx(iconTop);
        }

        if (iconBottom != -1) {
            builder.iconOffsetXPx(iconBottom);
        }

        if (iconEnd != -1) {
            builder.iconOffsetYPx(iconEnd);
        }

        if (borderColor != 0) {
            builder.contourColor(borderColor);
        }

        if (borderWidth != -1) {
            builder.contourWidthPx(borderWidth);
        }

        if (cornerColor != 0) {
            builder.backgroundColor(cornerColor);
        }

        if (cornerRadius != -1) {
            builder.roundedCornersPx(cornerRadius);
        }
        return builder;

    }

    public View applyOnce(View view, Context context, AttributeSet attrs) {
        // The tag marks views whose attributes were already applied
        if (view != null && view.getTag(IconIds.appliedTag) != Boolean.TRUE) {
            applyAttributes(view, context, attrs);
            // The tag is set even when applyAttributes returned early for null attrs, so such a
            // view is not revisited later; a null view is returned as is.
            view.setTag(IconIds.appliedTag, Boolean.TRUE);
        }

        return view;
    }

    void applyAttributes(View view, Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        // ActionMenuItemView is tested first because it is itself a TextView and would otherwise
        // fall into the text branch; likewise EditText precedes TextView, so edit fields get no
        // watcher.
        if (view instanceof ActionMenuItemView) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, IconStyleable.iconView);
            String iconName = attributes.getString(IconStyleable.iconName);
            // A missing or empty iconName leaves the icon as it was.
            if (!TextUtils.isEmpty(iconName)) {
                ((ActionMenuItemView) view).setIcon(buildStyle(context, attributes, iconName));
            }

            // Recycled only after buildStyle has read all values from it.
            attributes.recycle();
        } else if (view instanceof EditText) {
            (new IconFontLoader.Builder()).withContext(context).target((TextView) view).apply();
        } else if (view instanceof TextView) {
            (new IconFontLoader.Builder()).withContext(context).target((TextView) view).apply();
            ((TextView) view).addTextChangedListener(new TextWatcher() {
                // Only afterTextChanged does work; the other two callbacks are required by
                // TextWatcher.
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    IconFontLoader.styleEditable(context, s);
                }
            });
        } else if (view instanceof ImageView) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, IconStyleable.iconView);
            String iconName = attributes.getString(IconStyleable.iconName);
            if (!TextUtils.isEmpty(iconName)) {
                ((ImageView) view).setImageDrawable(buildStyle(context, attributes, iconName));
            }

            attributes.recycle();
        }

    }
}
