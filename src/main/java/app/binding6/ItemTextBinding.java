/*
 * Binds the item_text layout, whose LinearLayout root holds a single text view. inflate creates
 * the layout, and bind looks the text view up by ID and wraps it with the root.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import res.LayoutIds;
import res.ViewIds;

public final class ItemTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView text;

  private ItemTextBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; it is attached to parent only when asked.
    View root = inflater.inflate(LayoutIds.item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    int id = ViewIds.text;
    WuerthTextView text = ViewBindings.findChildViewById(rootView, id);
    // With only one view to find, no labeled block is needed. The failure path throws at once with
    // the resolved resource name, for example package:id/text.
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemTextBinding((LinearLayout) rootView, text);
  }
}
