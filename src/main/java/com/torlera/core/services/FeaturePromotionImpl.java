/*
 * Decides whether the contracts feature promotion should be shown, using flags in SecureStorage,
 * the login session's settings and the app version. shouldShow checks in order that the feature is
 * enabled for the session and not yet marked seen, then that either the version gate passes or a
 * first-contract preference is set. A true result also records a once-only advertisement. markSeen
 * sets the seen flag, notifies the shared listeners and tracks the event, after which shouldShow
 * returns false for that id.
 */
package com.torlera.core.services;

import app.support.Version;

import app.tracking.AppInfo;
import app.tracking.SecureStorage;

import java.util.HashMap;
import java.util.List;

public class FeaturePromotionImpl extends FeaturePromotion {
    private final SecureStorage preferences;
    private final LoginService session;
    private final ShoppingCartService navigator;
    private final AppInfo versionInfo;
    private final HashMap minVersions;

    public FeaturePromotionImpl(SecureStorage preferences, LoginService session, ShoppingCartService navigator,
                                AppInfo versionInfo) {
        this.preferences = preferences;
        this.session = session;
        this.navigator = navigator;
        this.versionInfo = versionInfo;
        this.minVersions = new HashMap<>();
        // Only "contracts" has a minimum version; isVersionReached looks ids up here without a
        // null check and relies on isEnabledFor having rejected every other id first.
        this.minVersions.put("contracts", new Version("6.17"));
    }

    /**
     * Shows the promotion once per id, since the advertised flag is written right after
     * trackFeatureAdvertised.
     */
    private void showAdvertisement(String id) {
        String key = "preferences_was_advertised_" + id;
        String seen = preferences.get(key, "0");
        if ("0".equals(seen)) {
            navigator.trackFeatureAdvertised(id);
            preferences.put(key, "1");
        }
    }

    private boolean isSeen(String id) {
        return "1".equals(preferences.get("preferences_has_seen_" + id, "0"));
    }

    private boolean isEnabledFor(String id) {
        // True only for "contracts" while logged in and with contracts enabled in the login
        // settings; the session check comes first, so getLoginResponse is not reached when logged
        // out.
        return ("contracts".equals(id) && session.isLoggedIn()) && session.getLoginResponse().getSettings()
                .isShowContracts();
    }

    private boolean isFirstContractVisit(String id) {
        // The stored value must be exactly "0"; the default "-1" makes a missing preference count
        // as not a first visit.
        return ("contracts".equals(id) && "0".equals(preferences.get("preferences_first_contract_response",
                                                                    "-1")) && session.isLoggedIn()) &&
                session.getLoginResponse().getSettings().isShowContracts();
    }

    private boolean isVersionReached(String id) {
        String currentVersion = versionInfo.getBundleId();
        Version minVersion = (Version) minVersions.get(id);
        // Example: a current version of "6.17.3" starts with "6.17", so the gate passes without
        // looking at the previous install.
        if (currentVersion.startsWith(minVersion.getVersion())) {
            return true;
        }

        // Otherwise the stored previous version decides; "0" is used when none was stored.
        String previous = preferences.get("preferences_previous_version", "0");
        // "-QSLTRUNK" must be stripped before "-QSL", or "6.16-QSLTRUNK" would leave "6.16TRUNK";
        // with this order it parses as "6.16".
        String cleanInstalled = previous.replace("-QSLTRUNK", "").replace("-QSL", "").replace("-DEBUG",
                                                                                              "");
        try {
            Version installed = new Version(cleanInstalled);
            // True when compareVersions of the minimum against the installed version is positive.
            return minVersion.compareVersions(installed) > 0;
        } catch (IllegalArgumentException e) {
            // An unparsable previous version does not pass the gate.
            return false;
        }
    }

    @Override
    public void markSeen(String id) {
        preferences.put("preferences_has_seen_" + id, "1");

        // Listeners run synchronously on the calling thread, before the seen event is tracked.
        for (PromoListener listener : (List<PromoListener>) listeners) {
            listener.onPromoSeen();
        }

        navigator.trackFeatureSeen(id);
    }

    @Override
    public boolean shouldShow(String id) {
        if (!isEnabledFor(id)) {
            return false;
        }
        if (isSeen(id)) {
            return false;
        }
        // Both gates lead to the same once-only advertisement tracking in showAdvertisement before
        // returning true.
        if (isVersionReached(id)) {
            showAdvertisement(id);
            return true;
        }
        if (isFirstContractVisit(id)) {
            showAdvertisement(id);
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldShowContracts() {
        return shouldShow("contracts");
    }
}
