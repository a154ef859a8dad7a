/*
 * Wraps a layout whose root is itself the text view, so bind does no child lookup and stores the
 * same object as both root and textView.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

/**
 * View binding for a layout whose root is a single WuerthTextView.
 */
public final class SimpleTextBinding
    implements ViewBinding
{

  @SuppressWarnings("NullableProblems")
  @NonNull
  private final WuerthTextView root;
  public final WuerthTextView textView;

  private SimpleTextBinding(@NonNull WuerthTextView root, WuerthTextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public WuerthTextView getRoot() {
    return root;
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
    View root = inflater.inflate(app.res.LayoutIds.simple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextBinding bind(@NonNull View rootView) {
    // Checks at runtime despite the @NonNull annotation and throws NullPointerException with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a WuerthTextView; the next line casts the
    // same object again for the root field.
    WuerthTextView resultView = (WuerthTextView) rootView;
    return new SimpleTextBinding((WuerthTextView) rootView, resultView);
  }

}
