/*
 * Gives typed access to a scrolling layout whose NestedScrollView root holds one LinearLayout
 * content child. inflate builds the layout and passes the root to bind. With a single required
 * child, bind checks it directly, without a labeled block.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout content;

  private ScrollContentBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the scroll root that bind casts; parent is needed only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.scroll_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    // A missing content view throws right away with its resource name; a view under that ID that
    // is not a LinearLayout throws ClassCastException instead.
    int id = ViewIds.content;
    LinearLayout content = ViewBindings.findChildViewById(rootView, id);
    if (content == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a NestedScrollView, or this cast throws after the content check passed.
    return new ScrollContentBinding((NestedScrollView) rootView, content);
  }
}
