/*
 * Declares an empty abstract base class with no members.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

public abstract class PlatformBase {
}
