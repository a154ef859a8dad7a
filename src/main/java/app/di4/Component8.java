/*
 * Raw AndroidInjector subtype; Builder merely inherits AndroidInjector.Factory, adding no methods.
 */
package app.di4;

import dagger.android.AndroidInjector;

public interface Component8 extends AndroidInjector {
  interface Builder extends AndroidInjector.Factory {}
}
