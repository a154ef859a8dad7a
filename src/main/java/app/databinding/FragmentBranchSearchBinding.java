/*
 * Binds the branch search layout to typed fields. The inflate methods build the view tree and pass
 * its root to bind, which looks up the list, the empty text, the error view and the search view by
 * ID, and fails at once if any is absent. A successful bind always holds all four children, so
 * callers never need to null-check them. getRoot returns the layout's outer container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mypopsy.widget.FloatingSearchView;
import com.welsaza.android.wuerth.common.ErrorView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class FragmentBranchSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView branchList;

  @NonNull
  public final WuerthTextView emptyView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final FloatingSearchView searchView;

  private FragmentBranchSearchBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView branchList, @NonNull WuerthTextView emptyView,
      @NonNull ErrorView errorView, @NonNull FloatingSearchView searchView) {
    this.rootView = rootView;
    this.branchList = branchList;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBranchSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached, so parent only supplies layout params. When attachToParent is
   * true the root is added afterwards, which needs a non-null parent.
   */
  @NonNull
  public static FragmentBranchSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_branch_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBranchSearchBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching, so after a break this variable names the
    // first missing view in lookup order.
    int id;
    missingId: {
      id = R.id.branchList;
      RecyclerView branchList = ViewBindings.findChildViewById(rootView, id);
      if (branchList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      WuerthTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.searchView;
      FloatingSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentBranchSearchBinding((FrameLayout) rootView, branchList, emptyView,
          errorView, searchView);
    }
    // Reached only through a break. The resource name makes the message point at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
