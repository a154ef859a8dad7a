/*
 * Holds app-wide settings in static fields that configure writes all at once and the getters read.
 * Until configure runs, the environment is live, the flags are false and every other value is
 * null. Each call to configure replaces every field, including any passed as null.
 */
package app.support;

import app.tracking.UiRunner;

import java.util.List;

public final class AppConfig {
    public static final int ENVIRONMENT_TEST = 0;
    public static final int ENVIRONMENT_LIVE = 1;

    private static int environment = ENVIRONMENT_LIVE;
    private static String tenant;
    private static String secondTenant;
    private static boolean testMode;
    private static boolean verbose;
    private static UiRunner uiRunner;
    private static String googleApiKey;
    private static List<String> languages;

    private AppConfig() {
    }

    public static void configure(int environment, String tenant, String secondTenant, boolean testMode,
                                 boolean verbose, UiRunner uiRunner, String googleApiKey, List<String> languages) {
        AppConfig.environment = environment;
        AppConfig.tenant = tenant;
        AppConfig.secondTenant = secondTenant;
        AppConfig.testMode = testMode;
        AppConfig.verbose = verbose;
        AppConfig.uiRunner = uiRunner;
        AppConfig.googleApiKey = googleApiKey;
        AppConfig.languages = languages;
    }

    private static String host(String name) {
        // Any environment value other than live counts as test. host("main") gives main plus the
        // shop domain when live, and main-test plus the same domain otherwise.
        return environment == ENVIRONMENT_LIVE ? name + ".shop.example" : name + "-test.shop.example";
    }

    public static String getHostMain() {
        return host("main");
    }

    public static String getHostEserv() {
        return host("eserv");
    }

    public static String getHostMobai() {
        return host("mobai");
    }

    public static String getHostShelf() {
        return host("shelf");
    }

    public static String getBranchesUrl() {
        // Unlike the hosts, this address stays the same in every environment.
        return "https://api.branches.example/caas-api/branches";
    }

    public static String getTenant() {
        return tenant;
    }

    public static String getSecondTenant() {
        return secondTenant;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static boolean isVerbose() {
        return verbose;
    }

    public static UiRunner getUiRunner() {
        return uiRunner;
    }

    public static String getGoogleApiKey() {
        return googleApiKey;
    }

    public static List<String> getLanguages() {
        return languages;
    }
}
