/*
 * Binds a LinearLayout-rooted layout to a button, two text views and an image. inflate builds the
 * layout and passes its root to bind, which looks up the four ids in order and constructs the
 * binding only if all are found; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import receipt.ui.ResourceIds;
import res.ViewIds;

public final class ListItemButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthButton button;

  @NonNull
  public final WuerthTextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final WuerthTextView subtitle;

  private ListItemButtonBinding(@NonNull LinearLayout rootView, @NonNull WuerthButton button,
      @NonNull WuerthTextView title, @NonNull ImageView icon, @NonNull WuerthTextView subtitle) {
    this.rootView = rootView;
    this.button = button;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, but the view joins it only when
    // attachToParent is true; the root is bound in both cases.
    View root = inflater.inflate(ResourceIds.paymentResultFragmentLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemButtonBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id that failed, which the
    // message below turns into a resource name.
    int id;
    missingId: {
      id = ViewIds.button;
      WuerthButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.title;
      WuerthTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      WuerthTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a LinearLayout.
      return new ListItemButtonBinding((LinearLayout) rootView, button, title, icon, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
