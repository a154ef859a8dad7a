/*
 * Binds a list screen's views into typed fields under a CoordinatorLayout root: an app bar, a
 * title, a tab layout, an action button, a RecyclerView, a shimmer placeholder and an error view.
 * inflate() creates the layout and hands it to bind(), which checks seven child ids in order and
 * builds the binding only when all are found, otherwise throwing with the first missing id's
 * resource name.
 */
package views.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutResourceIds;
import app.resource.ViewIds;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.welsaza.android.wuerth.common.ErrorView;
import com.welsaza.android.wuerth.common.controls.WuerthTabLayout;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

/**
 * The seven view fields are public, final and non-null, so callers read views straight from the
 * binding and can rely on none being null.
 */
public final class ScreenListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final ErrorView errorView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerFrameLayout shimmerView;

    @NonNull
    public final WuerthTextView titleView;

    @NonNull
    public final WuerthTabLayout tabLayout;

    private ScreenListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
                              @NonNull ImageButton actionButton, @NonNull ErrorView errorView,
                              @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerView,
                              @NonNull WuerthTextView titleView, @NonNull WuerthTabLayout tabLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.shimmerView = shimmerView;
        this.titleView = titleView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent supplies layout params, then added only on request;
        // passing a null parent with attachToParent true throws a NullPointerException at addView.
        View root = inflater.inflate(LayoutResourceIds.screenListLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups start with the title and end with the tab layout, and id is reassigned before
        // each search; when both the title and the app bar are absent, the title's id is the one
        // reported because the first break stops further checks.
        missingId: {
            id = ViewIds.screenTitle;
            WuerthTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.screenErrorView;
            ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = ViewIds.screenRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.screenShimmerView;
            ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
            if (shimmerView == null) {
                break missingId;
            }

            id = ViewIds.screenActionButton;
            ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.screenTabLayout;
            WuerthTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout, so a layout whose root is another type throws
            // ClassCastException even when all seven children resolve.
            return new ScreenListBinding((CoordinatorLayout) rootView, appBar, actionButton,
                    errorView, recyclerView, shimmerView, titleView, tabLayout);
        }
        // Reached only by a break from the block above; getResourceName converts the last assigned
        // id into its resource name, so a missing tab layout reports the name behind
        // ViewIds.screenTabLayout.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
