/*
 * View binding for a row layout whose LinearLayout root holds two required text views. inflate
 * builds the tree and delegates to bind. bind checks the first label and then the second, throwing
 * on the first one that is missing. A returned binding therefore always has both labels.
 */
package ui.binding2;

import injection.LayoutIds;
import injection.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView firstLabel;

  @NonNull
  public final WuerthTextView secondLabel;

  private TwoLabelBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView firstLabel,
      @NonNull WuerthTextView secondLabel) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when attachToParent is true. In
    // that case parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.twoLabelRowLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id holding the id that was not found. If both labels are
    // missing, only the first label's id is reported.
    missingId: {
      id = ViewIds.twoLabelFirstId;
      WuerthTextView firstLabel = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.twoLabelSecondId;
      WuerthTextView secondLabel = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // Reached only when both labels exist. The cast requires the root to be a LinearLayout and
      // throws ClassCastException otherwise.
      return new TwoLabelBinding((LinearLayout) rootView, firstLabel, secondLabel);
    }
    // The message carries the failed id's resource name. getResourceName throws
    // Resources.NotFoundException if that id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
