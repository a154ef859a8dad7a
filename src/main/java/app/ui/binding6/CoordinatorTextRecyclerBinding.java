/*
 * Binds the coordinator_text_recycler layout, whose root is a CoordinatorLayout holding a text
 * view and a RecyclerView. inflate builds the tree and passes it to bind, which requires both
 * children and throws naming the first id it cannot find. getRoot returns the CoordinatorLayout
 * itself.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class CoordinatorTextRecyclerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up by the id coordinatorTextView.
   */
  @NonNull
  public final WuerthTextView textView;

  /**
   * Looked up by the id recyclerView. Other bindings in this package use the same id, which works
   * because each lookup searches only below the root it is given.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private CoordinatorTextRecyclerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull WuerthTextView textView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.textView = textView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorTextRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the returned view is the layout root rather
    // than parent.
    View root = inflater.inflate(R.layout.coordinator_text_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorTextRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coordinatorTextView;
      WuerthTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, which is what allows the fields to be
      // marked @NonNull.
      return new CoordinatorTextRecyclerBinding((CoordinatorLayout) rootView, textView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
