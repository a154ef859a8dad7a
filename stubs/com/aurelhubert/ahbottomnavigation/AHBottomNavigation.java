// Stand-in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation; the served 2.1.0 is built on
// the old support library): a row of tabs with a title, an icon and a notification badge each.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends FrameLayout {
    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final LinearLayout row;
    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentItem = 0;
    private int accentColor = 0xFF000000;
    private int inactiveColor = 0xFF747474;
    private int notificationBackgroundColor = 0xFFF63D2B;
    private Typeface titleTypeface;
    private Typeface notificationTypeface;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void addItem(AHBottomNavigationItem item) {
        items.add(item);
        createItems();
    }

    public void removeAllItems() {
        items.clear();
        createItems();
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    public void setCurrentItem(int position, boolean useCallback) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        boolean wasSelected = position == currentItem;
        currentItem = position;
        updateColors();
        if (useCallback && listener != null) {
            listener.onTabSelected(position, wasSelected);
        }
    }

    public void setNotification(String title, int itemPosition) {
        // An out-of-range position is ignored here, while AHBottomNavigation throws
        // IndexOutOfBoundsException.
        if (itemPosition < 0 || itemPosition >= badges.size()) {
            return;
        }
        TextView badge = badges.get(itemPosition);
        badge.setText(title);
        badge.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setNotificationVisible(int itemPosition, boolean visible) {
        if (itemPosition < 0 || itemPosition >= badges.size()) {
            return;
        }
        TextView badge = badges.get(itemPosition);
        badge.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleTypeface(Typeface typeface) {
        titleTypeface = typeface;
        createItems();
    }

    public void setNotificationTypeface(Typeface typeface) {
        notificationTypeface = typeface;
        createItems();
    }

    public void setAccentColor(int color) {
        accentColor = color;
        updateColors();
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        updateColors();
    }

    public void setNotificationBackgroundColor(int color) {
        notificationBackgroundColor = color;
        createItems();
    }

    public void setIndicatorBackgroundColor(int color) {
        setNotificationBackgroundColor(color);
    }

    private void createItems() {
        row.removeAllViews();
        titles.clear();
        badges.clear();
        Context context = getContext();
        for (int i = 0; i < items.size(); i++) {
            AHBottomNavigationItem item = items.get(i);
            FrameLayout cell = new FrameLayout(context);
            TextView title = new TextView(context);
            title.setText(item.getTitle(context));
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            if (titleTypeface != null) {
                title.setTypeface(titleTypeface);
            }
            Drawable icon = item.getDrawable(context);
            title.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            cell.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            TextView badge = new TextView(context);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setTextColor(0xFFFFFFFF);
            badge.setGravity(Gravity.CENTER);
            if (notificationTypeface != null) {
                badge.setTypeface(notificationTypeface);
            }
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(notificationBackgroundColor);
            badge.setBackground(background);
            badge.setVisibility(View.GONE);
            cell.addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

            final int position = i;
            cell.setOnClickListener(v -> setCurrentItem(position, true));
            row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            titles.add(title);
            badges.add(badge);
        }
        if (currentItem >= items.size()) {
            currentItem = 0;
        }
        updateColors();
    }

    private void updateColors() {
        for (int i = 0; i < titles.size(); i++) {
            int color = i == currentItem ? accentColor : inactiveColor;
            TextView title = titles.get(i);
            title.setTextColor(color);
            for (Drawable drawable : title.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.mutate().setTintList(ColorStateList.valueOf(color));
                }
            }
        }
    }
}
