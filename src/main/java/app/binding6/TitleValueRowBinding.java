/*
 * Gives typed access to the title and value texts of a title-value row. inflate builds the row and
 * delegates to bind, which checks both IDs in order before wrapping the root as a LinearLayout.
 * bind stops at the first missing view with a NullPointerException carrying that view's resource
 * name.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleValueRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView title;

  @NonNull
  public final WuerthTextView value;

  private TitleValueRowBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView title,
      @NonNull WuerthTextView value) {
    this.rootView = rootView;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleValueRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row root that bind needs rather than parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.title_value_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleValueRowBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when a required child view is missing.
    int id;
    missingId: {
      // title is checked first, so when both views are missing only title is reported.
      id = ViewIds.title;
      WuerthTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.value;
      WuerthTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a missing child is reported before a root that
      // is not a LinearLayout.
      return new TitleValueRowBinding((LinearLayout) rootView, title, value);
    }
    // getResourceName turns the failed id into a package:type/entry string for the message, so a
    // missing value view is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
