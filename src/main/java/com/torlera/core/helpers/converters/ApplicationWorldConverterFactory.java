/*
 * Supplies a new ApplicationWorldConverter on each create call, reaching its package-private
 * constructor.
 */
package com.torlera.core.helpers.converters;

import app.di.internal.Provider2;

public abstract class ApplicationWorldConverterFactory implements Provider2 {

    public static ApplicationWorldConverter create() {
        return new ApplicationWorldConverter();
    }
}
