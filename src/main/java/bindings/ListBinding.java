/*
 * Binds the list layout: inflate creates the views and passes the root to bind, which resolves a
 * container, title, subtitle, list view and progress view in that order. A binding holding all
 * five plus the root is returned only when every lookup succeeds; the first missing child instead
 * causes a NullPointerException whose message carries that child's resource name.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import resources.IdRes;
import resources.LayoutRes;

public final class ListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up under groupId, the same ID ScreenBinding resolves as its footerLayout.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final WuerthTextView titleText;

    @NonNull
    public final WuerthTextView subtitleText;

    @NonNull
    public final ListView listView;

    @NonNull
    public final WuerthProgressView progressView;

    private ListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
                        @NonNull WuerthTextView titleText, @NonNull WuerthTextView subtitleText,
                        @NonNull ListView listView, @NonNull WuerthProgressView progressView) {
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.listView = listView;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the new layout that bind
        // expects; a true attachToParent adds it to parent afterwards and so needs parent to be
        // non-null.
        View root = inflater.inflate(LayoutRes.listLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        int id;
        // Setting id right before each search means a break leaves id on the failed lookup. For
        // example, with container, title and subtitle present but no list view, control leaves at
        // the listViewId check, progressViewId is never searched, and the error names listViewId.
        missingId:
        {
            id = IdRes.groupId;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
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

            id = IdRes.listViewId;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = IdRes.progressViewId;
            WuerthProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            // The binding keeps only references to the found views; the root must be a
            // LinearLayout or the cast throws ClassCastException.
            return new ListBinding((LinearLayout) rootView, container, titleText, subtitleText, listView,
                    progressView);
        }
        // Converts the failed numeric ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
