/*
 * Holds a RecyclerView found under whatever view is the root. inflate requires a parent, attaches
 * the layout's views into it, and binds the parent itself, so getRoot returns the caller's parent.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class RecyclerViewBinding implements ViewBinding {
  /**
   * Typed as View, so bind makes no cast and any root type works.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerViewBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so ViewIds.recyclerView is the only id the missing-view message
      // can name.
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerViewBinding((View) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Rejected up front because parent is both the inflate target and the view that gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The view returned by inflate is dropped, and bind searches all of parent's children in
    // order. If parent already holds a view with the same id, the first match is taken.
    inflater.inflate(LayoutIds.recyclerViewLayout, parent);
    return bind(parent);
  }
}
