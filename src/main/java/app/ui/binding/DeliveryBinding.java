/*
 * Gives typed access to the views of the delivery layout: an icon, a title text, a message text
 * and an action button under a LinearLayout root. inflate always ends in bind, so inflating and
 * wrapping an existing view enforce the same rule. All four children must be present, and they are
 * checked in the order they are declared.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class DeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final WuerthTextView titleView;

  @NonNull
  public final WuerthTextView messageView;

  @NonNull
  public final WuerthButton actionButton;

  private DeliveryBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull WuerthTextView titleView, @NonNull WuerthTextView messageView,
      @NonNull WuerthButton actionButton) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes from XML are not turned into layout
    // parameters. The container that later adds the view supplies its defaults instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the returned root pointing at the
    // layout itself. The parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view. If iconView and titleView exist but messageView does
    // not, id becomes R.id.messageView, and actionButton is never searched for.
    missingId: {
      id = R.id.iconView;
      // The result type follows the variable. If the view at this id is of another class, this
      // line throws ClassCastException instead of yielding null.
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleView;
      WuerthTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.messageView;
      WuerthTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      WuerthButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new DeliveryBinding((LinearLayout) rootView, iconView, titleView, messageView,
          actionButton);
    }
    // getResourceName turns the integer id into its full resource name, so the error shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull promise on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
