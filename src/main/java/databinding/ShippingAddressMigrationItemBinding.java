/*
 * Binds the shipping_address_migration_item layout, a LinearLayout root holding an inner
 * LinearLayout, a checkbox, and title and subtitle texts. bind walks the four ids in order and
 * leaves the labeled block at the first missing one. Otherwise it builds the binding through the
 * private constructor, while inflate only creates the tree and calls bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthCheckbox;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class ShippingAddressMigrationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * itemLayout is a separate LinearLayout found below the root, not the root itself.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final WuerthCheckbox checkBox;

  @NonNull
  public final WuerthTextView titleText;

  @NonNull
  public final WuerthTextView subtitleText;

  private ShippingAddressMigrationItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull WuerthCheckbox checkBox,
      @NonNull WuerthTextView titleText, @NonNull WuerthTextView subtitleText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingAddressMigrationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingAddressMigrationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent for layout parameters but not attached. bind then
    // runs on the new root before it is returned.
    View root = inflater.inflate(R.layout.shipping_address_migration_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingAddressMigrationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemLayout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // checkBox must be the custom checkbox type. The lookup gives back the view as found, so
      // another widget with this id fails at this assignment with ClassCastException.
      id = R.id.checkBox;
      WuerthCheckbox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.titleText;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      WuerthTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ShippingAddressMigrationItemBinding((LinearLayout) rootView, itemLayout, checkBox,
          titleText, subtitleText);
    }
    // Example: a tree lacking only subtitleText passes three lookups and throws with the resource
    // name of subtitleText. No partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
