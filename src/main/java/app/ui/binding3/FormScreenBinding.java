/*
 * Gives typed access to the nine required views of the form_screen layout, rooted in a
 * LinearLayout. inflate creates the tree without attaching it, optionally adds it to the parent,
 * then passes it to bind. bind resolves each child by id in a fixed order and returns the
 * populated binding, or throws if any lookup fails. References are final and set once in the
 * private constructor, so a binding always reflects the tree it was bound to.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import res.Layouts;
import res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthEditText;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

public final class FormScreenBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final WuerthButton submitButton;

  public final WuerthTextView titleText;

  public final WuerthEditText nameField;

  public final TextInputLayout emailLayout;

  public final TextInputLayout passwordLayout;

  public final TextInputLayout phoneLayout;

  public final WuerthTextView hintText;

  public final WuerthEditText emailField;

  public final WuerthEditText phoneField;

  private FormScreenBinding(LinearLayout rootView, WuerthButton submitButton,
      WuerthTextView titleText, WuerthEditText nameField,
      TextInputLayout emailLayout, TextInputLayout passwordLayout,
      TextInputLayout phoneLayout, WuerthTextView hintText,
      WuerthEditText emailField, WuerthEditText phoneField) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.nameField = nameField;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.phoneLayout = phoneLayout;
    this.hintText = hintText;
    this.emailField = emailField;
    this.phoneField = phoneField;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FormScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater give the root layout params from
    // parent. Attaching happens in the next step, so bind sees the same root either way.
    View root = inflater.inflate(Layouts.form_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This can be called on a tree inflated elsewhere, and it searches only that root's descendants.
   */
  public static FormScreenBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run top to bottom, so a layout lacking both email_layout and phone_field reports
    // email_layout, the earlier one.
    missingId: {
      id = ViewIds.submit_button;
      WuerthButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The title field is found under form_title_text, not an id named after the field.
      id = ViewIds.form_title_text;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.name_field;
      WuerthEditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = ViewIds.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ViewIds.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = ViewIds.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = ViewIds.hint_text;
      WuerthTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.email_field;
      WuerthEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = ViewIds.phone_field;
      WuerthEditText phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new FormScreenBinding((LinearLayout) rootView, submitButton, titleText, nameField,
          emailLayout, passwordLayout, phoneLayout, hintText, emailField, phoneField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers need no try block. The message carries the
    // full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
