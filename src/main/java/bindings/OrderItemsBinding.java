/*
 * Holds typed references to the order_items layout under a FrameLayout root: a content container,
 * an items container, an error container with title and message texts, and a progress view.
 * inflate builds the layout and passes its root to bind. bind looks up the six children in field
 * order and calls the private constructor only when all exist. A missing child makes bind throw a
 * NullPointerException with that child's resource name.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class OrderItemsBinding implements ViewBinding {
  /**
   * Exposed through getRoot; typed FrameLayout because bind casts the root to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final WuerthTextView errorTitle;

  @NonNull
  public final WuerthTextView errorMessage;

  @NonNull
  public final WuerthProgressView loadingView;

  private OrderItemsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentContainer,
      @NonNull LinearLayout itemsContainer, @NonNull LinearLayout errorContainer,
      @NonNull WuerthTextView errorTitle, @NonNull WuerthTextView errorMessage,
      @NonNull WuerthProgressView loadingView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.itemsContainer = itemsContainer;
    this.errorContainer = errorContainer;
    this.errorTitle = errorTitle;
    this.errorMessage = errorMessage;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and not attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root itself; when attachToParent is
    // true the view is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.order_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it is the one named in the exception after a break.
    int id;
    // Any null lookup breaks out of this block; a layout without errorMessage, for example, passes
    // four checks and then reports errorMessage.
    missingId: {
      id = R.id.contentContainer;
      // findChildViewById looks through the root's descendants, not the root.
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.itemsContainer;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      WuerthTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      WuerthTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.loadingView;
      WuerthProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when none of the six lookups was null.
      return new OrderItemsBinding((FrameLayout) rootView, contentContainer, itemsContainer,
          errorContainer, errorTitle, errorMessage, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
