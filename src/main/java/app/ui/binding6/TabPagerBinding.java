/*
 * Binds the tab_pager layout, whose LinearLayout root holds a TabLayout and an ImageViewPager, to
 * typed references. inflate creates the view tree and passes it to bind. bind finds the tab layout
 * first and then the pager, and throws, naming the first id it did not find.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.welsaza.android.wuerth.wuerthapp.views.images.ImageViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageViewPager pager;

  private TabPagerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ImageViewPager pager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred, so the parent only supplies layout parameters here. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after an early break it still holds the id of the missing
    // view.
    int id;
    missingId: {
      // The tab layout is checked first, so a layout missing both views reports only the tabLayout
      // id.
      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      // The view with id pager must be an ImageViewPager, or this cast throws ClassCastException.
      ImageViewPager pager = (ImageViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only with both children found. The root must also be a LinearLayout.
      return new TabPagerBinding((LinearLayout) rootView, tabLayout, pager);
    }
    // The message carries the resource name of the missing id, not its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
