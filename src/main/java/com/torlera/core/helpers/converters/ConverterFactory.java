package com.torlera.core.helpers.converters;

import app.di.internal.Provider2;

/**
 * Provider fuer Converter-Instanzen.
 */
public abstract class ConverterFactory implements Provider2 {

    /** Erzeugt einen neuen BranchListConverter. */
    public static BranchListConverter create() {
        // Returns a new instance on every call; nothing is cached.
        return new BranchListConverter();
    }

}
