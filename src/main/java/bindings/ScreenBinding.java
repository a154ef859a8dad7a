/*
 * Binds the main screen layout's nine required child views to typed fields. inflate builds the
 * tree and passes its root to bind, which searches for each child in field order, from the primary
 * button through to the progress view. Only when all nine are present is an immutable binding
 * holding them and the root returned; the first absent child stops the search and triggers a
 * NullPointerException naming that resource. The fields are final, so a binding always reflects
 * the views found at bind time.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import resources.IdRes;
import resources.LayoutRes;

public final class ScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WuerthButton button;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final WuerthButton secondButton;

    /**
     * Found via groupId; titleTextId, subtitleTextId and progressViewId are likewise the same IDs
     * ListBinding resolves, so both bindings depend on those entries.
     */
    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final WuerthTextView titleText;

    @NonNull
    public final WuerthTextView subtitleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final WuerthProgressView progressView;

    private ScreenBinding(@NonNull LinearLayout rootView, @NonNull WuerthButton button,
                          @NonNull LinearLayout layout, @NonNull WuerthButton secondButton,
                          @NonNull LinearLayout footerLayout, @NonNull WuerthTextView titleText,
                          @NonNull WuerthTextView subtitleText, @NonNull RecyclerView recyclerView,
                          @NonNull LinearLayout emptyLayout, @NonNull WuerthProgressView progressView) {
        this.rootView = rootView;
        this.button = button;
        this.layout = layout;
        this.secondButton = secondButton;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // attachToRoot false keeps the return value as the inflated layout, not parent, which is
        // what bind needs; parent still provides layout parameters. Attaching is done explicitly
        // when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(LayoutRes.screenLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenBinding bind(@NonNull View rootView) {
        int id;
        // Each of the nine steps writes its ID into id and then searches; a null result breaks out
        // with id still set to that step. For example, if the primary button and layout are found
        // but the second button is not, the break happens at secondButtonId and the remaining six
        // IDs are never looked up.
        missingId:
        {
            id = IdRes.primaryButtonId;
            WuerthButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = IdRes.layoutId;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = IdRes.secondButtonId;
            WuerthButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = IdRes.groupId;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = IdRes.titleTextId;
            WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdRes.subtitleTextId;
            WuerthTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = IdRes.recyclerViewId;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = IdRes.emptyLayoutId;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = IdRes.progressViewId;
            WuerthProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeeded; the root must be a LinearLayout or
            // the cast throws ClassCastException.
            return new ScreenBinding((LinearLayout) rootView, button, layout, secondButton,
                    footerLayout, titleText, subtitleText, recyclerView, emptyLayout, progressView);
        }
        // The numeric ID is turned into its package:type/entry name so the message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
