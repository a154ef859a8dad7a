/*
 * Gives typed access to the nine views of the quotation_detail layout under a ConstraintLayout
 * root. These are a title text, an info row with its icon and text, a RecyclerView, a loading
 * view, and a primary and a secondary button. inflate builds the tree and calls bind. bind
 * resolves the children in declaration order and throws naming the first missing one. The info
 * row, icon and text are each found by their own id under the root, not through one another.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class DetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WuerthTextView titleText;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final WuerthTextView infoText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WuerthProgressView loadingView;

  @NonNull
  public final WuerthButton primaryButton;

  @NonNull
  public final WuerthButton secondaryButton;

  private DetailBinding(@NonNull ConstraintLayout rootView, @NonNull WuerthTextView titleText,
      @NonNull LinearLayout infoRow, @NonNull ImageView infoIcon, @NonNull WuerthTextView infoText,
      @NonNull RecyclerView recyclerView, @NonNull WuerthProgressView loadingView,
      @NonNull WuerthButton primaryButton, @NonNull WuerthButton secondaryButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.infoRow = infoRow;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from XML until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment false keeps the returned view the ConstraintLayout root that bind
    // casts, while the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.quotation_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    int id;
    // Up to eight lookups run in sequence. If everything up to recyclerView is found but
    // loadingView is not, the message names loadingView, and neither button is looked up.
    missingId: {
      id = R.id.titleText;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.infoRow;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.infoText;
      WuerthTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      WuerthProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      WuerthButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      WuerthButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Three WuerthTextView-or-button pairs are easy to misorder: titleText and infoText, and
      // primaryButton and secondaryButton. A swap still compiles, so this order must follow the
      // constructor's parameter list.
      return new DetailBinding((ConstraintLayout) rootView, titleText, infoRow, infoIcon, infoText,
          recyclerView, loadingView, primaryButton, secondaryButton);
    }
    // id holds the failed lookup's id. getResourceName gives its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
