/*
 * Binds a LinearLayout-rooted layout that holds five required views: a title text view, an app
 * bar, a retry button, an error view and a RecyclerView for results. inflate produces the tree and
 * calls bind, which resolves the IDs in that order and stops at the first one it cannot find. A
 * missing ID becomes a NullPointerException whose message carries the resource name from
 * getResourceName, so a layout lacking both the app bar and the list reports only the app bar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welsaza.android.wuerth.common.ErrorView;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import app.chat.LayoutIds;
import app.chat.ViewIds;

public final class ErrorListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final WuerthTextView titleView;

    public final AppBarLayout appBar;

    public final WuerthButton retryButton;

    public final ErrorView errorView;

    public final RecyclerView resultList;

    private ErrorListBinding(
        LinearLayout rootView,
        WuerthTextView titleView,
        AppBarLayout appBar,
        WuerthButton retryButton,
        ErrorView errorView,
        RecyclerView resultList
    ) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.appBar = appBar;
        this.retryButton = retryButton;
        this.errorView = errorView;
        this.resultList = resultList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ErrorListBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflation never attaches; when attachToParent is true, the root is added to parent
        // afterwards, which requires parent to be non-null.
        View root = inflater.inflate(
            LayoutIds.error_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ErrorListBinding bind(View rootView) {
        final int titleViewId = ViewIds.title_view;
        WuerthTextView titleView = ViewBindings.findChildViewById(rootView, titleViewId);
        if (titleView == null) {
            return missingId(rootView, titleViewId);
        }

        // Reached only after titleView is found; each later lookup likewise runs only if every
        // earlier one succeeded.
        final int appBarId = ViewIds.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, appBarId);
        if (appBar == null) {
            return missingId(rootView, appBarId);
        }

        final int retryButtonId = ViewIds.retry_button;
        WuerthButton retryButton = ViewBindings.findChildViewById(rootView, retryButtonId);
        if (retryButton == null) {
            return missingId(rootView, retryButtonId);
        }

        final int errorViewId = ViewIds.error_view;
        ErrorView errorView = ViewBindings.findChildViewById(rootView, errorViewId);
        if (errorView == null) {
            return missingId(rootView, errorViewId);
        }

        final int resultListId = ViewIds.result_list;
        RecyclerView resultList = ViewBindings.findChildViewById(rootView, resultListId);
        if (resultList == null) {
            return missingId(rootView, resultListId);
        }

        // Every field is non-null here because each null result above has already thrown.
        return new ErrorListBinding((LinearLayout) rootView, titleView, appBar, retryButton, errorView,
                resultList);
    }

    /**
     * Never returns normally; the return type exists so each check in bind can be a return
     * statement.
     */
    private static ErrorListBinding missingId(View rootView, int resourceId) {
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
