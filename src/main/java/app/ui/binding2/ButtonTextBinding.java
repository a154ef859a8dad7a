/*
 * Binds the button_text layout, whose ConstraintLayout root holds a button, a title, an image and
 * a subtitle, to typed final fields. inflate builds the tree and delegates to bind, which looks up
 * each child by id and either returns the binding or throws, naming the first id not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

public final class ButtonTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WuerthButton button;

  @NonNull
  public final WuerthTextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final WuerthTextView subtitle;

  private ButtonTextBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final WuerthButton button, @NonNull final WuerthTextView title,
      @NonNull final ImageView icon, @NonNull final WuerthTextView subtitle) {
    this.rootView = rootView;
    this.button = button;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // A supplied parent only shapes the root's layout params here; attaching happens on the next
    // lines and needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.button_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonTextBinding bind(@NonNull final View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // The order of lookups decides which id the exception names when several are absent; button is
    // checked first.
    missingId: {
      id = R.id.button;
      final WuerthButton button = (WuerthButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Field names differ from ids here: title comes from item_title and icon from image, so
      // renaming an id in the layout means changing the matching constant, not the field.
      id = R.id.item_title;
      final WuerthTextView title = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.image;
      final ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      final WuerthTextView subtitle = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ButtonTextBinding((ConstraintLayout) rootView, button, title, icon, subtitle);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
