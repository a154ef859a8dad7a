/*
 * Gives typed access to the thirteen views of the article_sheet layout under a FrameLayout root.
 * These are an article container, an image, four texts, an amount select, a hint view, a
 * serial-number input layout and its edit text, a confirm button, an error view and a loading
 * view. inflate builds the tree and calls bind. bind checks every child in declaration order and
 * fails on the first missing one. Once built, all fields are final, so callers switch between the
 * loading, error and article views by changing the views themselves, never by rebinding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.welsaza.android.wuerth.common.ErrorView;
import com.welsaza.android.wuerth.common.WuerthHintView;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthEditText;
import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthSelect;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class ArticleSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout articleContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final WuerthTextView name;

  @NonNull
  public final WuerthTextView designation;

  @NonNull
  public final WuerthTextView articleNumber;

  @NonNull
  public final WuerthTextView price;

  @NonNull
  public final WuerthSelect amountSelect;

  @NonNull
  public final WuerthHintView chemBanRegView;

  @NonNull
  public final TextInputLayout serialNumberLayout;

  @NonNull
  public final WuerthEditText serialNumberEditText;

  @NonNull
  public final WuerthButton confirmButton;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final WuerthProgressView loadingView;

  private ArticleSheetBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout articleContainer,
      @NonNull ImageView image, @NonNull WuerthTextView name, @NonNull WuerthTextView designation,
      @NonNull WuerthTextView articleNumber, @NonNull WuerthTextView price,
      @NonNull WuerthSelect amountSelect, @NonNull WuerthHintView chemBanRegView,
      @NonNull TextInputLayout serialNumberLayout, @NonNull WuerthEditText serialNumberEditText,
      @NonNull WuerthButton confirmButton, @NonNull ErrorView errorView,
      @NonNull WuerthProgressView loadingView) {
    this.rootView = rootView;
    this.articleContainer = articleContainer;
    this.image = image;
    this.name = name;
    this.designation = designation;
    this.articleNumber = articleNumber;
    this.price = price;
    this.amountSelect = amountSelect;
    this.chemBanRegView = chemBanRegView;
    this.serialNumberLayout = serialNumberLayout;
    this.serialNumberEditText = serialNumberEditText;
    this.confirmButton = confirmButton;
    this.errorView = errorView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment false applies the parent's layout parameters to the root,
    // while the return value is still the root that bind expects.
    View root = inflater.inflate(R.layout.article_sheet, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, because this call is made on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleSheetBinding bind(@NonNull View rootView) {
    int id;
    // Up to thirteen lookups run in sequence. If the first twelve succeed and loadingView is
    // absent, id is R.id.loadingView when the block is left, and the message reports that name.
    missingId: {
      id = R.id.articleContainer;
      LinearLayout articleContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      WuerthTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.designation;
      WuerthTextView designation = ViewBindings.findChildViewById(rootView, id);
      if (designation == null) {
        break missingId;
      }

      id = R.id.articleNumber;
      WuerthTextView articleNumber = ViewBindings.findChildViewById(rootView, id);
      if (articleNumber == null) {
        break missingId;
      }

      id = R.id.price;
      WuerthTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.amountSelect;
      WuerthSelect amountSelect = ViewBindings.findChildViewById(rootView, id);
      if (amountSelect == null) {
        break missingId;
      }

      id = R.id.chemBanRegView;
      WuerthHintView chemBanRegView = ViewBindings.findChildViewById(rootView, id);
      if (chemBanRegView == null) {
        break missingId;
      }

      id = R.id.serialNumberLayout;
      // The lookup is typed to the material TextInputLayout, so the view at this id must be that
      // class or a subclass of it.
      TextInputLayout serialNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberLayout == null) {
        break missingId;
      }

      id = R.id.serialNumberEditText;
      WuerthEditText serialNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberEditText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      WuerthButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      WuerthProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Four arguments share the type WuerthTextView: name, designation, articleNumber and price.
      // Reordering them would still compile but would bind the wrong views, so this order must
      // match the constructor's parameter list.
      return new ArticleSheetBinding((FrameLayout) rootView, articleContainer, image, name,
          designation, articleNumber, price, amountSelect, chemBanRegView, serialNumberLayout,
          serialNumberEditText, confirmButton, errorView, loadingView);
    }
    // Reached only through a break, so id is always the last id that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
