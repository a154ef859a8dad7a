/*
 * Exposes typed references to the children of R.layout.fragment_privacy_settings under a
 * LinearLayout root. These are a content container, an action button, a RecyclerView, a status
 * view, and an error group made of a container, icon, message and button. inflate creates the tree
 * and bind resolves all eight children, so callers receive either a complete binding or an
 * exception naming the absent view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class FragmentPrivacySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final WuerthButton actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WuerthProgressView statusView;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final WuerthTextView errorMessage;

  @NonNull
  public final WuerthButton errorButton;

  /**
   * Parameters follow the field order used by bind; the constructor only stores them and makes no
   * checks of its own.
   */
  private FragmentPrivacySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull WuerthButton actionButton,
      @NonNull RecyclerView recyclerView, @NonNull WuerthProgressView statusView,
      @NonNull LinearLayout errorContainer, @NonNull ImageView errorIcon,
      @NonNull WuerthTextView errorMessage, @NonNull WuerthButton errorButton) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.errorContainer = errorContainer;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.errorButton = errorButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching, so the root gets no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params. Attaching is left to the addView
    // below, so bind always sees the new root.
    View root = inflater.inflate(R.layout.fragment_privacy_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacySettingsBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup leaves this block with id still set, which skips the constructor. If
    // statusView is absent, contentContainer, actionButton and recyclerView are found and then
    // discarded, and the exception names statusView.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.actionButton;
      WuerthButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Assigning the result to a RecyclerView variable casts it, so a view with this id but of a
      // different class raises a ClassCastException instead of the missing-view error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusView;
      WuerthProgressView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      WuerthTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorButton;
      WuerthButton errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      // The root cast needs the layout's outer element to be a LinearLayout.
      return new FragmentPrivacySettingsBinding((LinearLayout) rootView, contentContainer,
          actionButton, recyclerView, statusView, errorContainer, errorIcon, errorMessage,
          errorButton);
    }
    // The message uses the resource name, such as one ending in id/errorButton, rather than the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
