/*
 * AndroidInjector subinterface whose nested Factory only extends AndroidInjector.Factory, adding
 * nothing.
 */
package app.di4;

import dagger.android.AndroidInjector;

public interface DeltaOneSubcomponent extends AndroidInjector {
    interface Factory extends AndroidInjector.Factory {}
}
