/*
 * Gives typed access to the item list screen's three children: a list item view, a list and a
 * progress overlay. The binding comes either from inflating that layout or from binding a tree
 * that is already inflated. bind checks pairView, itemList and overlay in that order and throws on
 * the first one not found, so the constructor only ever receives non-null views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ListItemView;
import com.welsaza.android.wuerth.common.controls.WuerthProgressView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class ItemListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListItemView pairView;

  @NonNull
  public final ListView itemList;

  @NonNull
  public final WuerthProgressView overlay;

  private ItemListBinding(@NonNull FrameLayout rootView, @NonNull ListItemView pairView,
      @NonNull ListView itemList, @NonNull WuerthProgressView overlay) {
    this.rootView = rootView;
    this.pairView = pairView;
    this.itemList = itemList;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. Attachment, if asked for, happens
    // below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the single error path after it,
    // with id still holding the ID that failed.
    missingId: {
      id = R.id.pairView;
      ListItemView pairView = ViewBindings.findChildViewById(rootView, id);
      if (pairView == null) {
        break missingId;
      }

      id = R.id.itemList;
      ListView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.overlay;
      WuerthProgressView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // Succeeds only when the root view is a FrameLayout.
      return new ItemListBinding((FrameLayout) rootView, pairView, itemList, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
