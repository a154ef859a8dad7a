/*
 * Gives typed access to the views of the agb_web_view layout: a WebView and an accept button under
 * a LinearLayout root. Both inflate methods build the view tree and then hand its root to bind.
 * bind finds both children or throws, so a returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class AgbWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView agbWebview;

  @NonNull
  public final WuerthButton acceptAgb;

  private AgbWebViewBinding(@NonNull LinearLayout rootView, @NonNull WebView agbWebview,
      @NonNull WuerthButton acceptAgb) {
    this.rootView = rootView;
    this.agbWebview = agbWebview;
    this.acceptAgb = acceptAgb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgbWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgbWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout parameters apply to the root. Attachment is
    // always false here, because attaching inside inflate would return the parent rather than the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.agb_web_view, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true requires a non-null parent, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgbWebViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id. For example,
    // if agbWebview is found but acceptAgb is not, id is R.id.acceptAgb and the message names that
    // entry.
    missingId: {
      id = R.id.agbWebview;
      WebView agbWebview = ViewBindings.findChildViewById(rootView, id);
      if (agbWebview == null) {
        break missingId;
      }

      id = R.id.acceptAgb;
      WuerthButton acceptAgb = ViewBindings.findChildViewById(rootView, id);
      if (acceptAgb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new AgbWebViewBinding((LinearLayout) rootView, agbWebview, acceptAgb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
