/*
 * Gives typed access to the views of the input_bottom_sheet layout under a LinearLayout root: one
 * edit text and one submit button. inflate creates the tree and calls bind. bind returns a binding
 * only when both children exist.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthEditText;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class InputBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthEditText input;

  @NonNull
  public final WuerthButton submitButton;

  private InputBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull WuerthEditText input,
      @NonNull WuerthButton submitButton) {
    this.rootView = rootView;
    this.input = input;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand afterwards, so the inflater returns this layout's root, not the
    // parent.
    View root = inflater.inflate(R.layout.input_bottom_sheet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // If input is missing, the block is left at once with id equal to R.id.input, and submitButton
    // is never looked up.
    missingId: {
      id = R.id.input;
      // A view at R.id.input of a different class throws ClassCastException on this assignment
      // rather than producing null.
      WuerthEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.submitButton;
      WuerthButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new InputBottomSheetBinding((LinearLayout) rootView, input, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name of the missing id goes into the message, and the exception replaces
    // any null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
