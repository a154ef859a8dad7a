/*
 * Inflates stripe_list_item as a standalone LinearLayout root holding an icon and a label, and
 * binds those two views. Unlike the parent-bound bindings, inflate here never attaches during
 * inflation. Attaching is left to an optional addView call.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ListItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root. A root of another type throws
   * ClassCastException, but only after both lookups succeed.
   */
  private final LinearLayout rootView;

  public final AppCompatImageView icon;

  public final AppCompatTextView label;

  private ListItemBinding(LinearLayout rootView, AppCompatImageView icon, AppCompatTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, while parent can
    // still supply layout parameters.
    View root = inflater.inflate(R.layout.stripe_list_item, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.list_item_label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ListItemBinding((LinearLayout) rootView, icon, label);
    }
    // id names whichever of icon or list_item_label was missing, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
