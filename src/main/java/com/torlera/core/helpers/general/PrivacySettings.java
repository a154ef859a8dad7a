/*
 * Tracks privacy consent per tool as a map from string keys to Boolean flags, plus a separate
 * default flag. Single tools are read and written through isToolEnabled and setToolEnabled, or the
 * whole map is replaced. Both paths work on the same map instance, so a map taken from
 * getEnabledKeys sees later changes. equals and hashCode both cover the map and the default flag.
 */
package com.torlera.core.helpers.general;

import java.util.Objects;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PrivacySettings implements Serializable {

    /**
     * Keys meant for enabledKeys; setToolEnabled and isToolEnabled accept any string, so these
     * constants are a convention, not a restriction.
     */
    public static final String ADJUST = "adjust";
    public static final String APPLE_MAPS = "apple_maps";
    public static final String COUNTLY = "countly";
    public static final String FACEBOOK_ANALYTICS = "facebook_analytics";
    public static final String FIREBASE_ANALYTICS = "firebase_analytics";
    public static final String FIREBASE_CRASHLYTICS = "firebase_crashlytics";
    public static final String FIREBASE_PERFORMANCE_MONITORING = "firebase_performance_monitoring";
    public static final String FIREBASE_REMOTE_CONFIG = "firebase_remote_config";
    public static final String GOOGLE_MAPS = "google_maps";
    public static final String GOOGLE_REMARKETING = "google_remarketing";
    public static final String MATOMO_ANONYMOUS = "matomo_anonymous";
    public static final String MATOMO_USER = "matomo_user";
    public static final String RECO_SESSION = "reco_session";
    public static final String RECO_USER = "reco_user";

    /**
     * Starts empty; setEnabledKeys replaces it by reference, and after a null map isToolEnabled
     * and setToolEnabled throw NullPointerException while equals and hashCode still handle it.
     */
    private Map<String, Boolean> enabledKeys = new HashMap<>();

    private boolean enabledByDefault;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PrivacySettings that = (PrivacySettings) o;
        if (enabledByDefault != that.enabledByDefault) return false;
        return Objects.equals(enabledKeys, that.enabledKeys);
    }

    /**
     * Returns the live map, not a copy, so writes through it change this object's equality and
     * hash.
     */
    public Map<String, Boolean> getEnabledKeys() {
        return enabledKeys;
    }

    @Override
    public int hashCode() {
        int result = enabledKeys != null ? enabledKeys.hashCode() : 0;
        result = 31 * result + (enabledByDefault ? 1 : 0);
        return result;
    }

    public boolean isEnabledByDefault() {
        return enabledByDefault;
    }

    /**
     * A tool with no entry or a null value yields false; enabledByDefault is not consulted here,
     * so a missing key reads as disabled even when the default flag is true.
     */
    public boolean isToolEnabled(String tool) {
        Boolean value = enabledKeys.get(tool);
        return value == null ? false : value;
    }

    public void setEnabledByDefault(boolean defaultValue) {
        enabledByDefault = defaultValue;
    }

    public void setEnabledKeys(Map<String, Boolean> newKeys) {
        enabledKeys = newKeys;
    }

    public void setToolEnabled(String tool, boolean enabled) {
        enabledKeys.put(tool, enabled);
    }

    @Override
    public String toString() {
        return "PrivacySettings{" +
                "enabledKeys=" + enabledKeys +
                ", enabledByDefault=" + enabledByDefault +
                '}';
    }
}
