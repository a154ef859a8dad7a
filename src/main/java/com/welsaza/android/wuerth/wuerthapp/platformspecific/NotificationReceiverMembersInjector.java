/*
 * Sets the service field of a NotificationReceiver after construction, so the injector can hand it
 * its NotificationServiceImpl.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

public abstract class NotificationReceiverMembersInjector {
  public static void injectService(
      NotificationServiceImpl.NotificationReceiver instance, NotificationServiceImpl service) {
    instance.service = service;
  }
}
