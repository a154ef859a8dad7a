/*
 * Declares the operations on stored privacy settings: reading current values and per-name
 * acceptance synchronously; changing, saving, committing, resetting and clearing them; and
 * loading, observing, requesting consent, fetching status and syncing as Observables.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.helpers.general.PrivacySettings;

public interface PrivacySettingsStore {
    Observable loadSettings();
    
    PrivacySettings currentSettings();
    
    Observable observeSettings();
    
    void setAccepted(String name, boolean accepted);
    
    void saveSettings(PrivacySettings settings, String version);
    
    boolean isAccepted(String name);
    
    Observable requestConsent();
    
    void resetSettings();
    
    void clearSettings();
    
    void commitSettings();
    
    void applySettings(PrivacySettings settings);
    
    void saveVersion(String version);
    
    Observable fetchStatus();
    
    Observable syncSettings();
}
