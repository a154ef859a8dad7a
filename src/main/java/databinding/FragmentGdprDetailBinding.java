/*
 * Holds typed references to the nine child views of R.layout.fragment_gdpr_detail under a
 * LinearLayout root. These are the title and consent text, the confirm and skip buttons, a status
 * view, and an error group made of a container, icon, message and button. inflate creates the tree
 * and passes its root to bind. bind resolves every child in field order and either returns a fully
 * populated instance or throws, so no field is ever null.
 */
package databinding;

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
import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class FragmentGdprDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView titleText;

  @NonNull
  public final WuerthTextView consentText;

  @NonNull
  public final WuerthButton confirmButton;

  @NonNull
  public final WuerthButton skipButton;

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
   * Only bind calls this, and it passes views already confirmed non-null, which is what makes the
   * NonNull field annotations hold.
   */
  private FragmentGdprDetailBinding(@NonNull LinearLayout rootView,
      @NonNull WuerthTextView titleText, @NonNull WuerthTextView consentText,
      @NonNull WuerthButton confirmButton, @NonNull WuerthButton skipButton,
      @NonNull WuerthProgressView statusView, @NonNull LinearLayout errorContainer,
      @NonNull ImageView errorIcon, @NonNull WuerthTextView errorMessage,
      @NonNull WuerthButton errorButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.consentText = consentText;
    this.confirmButton = confirmButton;
    this.skipButton = skipButton;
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
  public static FragmentGdprDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which leaves the root unattached and its
    // layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGdprDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params without adding it, so attaching stays under the control of attachToParent.
    View root = inflater.inflate(R.layout.fragment_gdpr_detail, parent, false);
    // parent is dereferenced here when attachToParent is true, so that combination requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGdprDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is an early exit: the first null lookup jumps past the constructor call
    // with id still set to that view's id. If confirmButton is missing, titleText and consentText
    // are found, the third lookup fails, and the remaining six are never searched.
    missingId: {
      id = R.id.titleText;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.consentText;
      WuerthTextView consentText = ViewBindings.findChildViewById(rootView, id);
      if (consentText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      WuerthButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      WuerthButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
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

      // The cast to LinearLayout assumes the layout's top element is of that type.
      return new FragmentGdprDetailBinding((LinearLayout) rootView, titleText, consentText,
          confirmButton, skipButton, statusView, errorContainer, errorIcon, errorMessage,
          errorButton);
    }
    // Converts the numeric id into its package:id/entry name, so the NullPointerException message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
