/*
 * A flag object with no state whose isEnabled always reports false.
 */
package config;

public final class NeverEnabled {
    public final boolean isEnabled() {
        return false;
    }
}
