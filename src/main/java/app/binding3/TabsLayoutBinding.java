/*
 * Binds LayoutIds.tabsLayout, whose root is a CoordinatorLayout holding an AppBarLayout, a tab
 * layout and a ViewPager. inflate passes the new tree to bind, which must find all four children
 * by id before constructing the binding and otherwise throws naming the first missing id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.welsaza.android.wuerth.common.controls.WuerthTabLayout;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import res.LayoutIds;
import res.ViewIds;

/** View binding for {@code LayoutIds.tabsLayout}. */
public final class TabsLayoutBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a CoordinatorLayout, and getRoot returns that
   * type. bind casts to it, so a tree with another root type fails there.
   */
  private final CoordinatorLayout root;

  public final WuerthTextView titleText;

  public final AppBarLayout appBar;

  public final WuerthTabLayout tabLayout;

  public final ViewPager viewPager;

  private TabsLayoutBinding(CoordinatorLayout root, WuerthTextView titleText, AppBarLayout appBar,
      WuerthTabLayout tabLayout, ViewPager viewPager) {
    this.root = root;
    this.titleText = titleText;
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * The inflater never attaches. parent.addView runs only when attachToParent is true and runs
   * before bind, so a failing bind leaves the view added.
   */
  public static TabsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.tabsLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks titleText, appBar, tabLayout and viewPager in that order. With only the pager missing,
   * three lookups succeed and id ends at ViewIds.viewPager, which the message then names.
   */
  public static TabsLayoutBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.titleText;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      WuerthTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TabsLayoutBinding((CoordinatorLayout) rootView, titleText, appBar, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
