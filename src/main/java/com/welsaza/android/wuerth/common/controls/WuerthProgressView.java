/*
 * Shows a titled Lottie loading animation whose content area appears only after a delay, so short
 * operations may never show it. The constructor inflates the layout, loads the animation JSON from
 * a raw resource named after the current style, and reads an optional title from XML attributes.
 * setVisibility changes the outer view at once but routes the inner content change through a
 * counter, so only the latest call takes effect.
 */
package com.welsaza.android.wuerth.common.controls;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.io.InputStream;
import java.util.Scanner;

import app.resources3.LayoutIds;
import app.resources3.StyleConfig;
import app.resources3.StyleIds;
import app.resources3.ViewIdResources;

public class WuerthProgressView extends LinearLayout {

    /**
     * Incremented on each setVisibility call, and a delayed update is applied only while its
     * captured value still matches.
     */
    private int visibilityToken;
    TextView titleView;
    LinearLayout contentView;
    LottieAnimationView animationView;

    public WuerthProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        visibilityToken = 0;

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutIds.progressView, this, true);

        titleView = findViewById(ViewIdResources.progressTitle);
        contentView = findViewById(ViewIdResources.progressContent);
        animationView = findViewById(ViewIdResources.progressAnimation);

        if (! isInEditMode()) {
            // The raw resource is resolved by name at runtime, so a style name "x" looks up the
            // raw resource "loading_x" in the app package.
            final InputStream in = getResources().openRawResource(getResources()
                .getIdentifier("loading_" + StyleConfig.getStyleName(), "raw", context.getPackageName()));
            final Scanner scanner = new Scanner(in);

            // With the \A delimiter the whole stream is read as one token, and an empty stream
            // leaves source at its initial value.
            scanner.useDelimiter("\\A");
            String source = "";

            if (scanner.hasNext()) {
                source = scanner.next();
            }

            animationView.setAnimationFromJson(source);
        }

        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, StyleIds.progressViewAttrs, 0, 0);

        try {
            if (a.getString(StyleIds.progressViewTitle) != null) {
                titleView.setText(a.getString(StyleIds.progressViewTitle));
            }
        }
        finally {
            // Recycled in finally, so the TypedArray is returned even if reading the title throws.
            a.recycle();
        }
    }

    private void applyVisibility(final int token, final int visibility) {
        // Example: a VISIBLE call at 0 ms sets the token to 1 and posts an update for 400 ms
        // later. A GONE call at 100 ms sets the token to 2 and applies at once. When the first
        // post runs, 1 no longer matches 2, so the content stays hidden.
        if (token == visibilityToken) {
            contentView.setVisibility(visibility);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setTitleText(final String title) {
        this.titleView.setText(title);

        invalidate();
        requestLayout();
    }

    @Override
    public void setVisibility(final int v) {
        super.setVisibility(v);
    int delayMs = v == View.VISIBLE ? 400 : 0;

    // 1) Token erhöhen, damit nur der letzte Aufruf wirkt
    visibilityToken++;

    // 2) Nach delayMs das Token-basierte Sichtbarkeits-Update ausführen
    final Handler handler = new Handler();
        final int token = visibilityToken;
        final int visibility = v;  // ursprünglich übergebener Wert
        handler.postDelayed(() -> {
        applyVisibility(token, visibility);
        }, delayMs);
    }
}
