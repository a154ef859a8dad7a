/*
 * Tab bar whose tabs are rendered as styled text views, with text and indicator colors taken from
 * a named JSON style in StyleConfig. setStyles runs in both constructors and fills the style
 * fields and one shared typeface. addTab then gives each new tab a custom view in that style. The
 * two setup methods let the pager library create tabs first and then call populateTabs, which
 * clears them and adds one styled tab per label.
 */
package com.welsaza.android.wuerth.common.controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import app.resources3.StyleConfig;

import fonts.FontCache;

import org.json.JSONException;
import org.json.JSONObject;

public class WuerthTabLayout extends TabLayout {
    private String styleName;
    private String fontFile;
    private int textSize;

    private String textColor;
    private String selectedTextColor;

    @Nullable
    private String textTransform;

    /**
     * Resolved once in setStyles and reused by populateTabs for every tab label.
     */
    private Typeface typeface;

    private final Context context;

    public WuerthTabLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setStyles(attrs);
    }

    private void populateTabs(final List<String> tabLabels) {
        this.removeAllTabs();

        final ViewGroup tabStrip = (ViewGroup) this.getChildAt(0);
        final int count = tabLabels.size();

        for (int i = 0; i < count; ++i) {
            // addTab here is the override below, so each tab already has its custom styled view
            // before the strip child is read.
            this.addTab(this.newTab().setText(tabLabels.get(i)));

            ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);
            // Relies on each tab view's second child being an AppCompatTextView, and any other tab
            // view layout makes this cast fail.
            AppCompatTextView tabText = (AppCompatTextView)tabView.getChildAt(1);

            if (textSize > 0) {
                tabText.setTextSize(textSize);
            }
            else {
                // Without a size from the style, the label is forced to 30 sp rather than left at
                // the tab default.
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
            }

            if ("uppercase".equals(textTransform)) {
                tabText.setText(tabText.getText().toString().toUpperCase());
            }

            // This replaces the paint flags instead of adding to them, leaving only the subpixel
            // flag.
            tabText.setPaintFlags(Paint.SUBPIXEL_TEXT_FLAG);
            tabText.setTypeface(typeface);

        }
    }

    /**
     * Used by TabLayoutMediator, so every adapter position needs a label, or get(position) throws
     * IndexOutOfBoundsException.
     */
    private static void bindTab(List<String> tabLabels, Tab tab, int position) {
        tab.setText(tabLabels.get(position));
    }

    private void setStyles(AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {

            if (attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "style") != null) {

                this.styleName = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "style");

                if (! isInEditMode()) {
                    try {
                        final JSONObject prefs = StyleConfig.styles.getJSONObject(this.styleName);

                        this.fontFile = prefs.getString("fontFamily") + ".ttf";
                        this.textSize = prefs.getInt("fontSize");
                        this.textColor = prefs.getString("textColor");
                        this.selectedTextColor = prefs.getString("textColorSelected");

                        this.setSelectedTabIndicatorColor(Color.parseColor(this.selectedTextColor));

                        if (prefs.has("textTransform"))
                            this.textTransform = prefs.getString("textTransform");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            else {
                // Without a style attribute the bold font is used and the color fields stay null.
                this.fontFile = "WuerthBold.ttf";
            }

            if ("null.ttf".equals(this.fontFile)) {
                fontFile = attrs.getAttributeValue("http://schemas.android.com/apk/lib/com.welsaza.android.wuerth.common",
                        "font_name");
                fontFile = fontFile + ".ttf";
            }
        }

        if (! isInEditMode()) {
            // Runs once after the loop, so the last fontFile value wins, and the typeface is
            // shared through FontCache by file name.
            this.typeface = FontCache.typefaces.get(fontFile);

            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
                   String.format("fonts/%s", fontFile));
                FontCache.typefaces.put(fontFile, typeface);
            }
        }
    }

    @Override
    public void addTab(@NonNull Tab tab) {
        super.addTab(tab);

        // Unselected tabs use textColor and selected tabs use selectedTextColor, and both are set
        // only from the style JSON.
        ColorStateList myList = new ColorStateList(
           new int[][]{
              new int[]{-android.R.attr.state_selected}, // unselected
              new int[]{android.R.attr.state_selected}  // selected
           },
           new int[]{Color.parseColor(textColor), Color.parseColor(selectedTextColor)}
        );

        WuerthTextView textView = new WuerthTextView(context);

        // WuerthTextView.setStyle throws a RuntimeException if styleName does not name a style.
        textView.setStyle(styleName);
        textView.setText(tab.getText());
        // Both -2 values equal WRAP_CONTENT, for width and height.
        textView.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        textView.setTextColor(myList);

        tab.setCustomView(textView);
    }

    public void setupWithViewPager2(ViewPager2 viewPager2, List<String> tabLabels) {
        new TabLayoutMediator(this, viewPager2, (tab, position) ->
           bindTab(tabLabels, tab, position)).attach();

        // Runs after attach, so the tabs the mediator built are replaced by the styled ones from
        // the labels.
        this.populateTabs(tabLabels);
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        super.setupWithViewPager(viewPager);

        if (viewPager != null && viewPager.getAdapter() != null) {
            final List<String> tabLabels = new ArrayList<>();

            final int count = viewPager.getAdapter().getCount();

            for (int i = 0; i < count; ++i) {
                // Page titles are cast to String, so the adapter must return String titles or
                // null.
                tabLabels.add((String) viewPager.getAdapter().getPageTitle(i));
            }

            this.populateTabs(tabLabels);
        }
    }

    public WuerthTabLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.setStyles(attrs);
    }

}
