package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.helpers.general.PrivacySettings;

/**
 * Keeps PrivacySettings and per-key acceptance flags. setAccepted and isAccepted identify the
 * entry by their String argument.
 */
public interface PrivacySettingsStore {
    Observable loadSettings();
    
    PrivacySettings currentSettings();
    
    Observable observeSettings();
    
    void setAccepted(String param1, boolean param2);
    
    void saveSettings(PrivacySettings param1, String param2);
    
    boolean isAccepted(String param1);
    
    Observable requestConsent();
    
    void resetSettings();
    
    void clearSettings();
    
    void commitSettings();
    
    void applySettings(PrivacySettings param1);
    
    void removeEntry(String param1);
    
    Observable fetchStatus();
    
    Observable syncSettings();
}
