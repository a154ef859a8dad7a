/*
 * View binding for a layout whose LinearLayout root holds one required text view. inflate builds
 * the tree and hands it to bind, which looks up the child and throws when it is absent.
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

public final class LabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView label;

  private LabelBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches the view itself; the view is added by hand only when asked. If
    // attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.labelLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelBinding bind(@NonNull View rootView) {
    int id = ViewIds.labelId;
    WuerthTextView label = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
    // A missing child produces an exception that carries the id's resource name, so the mismatched
    // layout can be identified.
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new LabelBinding((LinearLayout) rootView, label);
  }
}
