/*
 * Wraps a layout that is a single AppCompatTextView, exposed both as the root and as textView,
 * which are the same object.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class TextViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  private TextViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewBinding bind(@NonNull View rootView) {
    // Null is rejected with a message naming the argument before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any other root type throws ClassCastException; no child lookup is made.
    AppCompatTextView view = (AppCompatTextView) rootView;
    return new TextViewBinding((AppCompatTextView) rootView, view);
  }

  @NonNull
  public static TextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; when attachToParent is true, parent must be non-null for the add below.
    View root = inflater.inflate(LayoutIds.textViewLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
