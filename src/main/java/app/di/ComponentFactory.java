/*
 * Top-level component contract: its builder takes the Application, and the built component exposes
 * a raw provider of Ach builders.
 */
package app.di;

import android.app.Application;

public interface ComponentFactory {
  javax.inject.Provider achBuilderProvider();

  public interface ComponentFactoryBuilder {
    ComponentFactory.ComponentFactoryBuilder application(Application application);

    ComponentFactory build();
  }
}
