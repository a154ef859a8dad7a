/*
 * Two-value choice between a dark theme and a light theme.
 */
package app.support;

public enum Theme {
    DARK,
    LIGHT
}
