/*
 * Static factory whose create method returns a new BranchEventConverter on every call.
 */
package com.torlera.core.helpers.converters;

import app.di.internal.Provider2;

public abstract class ConverterFactory5 implements Provider2<BranchEventConverter> {

    public static BranchEventConverter create() {
        return new BranchEventConverter();
    }
}
