/*
 * Binds LayoutIds.twoText, a LinearLayout with two child views, through the same inflate-then-bind
 * path as the other bindings; bind throws with the resource name of the first missing id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import res.LayoutIds;
import res.ViewIds;

/** View binding for {@code LayoutIds.twoText}. */
public final class TwoTextBinding implements ViewBinding {
  private final LinearLayout root;

  public final WuerthTextView firstText;

  public final WuerthTextView secondText;

  /**
   * Private; only bind calls it, after both lookups returned non-null views.
   */
  private TwoTextBinding(LinearLayout root, WuerthTextView firstText, WuerthTextView secondText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With attachToParent true, the view is added to parent before bind runs, so parent must be
   * non-null.
   */
  public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.twoText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * firstText is checked before secondText, so if both are absent the message names only
   * ViewIds.firstText.
   */
  public static TwoTextBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.firstText;
      WuerthTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.secondText;
      WuerthTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new TwoTextBinding((LinearLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
