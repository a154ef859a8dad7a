/*
 * Shows a message block made of an icon, a headline, a body and an action label, all inflated from
 * one layout, with chainable setters that each fill one part. Passing null to a setter hides that
 * part with GONE and leaves its old content in place. A non-null value shows the part and sets its
 * content. The four child views are looked up once in the constructor, so every setter depends on
 * the layout supplying those ids.
 */
package com.welsaza.android.wuerth.common.controls;

import icons.IconBuilder;
import icons.IconFontLoader;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.iconics.model.FontProvider;
import app.resources3.LayoutIds;
import app.resources3.StyleConfig;
import app.resources3.ViewIdResources;

public class WuerthMessageView extends LinearLayout {

    public interface ActionListener {
        void onAction();
    }

    private ImageView iconView;
    private TextView headlineView;
    private TextView bodyView;
    private TextView actionView;

    public WuerthMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutIds.messageView, this, true);

        this.iconView = findViewById(ViewIdResources.messageIcon);
        this.headlineView = findViewById(ViewIdResources.messageHeadline);
        this.bodyView = findViewById(ViewIdResources.messageBody);
        this.actionView = findViewById(ViewIdResources.messageAction);
    }

    /**
     * A null listener leaves any earlier click listener attached, and only a non-null one replaces
     * it, so hiding the action through a null label does not clear its handler.
     */
    public WuerthMessageView setAction(final String actionLabel, final ActionListener listener) {
        this.actionView.setVisibility(actionLabel == null ? GONE : VISIBLE);
        if (actionLabel != null) {
            this.actionView.setText(actionLabel);
        }
        if (listener != null) {
            this.actionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAction();
                }
            });
        }
        return this;
    }

    public WuerthMessageView setIcon(final String iconName) {
        this.iconView.setVisibility(iconName == null ? GONE : VISIBLE);
        if (iconName != null) {
            // Only the first provider returned by the loader is used, and an empty collection
            // makes next() throw NoSuchElementException.
            FontProvider fontProvider = IconFontLoader.getFonts(getContext()).iterator().next();
            // The icon key gets the "wbi-" prefix, so "check" looks up "wbi-check", and the
            // drawable is tinted with the style's primary color as parsed by Color.parseColor.
            this.iconView.setImageDrawable(
                new IconBuilder(getContext()).icon(fontProvider.getIcon("wbi-" + iconName)).actionBar()
                    .color(Color.parseColor(StyleConfig.getPrimaryColor()))
            );
        }
        return this;
    }

    public WuerthMessageView setBody(final String body) {
        this.bodyView.setVisibility(body == null ? GONE : VISIBLE);
        if (body != null) {
            this.bodyView.setText(body);
        }
        return this;
    }

    public WuerthMessageView setHeadline(final String headline) {
        this.headlineView.setVisibility(headline == null ? GONE : VISIBLE);
        if (headline != null) {
            this.headlineView.setText(headline);
        }
        return this;
    }
}
