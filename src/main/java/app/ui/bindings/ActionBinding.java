/*
 * Binds the action layout, a LinearLayout root holding a button, a hint text and an options
 * container, to typed fields. inflate builds the view tree and hands its root to bind. bind looks
 * up each child by id under that root. It returns a binding holding all three, or throws naming
 * the first id it could not find. Every field is final, so a binding stays tied to the views found
 * when it was made.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.res.Layouts;
import app.ui.res.ViewIds;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

public final class ActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthButton actionButton;

  @NonNull
  public final WuerthTextView hintText;

  @NonNull
  public final LinearLayout optionsContainer;

  private ActionBinding(@NonNull LinearLayout rootView, @NonNull WuerthButton actionButton,
      @NonNull LinearLayout optionsContainer, @NonNull WuerthTextView hintText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.optionsContainer = optionsContainer;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params, and keeps the return value the
    // inflated root itself. With true the inflater would return the parent, and bind would then
    // search the parent instead.
    View root = inflater.inflate(Layouts.action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = ViewIds.action_button;
      WuerthButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = ViewIds.hint_text;
      WuerthTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new ActionBinding((LinearLayout) rootView, actionButton, optionsContainer, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
