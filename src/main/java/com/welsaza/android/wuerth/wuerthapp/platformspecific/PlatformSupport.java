/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

public abstract class PlatformSupport {
}
