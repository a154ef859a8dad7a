/*
 * Holds typed references to the fragment_order_history_detail layout under a FrameLayout root. It
 * exposes a content area, a header container, an article ListView, a delivery URL button, a
 * progress view, and an error container with icon and text. inflate builds the layout and passes
 * the root to bind, which resolves the eight children in field order before calling the private
 * constructor. When any child is absent, bind throws a NullPointerException naming the first id it
 * could not find, so no instance ever holds a null field.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class FragmentOrderHistoryDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming root to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ListView articleList;

  @NonNull
  public final WuerthButton deliveryUrlButton;

  @NonNull
  public final WuerthProgressView loadingView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final WuerthTextView errorText;

  private FragmentOrderHistoryDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentView, @NonNull LinearLayout headerContainer,
      @NonNull ListView articleList, @NonNull WuerthButton deliveryUrlButton,
      @NonNull WuerthProgressView loadingView, @NonNull LinearLayout errorView,
      @NonNull ImageView errorIcon, @NonNull WuerthTextView errorText) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.headerContainer = headerContainer;
    this.articleList = articleList;
    this.deliveryUrlButton = deliveryUrlButton;
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; attaching
    // happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_order_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderHistoryDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error after the block can name it.
    int id;
    // Checks are in field order: a layout missing both articleList and errorText reports
    // articleList, the earlier one.
    missingId: {
      id = R.id.contentView;
      // Searched among the root's descendants only.
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.articleList;
      ListView articleList = ViewBindings.findChildViewById(rootView, id);
      if (articleList == null) {
        break missingId;
      }

      id = R.id.deliveryUrlButton;
      WuerthButton deliveryUrlButton = ViewBindings.findChildViewById(rootView, id);
      if (deliveryUrlButton == null) {
        break missingId;
      }

      id = R.id.loadingView;
      WuerthProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.errorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorText;
      WuerthTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Reached only if all eight lookups succeeded.
      return new FragmentOrderHistoryDetailBinding((FrameLayout) rootView, contentView,
          headerContainer, articleList, deliveryUrlButton, loadingView, errorView, errorIcon,
          errorText);
    }
    // Turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
