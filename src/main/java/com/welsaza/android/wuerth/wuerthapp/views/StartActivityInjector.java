/*
 * Sets StartActivity's package-private presenter field; callers must do this before the activity's
 * onCreate runs.
 */
package com.welsaza.android.wuerth.wuerthapp.views;

import com.torlera.core.presenters.VisibilityView;

public abstract class StartActivityInjector {
  public static void injectPresenter(StartActivity activity, VisibilityView presenter) {
    activity.presenter = presenter;
  }
}
