/*
 * Binds the input_toolbar layout, a LinearLayout root with an app bar, back button, title, two
 * buttons, an icon, an edit field and its TextInputLayout, to typed final fields. inflate builds
 * the tree, attaches it to the parent only when asked, and passes the root to bind. bind looks up
 * the eight children in a fixed order. It returns the binding when all of them exist and otherwise
 * throws a NullPointerException that names the first id not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthEditText;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

public final class ToolbarInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final WuerthTextView title;

  @NonNull
  public final WuerthButton primaryButton;

  @NonNull
  public final WuerthButton secondaryButton;

  @NonNull
  public final WuerthEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ImageView icon;

  /**
   * primaryButton and secondaryButton share a type, so swapping them in the call at the end of
   * bind would compile yet bind each field to the other view.
   */
  private ToolbarInputBinding(@NonNull final LinearLayout rootView, @NonNull final AppBarLayout appBar,
      @NonNull final ImageButton backButton, @NonNull final WuerthTextView title,
      @NonNull final WuerthButton primaryButton, @NonNull final WuerthButton secondaryButton,
      @NonNull final WuerthEditText inputField, @NonNull final TextInputLayout inputLayout,
      @NonNull final ImageView icon) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.title = title;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarInputBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only lends layout params to the root during inflation; attachToParent true
    // requires a non-null parent for addView.
    final View root = inflater.inflate(R.layout.input_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarInputBinding bind(@NonNull final View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // A break leaves id set to the lookup that failed, and the code after the block runs only on
    // such a break, since the complete case returns inside.
    missingId: {
      id = R.id.title;
      final WuerthTextView title = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.app_bar;
      final AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_button;
      final ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.primary_button;
      final WuerthButton primaryButton = (WuerthButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      final WuerthButton secondaryButton = (WuerthButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.icon;
      final ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // If the layout lacks both input_field and input_layout, the message names input_field,
      // because it is checked first.
      id = R.id.input_field;
      final WuerthEditText inputField = (WuerthEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.input_layout;
      final TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      return new ToolbarInputBinding((LinearLayout) rootView, appBar, backButton, title,
          primaryButton, secondaryButton, inputField, inputLayout, icon);
    }
    // getResourceName returns the qualified name, package:id/entry, so a missing icon yields
    // "Missing required view with ID: " followed by the package and id/icon.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
