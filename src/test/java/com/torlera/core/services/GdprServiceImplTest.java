/*
 * Tests GdprServiceImpl as a store of privacy settings in SecureStorage. Only the storage argument
 * is supplied; the other collaborators are null. Both the settings key and the version key end in
 * the current company code, which is read from storage on each call. Switching the code therefore
 * switches, in effect, to another set of settings. clearSettings also rewrites settings kept in an
 * older JSON shape.
 */
package com.torlera.core.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torlera.core.helpers.general.PrivacySettings;

import java.util.Collections;

import org.junit.Test;

/** The privacy settings store: one entry of settings and one of version per company. */
public class GdprServiceImplTest {
    private final FeaturePromotionImplTest.Storage storage = new FeaturePromotionImplTest.Storage();
    private final GdprServiceImpl store = new GdprServiceImpl(null, null, storage, null, null, null, null);

    @Test
    public void settingsAndVersionAreKeptPerCompanyAndOneToolKeepsTheVersion() {
        // The company code has to be stored before any settings call, because it is part of every
        // key.
        storage.put("preferences_company_code", "1401");
        PrivacySettings settings = new PrivacySettings();
        settings.setToolEnabled("countly", true);
        store.saveSettings(settings, "5");

        // Accepting one more tool keeps the version "5" from the earlier save and keeps countly
        // accepted alongside adjust.
        store.setAccepted("adjust", true);
        assertEquals("5", storage.get("preferences_gdpr_version_1401", null));
        assertTrue(store.isAccepted("countly") && store.isAccepted("adjust"));
        // A tool that was never set counts as not accepted.
        assertFalse(store.isAccepted("matomo_user"));

        // Company 1402 has no entries, so there are no settings at all and every tool reads as not
        // accepted.
        storage.put("preferences_company_code", "1402");
        assertNull(store.currentSettings());
        assertFalse(store.isAccepted("countly"));
    }

    @Test
    public void settingsStoredInTheOlderShapeAreRecoveredOrCleared() {
        storage.put("preferences_company_code", "1401");
        storage.put("preferences_gdpr_version_1401", "3");
        // In the older shape, "a" maps tool names to flags and "b" is the enabled-by-default flag.
        // clearSettings turns this into the current shape and keeps the stored version.
        storage.put("preferences_gdpr_settings_1401", "{\"a\":{\"countly\":true},\"b\":true}");
        store.clearSettings();
        PrivacySettings recovered = store.currentSettings();
        assertEquals(Collections.singletonMap("countly", true), recovered.getEnabledKeys());
        assertTrue(recovered.isEnabledByDefault());
        assertEquals("3", storage.get("preferences_gdpr_version_1401", null));

        // Without the "b" flag, the old entry cannot be recovered, and clearSettings blanks the
        // settings entry.
        storage.put("preferences_gdpr_settings_1401", "{\"a\":{\"countly\":true}}");
        store.clearSettings();
        assertEquals("", storage.get("preferences_gdpr_settings_1401", null));
    }
}
