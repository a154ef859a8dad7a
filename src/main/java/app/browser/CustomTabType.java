/*
 * Enumerates two constants, CustomTabs and Unknown, with no extra data.
 */
package app.browser;

public enum CustomTabType {
    CustomTabs,
    Unknown
}
