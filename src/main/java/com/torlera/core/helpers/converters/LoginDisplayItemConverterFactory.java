/*
 * Builds LoginDisplayItemConverter instances from a preference store and theme colors. The class
 * is abstract and offers only the static create method.
 */
package com.torlera.core.helpers.converters;

import app.di.internal.Provider2;
import app.tracking.PreferenceStore;
import app.tracking.ThemeColors;

/**
 * Factory for [LoginDisplayItemConverter] instances.
 */
abstract public class LoginDisplayItemConverterFactory implements Provider2<LoginDisplayItemConverter> {
  public static LoginDisplayItemConverter create(
        PreferenceStore preferences, ThemeColors colors
  ) {
    return new LoginDisplayItemConverter(
            preferences, colors
    );
  }
}
