/*
 * Binds the items-panel layout, rooted in a RelativeLayout, to typed references for its header,
 * title, tag flexbox, shimmer loading view and list children. inflate builds the tree and passes
 * it to bind, and bind resolves all five children by ID before it constructs the binding, so a
 * partly bound instance never exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import app.resources.second.LayoutIds;
import app.resources.second.ViewIds;

public final class RelativeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ListView itemsList;

  @NonNull
  public final ShimmerFrameLayout loadingImage;

  @NonNull
  public final WuerthTextView title;

  @NonNull
  public final FlexboxLayout tagsLayout;

  private RelativeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull ListView itemsList,
      @NonNull ShimmerFrameLayout loadingImage, @NonNull WuerthTextView title,
      @NonNull FlexboxLayout tagsLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.itemsList = itemsList;
    this.loadingImage = loadingImage;
    this.title = title;
    this.tagsLayout = tagsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the returned view is the panel root; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.itemsPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order header, title, tags, loading image, list; the exception
    // names the first missing one in this order, since id is overwritten before each lookup.
    missingId: {
      id = ViewIds.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.title;
      WuerthTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.tagsLayout;
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = ViewIds.loadingImage;
      ShimmerFrameLayout loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = ViewIds.itemsList;
      ListView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the lookup order;
      // the root cast throws ClassCastException unless the root is a RelativeLayout.
      return new RelativeLayoutBinding((RelativeLayout) rootView, headerLayout, itemsList,
          loadingImage, title, tagsLayout);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
