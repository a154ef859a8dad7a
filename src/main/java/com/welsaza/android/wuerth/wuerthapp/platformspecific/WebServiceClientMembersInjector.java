/*
 * Assigns the Context that WebServiceClient uses to reach its request queue and the clipboard.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

public abstract class WebServiceClientMembersInjector {
  public static void injectContext(WebServiceClient instance, Context context) {
    instance.context = context;
  }
}
