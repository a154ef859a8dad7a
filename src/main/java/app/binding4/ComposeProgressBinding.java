/*
 * Holds a Compose host view and a card widget progress view found under a root view. bind throws a
 * NullPointerException naming the first id it cannot find. inflate adds the layout into a required
 * parent and binds that parent, so getRoot later returns the caller's parent.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.view.CardWidgetProgressView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ComposeProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CardWidgetProgressView progressView;

  private ComposeProgressBinding(@NonNull View rootView, @NonNull ComposeView composeView,
      @NonNull CardWidgetProgressView progressView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.progressView = progressView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ComposeView is found by ViewIds.imageView2; whatever view carries that id must be a
      // ComposeView, or the assignment throws ClassCastException.
      id = ViewIds.imageView2;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.progressView;
      CardWidgetProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new ComposeProgressBinding((View) rootView, composeView, progressView);
    }
    // Runs only after a break. For example, with the compose view present but no progress view, id
    // is ViewIds.progressView and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ComposeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views into parent, which is why bind searches parent rather than a separately
    // inflated view.
    inflater.inflate(LayoutIds.composeProgressLayout, parent);
    return bind(parent);
  }
}
