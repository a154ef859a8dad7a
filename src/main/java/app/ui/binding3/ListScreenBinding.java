/*
 * Binds the list_screen layout: a LinearLayout root with an icon, a title, a RecyclerView and a
 * footer. bind checks the four ids in order and returns a binding holding them, or throws a
 * NullPointerException naming the first one absent. inflate creates the tree and then delegates to
 * bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import res.Layouts;
import res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

public final class ListScreenBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final WuerthTextView title;

  /**
   * The RecyclerView is only referenced here; adapters and layout managers are set by whoever
   * holds the binding.
   */
  public final RecyclerView recycler;

  public final LinearLayout footer;

  private ListScreenBinding(LinearLayout rootView, ImageView icon,
      WuerthTextView title, RecyclerView recycler,
      LinearLayout footer) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.recycler = recycler;
    this.footer = footer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent may be null; with true it is needed for addView.
    View root = inflater.inflate(Layouts.list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListScreenBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.list_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.list_title;
      WuerthTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.list_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = ViewIds.list_footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded, and the root must be a LinearLayout
      // for this cast.
      return new ListScreenBinding((LinearLayout) rootView, icon, title, recycler, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
