/*
 * Exposes one shared graph, built eagerly when this interface is initialized.
 */
package app.di3;

public interface Component {
  AppComponent.Builder builder();

  Component INSTANCE = DaggerAppComponent.create();
}
