/*
 * Binds widget_material_card, whose root is a MaterialCardView containing an icon, a badge icon,
 * top and bottom layouts, and title and subtitle text. inflate hands the root to bind. bind looks
 * up six children in order and throws with the name of the first one missing. cardView and the
 * private rootView are the same object, both taken from the root.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MaterialCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final WuerthTextView titleView;

  @NonNull
  public final WuerthTextView subtitleView;

  private MaterialCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
      @NonNull ImageView iconView, @NonNull LinearLayout topLayout, @NonNull ImageView badgeIcon,
      @NonNull LinearLayout bottomLayout, @NonNull WuerthTextView titleView,
      @NonNull WuerthTextView subtitleView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconView = iconView;
    this.topLayout = topLayout;
    this.badgeIcon = badgeIcon;
    this.bottomLayout = bottomLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, with parent used for layout params. attachToParent
    // true then adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_material_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      // cardView is cast from the root instead of looked up, so a root of another type throws
      // ClassCastException before any child is checked.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // The lookups run icon, top layout, badge, bottom layout, title, then subtitle. The first
      // null one ends the block.
      id = R.id.widgetMaterialCardIconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.widgetMaterialCardTitleView;
      WuerthTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.widgetMaterialCardSubtitleView;
      WuerthTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The first two arguments are the same root view.
      return new MaterialCardBinding((MaterialCardView) rootView, cardView, iconView, topLayout,
          badgeIcon, bottomLayout, titleView, subtitleView);
    }
    // Reached only after a break. For example, a missing badge gives a message ending in
    // :id/badge_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
