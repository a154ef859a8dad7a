/*
 * Binds an order form layout rooted at a LinearLayout to twenty-one descendant views: images, a
 * select control, an indicator text view, several text views, nested LinearLayouts, a
 * RelativeLayout and a ProgressBar. inflate creates the layout from LayoutIds.orderForm and passes
 * its root to bind. bind finds every view before it constructs anything, so the private
 * constructor only receives non-null views. Each public field stays fixed for the binding's life,
 * and callers reach the views through these fields without further lookups.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsaza.android.wuerth.common.controls.WuerthIndicatorTextView;
import com.welsaza.android.wuerth.common.controls.WuerthSelect;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import n7.LayoutIds;
import n7.ViewIds;

/**
 * View binding for a layout XML file; holds all views of that layout that have an ID.<br>
 * <br>
 * Resolving an ID to an object is done here at creation of the object<br>
 *
 */
public final class OrderFormBinding implements ViewBinding {
    /**
     * The form's root, which getRoot returns typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * The first view bind searches for, under ViewIds.orderImage; if it is missing, no other
     * lookup runs.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final WuerthSelect select;

    @NonNull
    public final WuerthIndicatorTextView indicator;

    @NonNull
    public final WuerthTextView text;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final WuerthTextView title;

    @NonNull
    public final WuerthTextView subtitle;

    /**
     * Found under the shared ViewIds.mainText rather than an order-specific ID; CardDetailBinding
     * reads the same ID as its title.
     */
    @NonNull
    public final WuerthTextView price;

    /**
     * Found under the shared ViewIds.secondaryText, which CardDetailBinding uses for its caption.
     */
    @NonNull
    public final WuerthTextView quantity;

    /**
     * A RelativeLayout, unlike the other view groups here, so the lookup for
     * ViewIds.progressLayout expects that class.
     */
    @NonNull
    public final RelativeLayout progressLayout;

    @NonNull
    public final WuerthTextView status;

    @NonNull
    public final WuerthTextView note;

    /**
     * Held only as a view reference; this class sets no progress value on it.
     */
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final WuerthTextView hintText;

    @NonNull
    public final WuerthTextView amount;

    @NonNull
    public final WuerthTextView total;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final ImageView footerIcon;

    @NonNull
    public final WuerthTextView footerText;

