/*
 * Top-level scope that needs ClientOptions and exposes the session store, the event bus and a
 * builder for service scopes.
 */
package app.di3;

import events.EventBus;

public interface AppComponent {
  store.SessionStore getSessionStore();

  EventBus getEventBus();

  ServiceComponent.ServiceComponentBuilder serviceBuilder();

  interface Builder {
    Builder appModule(mqtt.client.options.ClientOptions module);
    AppComponent build();
  }
}
