/*
 * Binds the search result layout, whose root is a FrameLayout, to typed fields for its title,
 * image, content area and subtitle. inflate builds the layout and delegates to bind. bind checks
 * each required child in a fixed order and builds the binding only when all four are present. The
 * root is also exposed as container, and a missing child ends in a NullPointerException that
 * carries the resource name of the first ID not found.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import app.resources3.LayoutIds;
import app.resources3.ViewIdResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WuerthTextView title;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final WuerthTextView subtitle;

  private SearchResultBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull WuerthTextView title, @NonNull ImageView image, @NonNull LinearLayout content,
      @NonNull WuerthTextView subtitle) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.image = image;
    this.content = content;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false guarantees the returned view is the layout root handed to
    // bind; attaching is then done explicitly, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when a required child view is missing.
    int id;
    missingId: {
      // container and rootView are the same object, and the cast requires the layout root to be a
      // FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = ViewIdResources.title;
      WuerthTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIdResources.icon;
      // The image field is looked up under the icon ID. The view with that ID must be an
      // ImageView, or the assignment throws ClassCastException.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIdResources.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIdResources.subtitle;
      WuerthTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new SearchResultBinding((FrameLayout) rootView, container, title, image, content,
          subtitle);
    }
    // Lookups run title, icon, content, subtitle, and id is reassigned before each one. A null at
    // content therefore reports the content resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
