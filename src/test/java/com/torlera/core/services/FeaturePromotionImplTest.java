/*
 * Tests when FeaturePromotionImpl promotes the contracts feature. It uses an in-memory
 * SecureStorage and dynamic proxies for LoginService, ShoppingCartService and AppInfo. The proxies
 * read the login and bundleId fields at call time, so tests change the outcome by reassigning
 * those fields after construction. Cart calls are logged as "method:firstArg" in tracked, which
 * shows what the promotion reports. The promo listener list is static, so a test that registers a
 * listener must remove it in finally.
 */
package com.torlera.core.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.tracking.AppInfo;
import app.tracking.SecureStorage;

import com.torlera.core.models.services.LoginResponse;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class FeaturePromotionImplTest {

    /**
     * Map-backed secure storage, also reused by GdprServiceImplTest. get falls back to the default
     * only when the key is absent, so a stored null comes back as null.
     */
    static class Storage implements SecureStorage {
        final Map<String, String> values = new HashMap<>();

        @Override
        public String get(String key, String defaultValue) {
            return values.containsKey(key) ? values.get(key) : defaultValue;
        }

        @Override
        public void put(String key, String value) {
            values.put(key, value);
        }
    }

    private final Storage storage = new Storage();
    private final List<String> tracked = new ArrayList<>();
    private LoginResponse login;
    /**
     * Default bundle "6.18" is the version that some tests compare against stored previous
     * versions.
     */
    private String bundleId = "6.18";

    /**
     * The LoginService proxy answers isLoggedIn with login != null and every other method with the
     * current login object. The cart proxy reads args[0], so only calls with at least one argument
     * can reach it. Every AppInfo method answers bundleId.
     */
    private final FeaturePromotionImpl promotion = new FeaturePromotionImpl(storage,
            fake(LoginService.class, (name, args) -> "isLoggedIn".equals(name) ? login != null : login),
            fake(ShoppingCartService.class, (name, args) -> tracked.add(name + ":" + args[0])),
            fake(AppInfo.class, (name, args) -> bundleId));

    interface Answer {
        /**
         * Receives the method name and its arguments. Under Proxy, the arguments are null for a
         * no-argument method.
         */
        Object answer(String method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, Answer answer) {
        // Every call on the proxy, including equals, hashCode and toString, goes to answer. A null
        // answer for a primitive return type throws NullPointerException, and an answer of the
        // wrong type throws ClassCastException.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (proxy, method, args) -> answer.answer(method.getName(), args));
    }

    /**
     * Replaces login with a response whose settings carry only the showContracts flag.
     */
    private void logIn(boolean showContracts) {
        LoginResponse.Settings settings = new LoginResponse.Settings();
        settings.setShowContracts(showContracts);
        login = new LoginResponse();
        login.setSettings(settings);
    }

    @Test
    public void onlyContractsOfLoggedInUserWithContractsCanBePromoted() {
        // A "6.17" bundle alone is not enough, because no one is logged in yet.
        bundleId = "6.17";
        assertFalse(promotion.shouldShowContracts());

        logIn(false);
        assertFalse(promotion.shouldShowContracts());

        // With contracts allowed and the "6.17" bundle still set, contracts are promoted but
        // "favorites" is not, even with no previous version stored.
        logIn(true);
        assertFalse(promotion.shouldShow("favorites"));
        assertTrue(promotion.shouldShowContracts());
    }

    @Test
    public void shownInContractsReleaseOrAfterUpdateFromEarlierVersion() {
        logIn(true);
        // Any "6.17.x" bundle counts. Once the bundle is "6.18", a previous version of "6.17" no
        // longer triggers the promotion, but "6.16-QSLTRUNK" does despite its suffix. A previous
        // version that is not a version number, such as "unknown", does not.
        storage.put("preferences_previous_version", "6.17");
        bundleId = "6.17.2";
        assertTrue(promotion.shouldShowContracts());

        bundleId = "6.18";
        assertFalse(promotion.shouldShowContracts());

        storage.put("preferences_previous_version", "6.16-QSLTRUNK");
        assertTrue(promotion.shouldShowContracts());

        storage.put("preferences_previous_version", "unknown");
        assertFalse(promotion.shouldShowContracts());
    }

    @Test
    public void shownOnFirstVisitWhenFirstLoginHadNoContracts() {
        logIn(true);
        // With previous and current version both "6.18", only a first contract response of "0"
        // turns the promotion on. "1" leaves it off.
        storage.put("preferences_previous_version", "6.18");
        assertFalse(promotion.shouldShowContracts());

        storage.put("preferences_first_contract_response", "1");
        assertFalse(promotion.shouldShowContracts());

        storage.put("preferences_first_contract_response", "0");
        assertTrue(promotion.shouldShowContracts());
    }

    @Test
    public void advertisedOnceAndDismissedForGoodWhenSeen() {
        logIn(true);
        List<Boolean> shownToListener = new ArrayList<>();
        // The listener reads shouldShowContracts while it is being notified, which shows what
        // state is visible at that moment.
        FeaturePromotion.PromoListener listener = () -> shownToListener.add(promotion.shouldShowContracts());
        FeaturePromotion.addListener(listener);
        try {
            assertTrue(promotion.shouldShowContracts());
            // A second positive answer logs no new advert, so trackFeatureAdvertised fires once
            // even though the promotion is still shown.
            assertTrue(promotion.shouldShowContracts());
            assertEquals(List.of("trackFeatureAdvertised:contracts"), tracked);

            // The listener already sees false, so the seen state is stored before listeners are
            // notified. Seen is then logged after advertised, and the promotion stays off.
            promotion.markSeen("contracts");
            assertEquals(List.of(false), shownToListener);
            assertEquals(List.of("trackFeatureAdvertised:contracts", "trackFeatureSeen:contracts"), tracked);
            assertFalse(promotion.shouldShowContracts());
        } finally {
            FeaturePromotion.removeListener(listener);
        }
    }
}
