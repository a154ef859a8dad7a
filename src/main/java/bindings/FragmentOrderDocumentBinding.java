/*
 * Holds typed references to the fragment_order_document layout: a RecyclerView, a progress view,
 * an error container with its text, and a floating download button, all under a CoordinatorLayout
 * root. inflate creates the layout and passes its root to bind. bind resolves the five children in
 * order and builds the binding only if none is missing. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class FragmentOrderDocumentBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WuerthProgressView loadingView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final WuerthTextView errorText;

  @NonNull
  public final FloatingActionButton downloadButton;

  private FragmentOrderDocumentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull WuerthProgressView loadingView,
      @NonNull LinearLayout errorView, @NonNull WuerthTextView errorText,
      @NonNull FloatingActionButton downloadButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.errorText = errorText;
    this.downloadButton = downloadButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent decides below whether parent receives it, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDocumentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id at the missing view's id and breaks out to the throw; a layout
    // lacking errorText, for example, passes the first three checks and reports errorText.
    missingId: {
      id = R.id.recyclerView;
      // Looked up among the root's descendants, never the root itself.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      WuerthProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.errorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.errorText;
      WuerthTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      FloatingActionButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // Only reached after all five lookups found a view.
      return new FragmentOrderDocumentBinding((CoordinatorLayout) rootView, recyclerView,
          loadingView, errorView, errorText, downloadButton);
    }
    // Resolved to a package:type/name string so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
