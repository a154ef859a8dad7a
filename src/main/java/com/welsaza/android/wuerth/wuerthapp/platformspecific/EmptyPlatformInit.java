/*
 * Provides a static initialize() entry point whose body is empty, so calling it has no effect.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

public abstract class EmptyPlatformInit {
    public static void initialize() {
    }
}
