/*
 * Binds a search layout with a LinearLayout root and five required children: a title text view, an
 * app bar, a custom edit text, a RecyclerView and an image button. inflate creates the views and
 * passes the root to bind, which resolves each ID in field order and fails fast on the first one
 * missing. The failure is a NullPointerException whose message ends with the resource name of that
 * ID, and no binding object is created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welsaza.android.wuerth.common.controls.WuerthEditText;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import app.chat.LayoutIds;
import app.chat.ViewIds;

public final class SearchBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final WuerthTextView titleView;

    public final AppBarLayout appBar;

    public final WuerthEditText searchField;

    public final RecyclerView resultList;

    public final ImageButton clearButton;

    private SearchBinding(
        LinearLayout rootView,
        WuerthTextView titleView,
        AppBarLayout appBar,
        WuerthEditText searchField,
        RecyclerView resultList,
        ImageButton clearButton
    ) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.appBar = appBar;
        this.searchField = searchField;
        this.resultList = resultList;
        this.clearButton = clearButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SearchBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating detached means the returned view is the new root, not parent, while parent
        // still shapes the root's layout params.
        View root = inflater.inflate(
            LayoutIds.search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchBinding bind(View rootView) {
        final int titleViewId = ViewIds.title_view;
        WuerthTextView titleView = ViewBindings.findChildViewById(rootView, titleViewId);
        if (titleView == null) {
            return missingId(rootView, titleViewId);
        }

        final int appBarId = ViewIds.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, appBarId);
        if (appBar == null) {
            return missingId(rootView, appBarId);
        }

        final int searchFieldId = ViewIds.search_field;
        WuerthEditText searchField = ViewBindings.findChildViewById(rootView, searchFieldId);
        if (searchField == null) {
            return missingId(rootView, searchFieldId);
        }

        // resultList is read from the search_results ID, unlike ErrorListBinding, which uses
        // result_list for its field of the same name.
        final int resultListId = ViewIds.search_results;
        RecyclerView resultList = ViewBindings.findChildViewById(rootView, resultListId);
        if (resultList == null) {
            return missingId(rootView, resultListId);
        }

        final int clearButtonId = ViewIds.clear_button;
        ImageButton clearButton = ViewBindings.findChildViewById(rootView, clearButtonId);
        if (clearButton == null) {
            return missingId(rootView, clearButtonId);
        }

        // Each argument here is non-null because every failed lookup has already thrown; a root
        // that is not a LinearLayout throws ClassCastException.
        return new SearchBinding((LinearLayout) rootView, titleView, appBar, searchField, resultList, clearButton);
    }

    /**
     * Always throws and never returns a binding.
     */
    private static SearchBinding missingId(View rootView, int resourceId) {
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