    /**
     * Takes the root plus the twenty-one views in the same order that bind finds them. Adding a
     * view means changing this signature, the field list and the bind chain together.
     */
    private OrderFormBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView image, @NonNull final WuerthSelect select, @NonNull final WuerthIndicatorTextView indicator, @NonNull final WuerthTextView text, @NonNull final ImageView topImage, @NonNull final ImageView badge, @NonNull final LinearLayout layout, @NonNull final WuerthTextView title, @NonNull final WuerthTextView subtitle, @NonNull final WuerthTextView price, @NonNull final WuerthTextView quantity, @NonNull final RelativeLayout progressLayout, @NonNull final WuerthTextView status, @NonNull final WuerthTextView note, @NonNull final ProgressBar progress, @NonNull final WuerthTextView hintText, @NonNull final WuerthTextView amount, @NonNull final WuerthTextView total, @NonNull final LinearLayout footer, @NonNull final ImageView footerIcon, @NonNull final WuerthTextView footerText){
        this.root = rootView;
        this.image = image;
        this.select = select;
        this.indicator = indicator;
        this.text = text;
        this.topImage = topImage;
        this.badge = badge;
        this.layout = layout;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.quantity = quantity;
        this.progressLayout = progressLayout;
        this.status = status;
        this.note = note;
        this.progress = progress;
        this.hintText = hintText;
        this.amount = amount;
        this.total = total;
        this.footer = footer;
        this.footerIcon = footerIcon;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Runs twenty-one lookups, each nested in the success branch of the one before, from
     * orderImage down to footerText. The order matters for error reporting: the exception names
     * the first ID in this sequence that cannot be found, even if later ones are missing too.
     * Every search starts from the root's children, so the root's own ID is never matched.
     */
    @NonNull
    public static OrderFormBinding bind(@NonNull final View rootView) {
        // Tracks the ID of the current lookup; only the throw at the end reads it.
        int id;
        id = ViewIds.orderImage;
        final ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = ViewIds.orderSelect;
            final WuerthSelect select = ViewBindings.findChildViewById(rootView, id);
            if (select != null) {
                // Expects the indicator text view class; a view of another class under this ID
                // throws ClassCastException at the assignment.
                id = ViewIds.orderIndicator;
                final WuerthIndicatorTextView indicator = ViewBindings.findChildViewById(rootView, id);
                if (indicator != null) {
                    id = ViewIds.orderText;
                    final WuerthTextView text = ViewBindings.findChildViewById(rootView, id);
                    if (text != null) {
                        id = ViewIds.orderTopImage;
                        final ImageView topImage = ViewBindings.findChildViewById(rootView, id);
                        if (topImage != null) {
                            id = ViewIds.orderBadge;
                            final ImageView badge = ViewBindings.findChildViewById(rootView, id);
                            if (badge != null) {
                                id = ViewIds.orderLayout;
                                final LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
                                if (layout != null) {
                                    id = ViewIds.orderTitle;
                                    final WuerthTextView title = ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        id = ViewIds.orderSubtitle;
                                        final WuerthTextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                        if (subtitle != null) {
                                            // The two shared IDs come next: mainText for price and
                                            // secondaryText for quantity.
                                            id = ViewIds.mainText;
                                            final WuerthTextView price = ViewBindings.findChildViewById(rootView, id);
                                            if (price != null) {
                                                id = ViewIds.secondaryText;
                                                final WuerthTextView quantity = ViewBindings.findChildViewById(rootView, id);
                                                if (quantity != null) {
                                                    // Maps to a RelativeLayout; status, note and the
                                                    // progress bar are looked up next.
                                                    id = ViewIds.progressLayout;
                                                    final RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (progressLayout != null) {
                                                        id = ViewIds.orderStatus;
                                                        final WuerthTextView status = ViewBindings.findChildViewById(rootView, id);
                                                        if (status != null) {
                                                            id = ViewIds.orderNote;
                                                            final WuerthTextView note = ViewBindings.findChildViewById(rootView, id);
                                                            if (note != null) {
                                                                id = ViewIds.progressBar;
                                                                final ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                                                                if (progress != null) {
                                                                    id = ViewIds.orderHint;
                                                                    final WuerthTextView hintText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (hintText != null) {
                                                                        id = ViewIds.orderAmount;
                                                                        final WuerthTextView amount = ViewBindings.findChildViewById(rootView, id);
                                                                        if (amount != null) {
                                                                            id = ViewIds.orderTotal;
                                                                            final WuerthTextView total = ViewBindings.findChildViewById(rootView, id);
                                                                            if (total != null) {
                                                                                // The footer group is checked before its icon and
                                                                                // text, so a missing footer is reported even if
                                                                                // those two are also absent.
                                                                                id = ViewIds.footerLayout;
                                                                                final LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
                                                                                if (footer != null) {
                                                                                    id = ViewIds.footerIcon;
                                                                                    final ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (footerIcon != null) {
                                                                                        id = ViewIds.footerText;
                                                                                        final WuerthTextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (footerText != null) {
                                                                                            // Only this innermost branch builds a binding. The
                                                                                            // root cast requires a LinearLayout and throws
                                                                                            // ClassCastException otherwise.
                                                                                            return new OrderFormBinding((LinearLayout) rootView, image, select, indicator, text, topImage, badge, layout, title, subtitle, price, quantity, progressLayout, status, note, progress, hintText, amount, total, footer, footerIcon, footerText);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: every lookup through orderStatus succeeds and orderNote fails. id still equals
        // ViewIds.orderNote, so the message is the prefix followed by that ID's resource name in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Requires parent to be non-null whenever attachToParent is true.
     */
    @NonNull
    public static OrderFormBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating detached returns the form root that bind needs; with attach set to true, the
        // inflater would return the parent instead.
        final View root = inflater.inflate(LayoutIds.orderForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
