/*
 * Assigns the context field of a NotificationServiceImpl after construction;
 * NotificationServiceFactory.get calls it on each new instance.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

public abstract class NotificationServiceMembersInjector {
  public static void injectContext(NotificationServiceImpl instance, Context context) {
    instance.context = context;
  }
}
