/*
 * Holds typed references to the children of R.layout.fragment_search under a LinearLayout root.
 * These are a search container, three image buttons, an edit text, a RecyclerView and an ErrorView
 * field named detailsView. inflate creates the tree and hands its root to bind. bind resolves the
 * seven children in field order and either returns a complete binding or throws, naming the first
 * view it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.ErrorView;
import com.welsaza.android.wuerth.common.controls.WuerthEditText;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final WuerthEditText searchEditText;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ImageButton scanButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as ErrorView, so the layout element with this id must be that class or a subclass of it;
   * otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ErrorView detailsView;

  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchContainer, @NonNull ImageButton searchButton,
      @NonNull WuerthEditText searchEditText, @NonNull ImageButton clearButton,
      @NonNull ImageButton scanButton, @NonNull RecyclerView recyclerView,
      @NonNull ErrorView detailsView) {
    this.rootView = rootView;
    this.searchContainer = searchContainer;
    this.searchButton = searchButton;
    this.searchEditText = searchEditText;
    this.clearButton = clearButton;
    this.scanButton = scanButton;
    this.recyclerView = recyclerView;
    this.detailsView = detailsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root stays detached and has no layout params
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false. The optional addView below attaches instead, which keeps the new
    // root as the value bind receives.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, leaving its id for the message after
    // this block. If clearButton and scanButton are both missing, only clearButton is reported.
    missingId: {
      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      WuerthEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.scanButton;
      ImageButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.detailsView;
      ErrorView detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }

      // All seven views are non-null here; the root cast further requires a LinearLayout.
      return new FragmentSearchBinding((LinearLayout) rootView, searchContainer, searchButton,
          searchEditText, clearButton, scanButton, recyclerView, detailsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
