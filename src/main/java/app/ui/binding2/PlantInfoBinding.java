/*
 * Gives typed access to the plant_info layout's title text and button under a LinearLayout root.
 * It uses the same ids, title and button, as the plant layout, but each binding searches only the
 * tree it was given. inflate builds the tree and calls bind, which requires both children.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class PlantInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView title;

  @NonNull
  public final WuerthButton button;

  private PlantInfoBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView title,
      @NonNull WuerthButton button) {
    this.rootView = rootView;
    this.title = title;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlantInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout parameters come from the XML root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters. Because attachment is false,
    // the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.plant_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlantInfoBinding bind(@NonNull View rootView) {
    int id;
    // If title is found but button is not, the block is left with id equal to R.id.button, and
    // that name appears in the message.
    missingId: {
      id = R.id.title;
      WuerthTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.button;
      WuerthButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new PlantInfoBinding((LinearLayout) rootView, title, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so the @NonNull on bind holds for every returned value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
