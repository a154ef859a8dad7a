/*
 * Wraps the container_text layout, whose root is a RelativeLayout, and exposes its LinearLayout
 * container and its text view. inflate creates the tree and passes the root to bind. bind resolves
 * both children by id in a fixed order and throws a NullPointerException naming the first one
 * absent.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class ContainerTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Looked up under the id containerTextView, not textView.
   */
  @NonNull
  public final WuerthTextView textView;

  private ContainerTextBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container,
      @NonNull WuerthTextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated RelativeLayout root, which bind casts;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.container_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerTextView;
      WuerthTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after both lookups succeed, so a root of another type
      // fails with ClassCastException rather than the missing-view message.
      return new ContainerTextBinding((RelativeLayout) rootView, container, textView);
    }
    // If container is present but containerTextView is absent, id holds R.id.containerTextView,
    // and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
