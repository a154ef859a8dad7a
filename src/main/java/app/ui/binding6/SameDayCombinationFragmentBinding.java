/*
 * Gives typed access to the same_day_combination_fragment layout. Its root is a LinearLayout
 * holding a warning icon and text, an alert container, an alert title and message, a list
 * container, a RecyclerView and a WuerthProgressView named messageView. bind checks the eight
 * children in that order and builds the binding only when all are present; inflate creates the
 * tree and hands it to bind. This class never changes the visibility or content of these views; it
 * only holds references to them.
 */
package app.ui.binding6;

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

import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class SameDayCombinationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final WuerthTextView warningText;

  @NonNull
  public final LinearLayout alertContainer;

  @NonNull
  public final WuerthTextView alertTitle;

  @NonNull
  public final WuerthTextView alertMessage;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WuerthProgressView messageView;

  private SameDayCombinationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView warningIcon, @NonNull WuerthTextView warningText,
      @NonNull LinearLayout alertContainer, @NonNull WuerthTextView alertTitle,
      @NonNull WuerthTextView alertMessage, @NonNull LinearLayout listContainer,
      @NonNull RecyclerView recyclerView, @NonNull WuerthProgressView messageView) {
    this.rootView = rootView;
    this.warningIcon = warningIcon;
    this.warningText = warningText;
    this.alertContainer = alertContainer;
    this.alertTitle = alertTitle;
    this.alertMessage = alertMessage;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SameDayCombinationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for placing
    // getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SameDayCombinationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root; parent, when given,
    // supplies layout params. Attaching afterwards with addView keeps that root for bind. A null
    // parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.same_day_combination_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SameDayCombinationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as an early exit: every lookup sets id first, so on a break id names the
    // missing child. Lookups cover descendants at any depth below rootView, but not rootView
    // itself.
    missingId: {
      id = R.id.warningIcon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.warningText;
      WuerthTextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      id = R.id.alertContainer;
      LinearLayout alertContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertContainer == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      WuerthTextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.alertMessage;
      WuerthTextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.messageView;
      WuerthProgressView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new SameDayCombinationFragmentBinding((LinearLayout) rootView, warningIcon,
          warningText, alertContainer, alertTitle, alertMessage, listContainer, recyclerView,
          messageView);
    }
    // getResourceName yields a name ending in, for example, id/alertTitle, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
