/*
 * Binds the product-variation layout by inflating it, checking that its header, tag flexbox, list
 * and loading shimmer views exist, and keeping them as final fields. Both inflate overloads end in
 * bind, which does the lookups and throws if any required view is absent, naming the first one it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.FlexboxLayout;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class FpProductVariationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final ListView itemList;

  @NonNull
  public final ShimmerFrameLayout loadingShimmer;

  private FpProductVariationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull FlexboxLayout tagsLayout,
      @NonNull ListView itemList, @NonNull ShimmerFrameLayout loadingShimmer) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.tagsLayout = tagsLayout;
    this.itemList = itemList;
    this.loadingShimmer = loadingShimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpProductVariationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpProductVariationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, because inflating
    // with attachment would return the parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.fp_product_variation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpProductVariationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.itemList;
      ListView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.loadingShimmer;
      ShimmerFrameLayout loadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (loadingShimmer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which holds only when the layout's top view is one.
      return new FpProductVariationBinding((LinearLayout) rootView, headerLayout, tagsLayout,
          itemList, loadingShimmer);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
