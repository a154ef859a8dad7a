/*
 * Binds the indicator layout's five child views to typed fields. inflate builds the tree and hands
 * the root to bind, which looks up indicator text, image, title, subtitle and value text in that
 * order and stops at the first one that is absent. When all five are found they are wrapped with
 * the root in one immutable binding; otherwise a NullPointerException names the missing resource.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthIndicatorTextView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import resources.IdRes;
import resources.LayoutRes;

public final class IndicatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WuerthIndicatorTextView indicatorText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final WuerthTextView titleText;

    @NonNull
    public final WuerthTextView subtitleText;

    /**
     * Resolved through the shared textId, the same ID TextPairBinding uses for its second text.
     */
    @NonNull
    public final WuerthTextView valueText;

    private IndicatorBinding(@NonNull LinearLayout rootView,
                             @NonNull WuerthIndicatorTextView indicatorText,
                             @NonNull ImageView imageView, @NonNull WuerthTextView titleText,
                             @NonNull WuerthTextView subtitleText, @NonNull WuerthTextView valueText) {
        this.rootView = rootView;
        this.indicatorText = indicatorText;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // attachToRoot false makes inflate return the inflated layout itself rather than parent;
        // when attachToParent is true the view is added here instead, which requires parent to be
        // non-null.
        View root = inflater.inflate(LayoutRes.indicatorLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndicatorBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten just before each lookup, so on break it holds the ID that failed. For
        // example, if indicator text, image and title are found but the subtitle is not, the loop
        // of checks stops there and the message names indicatorSubtitleId; valueText is never
        // searched.
        missingId:
        {
            id = IdRes.indicatorTextId;
            WuerthIndicatorTextView indicatorText = ViewBindings.findChildViewById(rootView, id);
            if (indicatorText == null) {
                break missingId;
            }

            id = IdRes.indicatorImageId;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = IdRes.indicatorTitleId;
            WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdRes.indicatorSubtitleId;
            WuerthTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = IdRes.textId;
            WuerthTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the root must be a LinearLayout or the
            // cast throws ClassCastException.
            return new IndicatorBinding((LinearLayout) rootView, indicatorText, imageView, titleText,
                    subtitleText, valueText);
        }
        // getResourceName turns the numeric ID into its package:type/entry form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
