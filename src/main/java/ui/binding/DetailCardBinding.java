/*
 * Binds the detail card layout to typed view references. inflate builds the layout without
 * attaching, optionally adds it to the parent, then calls bind. bind looks up each of nine child
 * IDs in order and stops at the first missing one. A full match yields a binding whose root is the
 * RelativeLayout passed in; a miss throws a NullPointerException naming that resource.
 */
package ui.binding;

import resources.Ids;
import resources.Layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

public final class DetailCardBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout header;

    public final LinearLayout container;

    public final ImageView iconLeft;

    public final ImageView iconRight;

    public final LinearLayout footer;

    public final ImageView badge;

    public final WuerthTextView title;

    public final WuerthTextView subtitle;

    public final WuerthTextView caption;

    private DetailCardBinding(RelativeLayout rootView, RelativeLayout header,
            LinearLayout container, ImageView iconLeft,
            ImageView iconRight, LinearLayout footer, ImageView badge,
            WuerthTextView title, WuerthTextView subtitle,
            WuerthTextView caption) {
        this.rootView = rootView;
        this.header = header;
        this.container = container;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.footer = footer;
        this.badge = badge;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DetailCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and then adding the view by hand keeps the returned
        // root as the inflated card rather than the parent, so bind receives the card. A null
        // parent with attachToParent true would fail at addView.
        View root = inflater.inflate(Layouts.detailCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailCardBinding bind(View rootView) {
        // id is declared outside the labelled block so that, after a break, it still holds the ID
        // whose lookup failed.
        int id;
        // Each failed lookup breaks out of this block. That skips the constructor call and falls
        // through to the error path below.
        missingId: {
            id = Ids.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = Ids.detailContainer;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = Ids.iconLeft;
            ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = Ids.iconRight;
            ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = Ids.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = Ids.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = Ids.title;
            WuerthTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = Ids.subtitle;
            WuerthTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = Ids.caption;
            WuerthTextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a RelativeLayout; any other root
            // throws ClassCastException.
            return new DetailCardBinding((RelativeLayout) rootView, header, container, iconLeft,
                    iconRight, footer, badge, title, subtitle, caption);
        }
        // getResourceName turns the numeric ID into its resource name for the message. An ID the
        // resources do not know would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
