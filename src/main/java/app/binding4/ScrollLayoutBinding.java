/*
 * Holds a LinearLayout found under a ScrollView root, built only by bind from a view that already
 * exists. bind throws a NullPointerException naming the id when the LinearLayout is absent.
 */
package app.binding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class ScrollLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up below the root, so it is a separate object from rootView.
   */
  @NonNull
  public final LinearLayout linearLayout;

  private ScrollLayoutBinding(@NonNull ScrollView rootView, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the single lookup, so any missing-view failure reports ViewIds.linearLayout.
      id = ViewIds.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The ScrollView cast runs only after the lookup succeeds; any other root type throws
      // ClassCastException.
      return new ScrollLayoutBinding((ScrollView) rootView, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
