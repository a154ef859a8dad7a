/*
 * Binds the branch_event layout. inflate builds the view tree, and bind looks up the header title,
 * header link label and view pager by id and wraps them together with the root LinearLayout. Every
 * looked-up view is required, so a layout that lacks one fails with a NullPointerException naming
 * the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class BranchEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView headerTitle;

  @NonNull
  public final WuerthTextView headerLinkLabel;

  @NonNull
  public final ViewPager2 viewPager;

  private BranchEventBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView headerTitle,
      @NonNull WuerthTextView headerLinkLabel, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.headerLinkLabel = headerLinkLabel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BranchEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BranchEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so it is attached below only when
    // asked; with attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.branch_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BranchEventBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error below, while id still
    // holds the id that was not found.
    missingId: {
      id = R.id.headerTitle;
      WuerthTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.headerLinkLabel;
      WuerthTextView headerLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLinkLabel == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type throws a
      // ClassCastException.
      return new BranchEventBinding((LinearLayout) rootView, headerTitle, headerLinkLabel,
          viewPager);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
