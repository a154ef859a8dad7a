/*
 * Static setters that place two presenters into a MainActivity, one into startupPresenter and one
 * into mainPresenter; each call overwrites the field, and no value is checked for null here.
 */
package com.welsaza.android.wuerth.wuerthapp.views.mainnavigation;

import com.torlera.core.presenters.OrderHistoryDetailView2;
import com.torlera.core.presenters.ResumableView;

public abstract class MainActivityInjector {
  public static void injectPresenter(MainActivity activity, ResumableView presenter) {
    activity.startupPresenter = presenter;
  }

  public static void injectMainPresenter(MainActivity activity, OrderHistoryDetailView2 mainPresenter) {
      activity.mainPresenter = mainPresenter;
  }
}
