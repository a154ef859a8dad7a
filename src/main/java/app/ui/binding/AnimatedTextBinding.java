/*
 * Inflates or wraps a layout whose root is a LinearLayout and resolves four required child views
 * into public final fields: three custom text views and a Lottie animation view. inflate creates
 * the view tree and hands it to bind, which looks up each ID in a fixed order and builds the
 * binding only once all four are found. The first ID that cannot be found stops the lookup and
 * raises a NullPointerException naming that ID's resource, so later IDs are never checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import app.chat.LayoutIds;
import app.chat.ViewIds;

public final class AnimatedTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final WuerthTextView firstText;

    public final WuerthTextView secondText;

    public final WuerthTextView thirdText;

    public final LottieAnimationView animation;

    private AnimatedTextBinding(
        LinearLayout rootView,
        WuerthTextView firstText,
        WuerthTextView secondText,
        WuerthTextView thirdText,
        LottieAnimationView animation
    ) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.animation = animation;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AnimatedTextBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with attachToParent false still lets the parent supply layout params, and
        // attaching is done by hand below, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(
            LayoutIds.animated_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AnimatedTextBinding bind(View rootView) {
        final int firstTextId = ViewIds.first_text;
        WuerthTextView firstText = ViewBindings.findChildViewById(rootView, firstTextId);
        if (firstText == null) {
            return missingId(rootView, firstTextId);
        }

        final int secondTextId = ViewIds.second_text;
        WuerthTextView secondText = ViewBindings.findChildViewById(rootView, secondTextId);
        if (secondText == null) {
            return missingId(rootView, secondTextId);
        }

        // thirdText is resolved from the label_text ID, so the layout must give its third text
        // view that ID.
        final int thirdTextId = ViewIds.label_text;
        WuerthTextView thirdText = ViewBindings.findChildViewById(rootView, thirdTextId);
        if (thirdText == null) {
            return missingId(rootView, thirdTextId);
        }

        final int animationId = ViewIds.animation_view;
        LottieAnimationView animation = ViewBindings.findChildViewById(rootView, animationId);
        if (animation == null) {
            return missingId(rootView, animationId);
        }

        // The cast assumes the root itself is a LinearLayout; a root of any other type throws
        // ClassCastException here, after all lookups have succeeded.
        return new AnimatedTextBinding((LinearLayout) rootView, firstText, secondText, thirdText,
                animation);
    }

    /**
     * Declared to return the binding type so callers can write return missingId(...), but it
     * always throws and never returns.
     */
    private static AnimatedTextBinding missingId(View rootView, int resourceId) {
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
