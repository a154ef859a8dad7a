/*
 * AndroidInjector whose Builder collects an Application and a Context, then build() returns the
 * component.
 */
package app.di4;

import android.app.Application;
import android.content.Context;

import dagger.android.AndroidInjector;

public interface AppComponent2 extends AndroidInjector {
  interface Builder {
    Builder application(Application app);

    Builder context(Context context);

    AppComponent2 build();
  }
}
