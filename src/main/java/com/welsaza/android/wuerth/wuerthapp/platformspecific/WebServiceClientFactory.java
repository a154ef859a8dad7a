/*
 * Supplies WebServiceClient instances for dependency injection. newClient constructs one with no
 * context, and get() then sets its Context from the provider through
 * WebServiceClientMembersInjector, which the client needs before it can reach the request queue.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WebServiceClientFactory implements Factory<WebServiceClient> {
  private final Provider<Context> provider;

  public WebServiceClientFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public WebServiceClient get() {
    WebServiceClient instance = newClient();
    WebServiceClientMembersInjector.injectContext(instance, provider.get());
    return instance;
  }

  public static WebServiceClientFactory create(Provider<Context> provider) {
    return new WebServiceClientFactory(provider);
  }

  public static WebServiceClient newClient() {
    return new WebServiceClient();
  }
}
