// Stand-in for FloatingSearchView (com.mypopsy:floatingsearchview, not served): a rounded bar with
// an icon, a text field and a menu, and a suggestion list below it.
package com.mypopsy.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.ActionMenuView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FloatingSearchView extends LinearLayout {
    public interface OnIconClickListener {
        void onNavigationClick();
    }

    public interface OnSearchListener {
        void onSearchAction(CharSequence text);
    }

    public interface OnSearchFocusChangedListener {
        void onFocusChanged(boolean focused);
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final LinearLayout bar;
    private final ImageView icon;
    private final EditText searchText;
    private final ActionMenuView menuView;
    private final RecyclerView recyclerView;
    private final GradientDrawable background = new GradientDrawable();
    private float radius;
    private OnIconClickListener iconClickListener;
    private OnSearchListener searchListener;
    private OnSearchFocusChangedListener focusListener;
    private OnMenuItemClickListener menuItemClickListener;

    public FloatingSearchView(Context context) {
        this(context, null);
    }

    public FloatingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        background.setColor(0xFFFFFFFF);
        bar.setBackground(background);
        icon = new ImageView(context);
        icon.setOnClickListener(v -> {
            if (iconClickListener != null) {
                iconClickListener.onNavigationClick();
            }
        });
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setBackground(null);
        searchText.setId(res.R.id.searchInput);
        searchText.setOnFocusChangeListener((v, hasFocus) -> setActivated(hasFocus));
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && searchListener != null) {
                searchListener.onSearchAction(searchText.getText());
            }
            return false;
        });
        menuView = new ActionMenuView(context);
        menuView.setOnMenuItemClickListener(item -> menuItemClickListener != null && menuItemClickListener.onMenuItemClick(item));
        bar.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.addView(searchText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setVisibility(GONE);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, res.R.styleable.FloatingSearchView);
        int menuRes = a.getResourceId(res.R.styleable.FloatingSearchView_fsv_menu, 0);
        a.recycle();
        if (menuRes != 0) {
            inflateMenu(menuRes);
        }
    }

    public Menu getMenu() {
        return menuView.getMenu();
    }

    public void inflateMenu(int menuRes) {
        new android.view.MenuInflater(getContext()).inflate(menuRes, menuView.getMenu());
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        background.setCornerRadius(radius);
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public Editable getText() {
        return searchText.getText();
    }

    public void setText(CharSequence text) {
        searchText.setText(text);
        searchText.setSelection(searchText.length());
    }

    public CharSequence getHint() {
        return searchText.getHint();
    }

    public void setHint(CharSequence hint) {
        searchText.setHint(hint);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        searchText.addTextChangedListener(watcher);
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        iconClickListener = listener;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        searchListener = listener;
    }

    public void setOnSearchFocusChangedListener(OnSearchFocusChangedListener listener) {
        focusListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    public void setActivated(boolean activated) {
        if (activated == isActivated()) {
            return;
        }
        super.setActivated(activated);
        recyclerView.setVisibility(activated ? VISIBLE : GONE);
        if (activated) {
            searchText.requestFocus();
        } else {
            searchText.clearFocus();
        }
        if (focusListener != null) {
            focusListener.onFocusChanged(activated);
        }
    }
}
