/*
 * Exposes a single on or off state through isEnabled.
 */
package app.tracking;

public interface FeatureFlag {
   boolean isEnabled();
}
