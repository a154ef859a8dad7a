/*
 * Static setter that assigns a HomeView presenter to a FullscreenActivity's presenter field.
 */
package com.welsaza.android.wuerth.wuerthapp.views.mainnavigation;

import com.torlera.core.presenters.HomeView;

public abstract class FullscreenActivityInjector {
  public static void injectPresenter(FullscreenActivity activity, HomeView presenter) {
    activity.presenter = presenter;
  }
}
