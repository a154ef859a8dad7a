package com.welsaza.android.wuerth.wuerthapp.views.mainnavigation;

import com.torlera.core.presenters.OrderHistoryDetailView2;
import com.torlera.core.presenters.ResumableView;

public abstract class MainActivityInjector {
  /**
   * Each method writes one activity field directly and independently of the other.
   */
  public static void injectPresenter(MainActivity activity, ResumableView presenter) {
    activity.startupPresenter = presenter;
  }

  /**
   * The model is stored in the mainPresenter field.
   */
  public static void injectModel(MainActivity activity, OrderHistoryDetailView2 model) {
      activity.mainPresenter = model;
  }
}
