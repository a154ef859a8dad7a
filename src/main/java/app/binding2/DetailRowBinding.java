/*
 * Holds the views of the detail_row layout, resolved by bind, which looks up six required children
 * by ID in a fixed order. It builds the binding only when every lookup succeeds. inflate creates
 * the layout without attaching it, adds it to the parent on request and then hands the view to
 * bind. getRoot returns the root, which bind casts to LinearLayout, so the layout's root must be a
 * LinearLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

/**
 * View binding for a list row with a title, an icon, a subtitle and two dividers.
 *
 * @see ViewBindings
 */
public final class DetailRowBinding
    implements ViewBinding
{

  public final WuerthTextView titleText;
  public final ImageView icon;
  public final LinearLayout detailsLayout;
  public final WuerthTextView subtitleText;
  public final View dividerTop;
  public final View dividerBottom;
  @SuppressWarnings("NullableProblems")
  @NonNull
  private final LinearLayout root;

  private DetailRowBinding(@SuppressWarnings("NullableProblems") @NonNull LinearLayout root,
                           @NonNull WuerthTextView titleText, @NonNull ImageView icon,
                           @NonNull LinearLayout detailsLayout, WuerthTextView subtitleText,
                           @NonNull View dividerTop, @NonNull View dividerBottom) {
    this.root = root;
    this.titleText = titleText;
    this.icon = icon;
    this.detailsLayout = detailsLayout;
    // subtitleText has no @NonNull annotation in the constructor, but bind constructs the binding
    // only after finding it, so a binding built through bind always holds a non-null subtitle.
    this.subtitleText = subtitleText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
    // Inflating with attach false and then calling addView makes inflate return the row itself
    // rather than the parent. A null parent works only when attachToParent is false, because
    // addView is called on it.
    View root = inflater.inflate(app.res.LayoutIds.detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRowBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so the code after the labeled block can name the view that
    // was not found.
    int id;
    // Any failed lookup breaks out of this block, and the rest of the lookups are skipped; only
    // when all six succeed does the return inside run. For example, if detail_icon is absent, id
    // still equals detail_icon at the break and the exception names that resource.
    missingId: {
      id = app.res.ViewIds.detail_title_text;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = app.res.ViewIds.detail_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = app.res.ViewIds.detail_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = app.res.ViewIds.subtitle_text;
      WuerthTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = app.res.ViewIds.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = app.res.ViewIds.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      return new DetailRowBinding((LinearLayout) rootView, titleText, icon, detailsLayout, subtitleText, dividerTop,
          dividerBottom);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
