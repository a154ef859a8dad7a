/*
 * Binds an inflated layout whose root is a LinearLayout to ten typed child views, so callers use
 * fields instead of repeated lookups. inflate builds the layout and passes its root to bind. bind
 * finds every child by id and constructs the instance only when all ten are present; a single
 * missing id makes it throw instead. The fields are final and set once in the private constructor,
 * so one binding always refers to one view tree.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import receipt.ui.ResourceIds;
import res.ViewIds;

public final class CategoryListBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the given view to LinearLayout, so any
   * other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView categoryItemId;

  @NonNull
  public final AppBarLayout categoryItemTitleText;

  @NonNull
  public final WuerthTextView categoryItemTitleText1;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final WuerthTextView itemNumbers;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final WuerthButton retryButton;

  @NonNull
  public final LinearLayout scanContainer;

  @NonNull
  public final RadioGroup shimmerText;

  @NonNull
  public final ShimmerFrameLayout starImage;

  /**
   * Only bind calls this, and only after it has checked that every view passed in is non-null.
   */
  private CategoryListBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView categoryItemId,
      @NonNull AppBarLayout categoryItemTitleText, @NonNull WuerthTextView categoryItemTitleText1,
      @NonNull ImageView itemIcon, @NonNull WuerthTextView itemNumbers,
      @NonNull LinearLayout loadingContainer, @NonNull WuerthButton retryButton,
      @NonNull LinearLayout scanContainer, @NonNull RadioGroup shimmerText,
      @NonNull ShimmerFrameLayout starImage) {
    this.rootView = rootView;
    this.categoryItemId = categoryItemId;
    this.categoryItemTitleText = categoryItemTitleText;
    this.categoryItemTitleText1 = categoryItemTitleText1;
    this.itemIcon = itemIcon;
    this.itemNumbers = itemNumbers;
    this.loadingContainer = loadingContainer;
    this.retryButton = retryButton;
    this.scanContainer = scanContainer;
    this.shimmerText = shimmerText;
    this.starImage = starImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards, so the parent still
    // supplies layout parameters while attaching stays the caller's choice; either way the same
    // root is bound.
    View root = inflater.inflate(ResourceIds.paymentFragmentLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; since it is set before each lookup, after a break it
    // names exactly the view that was not found.
    int id;
    // Any failed lookup breaks out of this block to the throw below, so the return is reached only
    // when all ten views were found, checked in the order listed.
    missingId: {
      id = ViewIds.categoryItemId;
      WuerthTextView categoryItemId = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemId == null) {
        break missingId;
      }

      id = ViewIds.categoryItemTitleText;
      AppBarLayout categoryItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemTitleText == null) {
        break missingId;
      }

      id = ViewIds.categoryItemTitleText1;
      WuerthTextView categoryItemTitleText1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemTitleText1 == null) {
        break missingId;
      }

      id = ViewIds.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = ViewIds.itemNumbers;
      WuerthTextView itemNumbers = ViewBindings.findChildViewById(rootView, id);
      if (itemNumbers == null) {
        break missingId;
      }

      id = ViewIds.loadingContainer;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = ViewIds.retryButton;
      WuerthButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ViewIds.scanContainer;
      LinearLayout scanContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanContainer == null) {
        break missingId;
      }

      id = ViewIds.shimmerText;
      RadioGroup shimmerText = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText == null) {
        break missingId;
      }

      id = ViewIds.starImage;
      ShimmerFrameLayout starImage = ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      return new CategoryListBinding((LinearLayout) rootView, categoryItemId, categoryItemTitleText,
          categoryItemTitleText1, itemIcon, itemNumbers, loadingContainer, retryButton,
          scanContainer, shimmerText, starImage);
    }
    // Turns the numeric id into its resource name for the message, e.g. the name of the
    // retryButton id when that was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
