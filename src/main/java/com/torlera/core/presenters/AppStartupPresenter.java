/*
 * Runs the startup flow behind the splash or login screen. It compares the installed version code
 * with markers kept in the preferences store to decide whether to clear translations and refresh
 * the company config, and on a first run it may hand over to another app through a link. It then
 * starts background fetches for translations, the config version and branches, picks an app locale
 * and finishes the view. All persistent state is kept in the string-valued preferences store under
 * fixed keys, with numbers stored as decimal strings and parsed back. setLoading drives the flow,
 * and the private methods serve as its callbacks.
 */
package com.torlera.core.presenters;

import app.contract.LoginView;

import app.support.AppConfig;
import app.support.FlagUrls;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.RefreshListener;
import app.support.Translator;

import app.tracking.AppInfo;
import app.tracking.NotificationHelper;
import app.tracking.SecureStorage;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.ConfigVersion;
import com.torlera.core.services.BranchServiceImpl;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.OrderService;
import com.torlera.core.services.TranslationService;
import com.torlera.core.services.TranslationServiceImpl;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class AppStartupPresenter implements VisibilityView {

    private final LoginView view;
    private final ConfigService configService;
    private final OrderService branchService;
    private final SecureStorage preferences;
    private final NotificationHelper notificationService;
    private final AppInfo appInfo;
    private final TranslationService translationService;
    private final Translator localeManager;
    /**
     * Owned by this presenter; pause clears it and destroy disposes it.
     */
    private final CompositeDisposable disposables;

    public AppStartupPresenter(LoginView view, ConfigService configService, OrderService branchService, SecureStorage preferences, NotificationHelper notificationService, AppInfo appInfo, TranslationService translationService, Translator localeManager) {
        this.view = view;
        this.configService = configService;
        this.branchService = branchService;
        this.preferences = preferences;
        this.notificationService = notificationService;
        this.appInfo = appInfo;
        this.translationService = translationService;
        this.localeManager = localeManager;
        this.disposables = new CompositeDisposable();
    }


    /**
     * Entry point of the flow; showSplash reaches the view only on the logged-in path. The fetches
     * below run asynchronously, so view.finish at the end may run before their callbacks arrive.
     */
    @Override
    public void setLoading(boolean showSplash) {
        final int currentVersion = appInfo.getVersionCode();
        // Missing markers default to "0", so on a fresh install a positive version code differs
        // from both and both refresh paths fire; parseInt throws NumberFormatException if a stored
        // value is not a decimal integer.
        final int lastConfigUpdateVersion = Integer.parseInt(preferences.get("preferences_last_config_update_version", "0"));
        final int lastTranslationUpdateVersion = Integer.parseInt(preferences.get("preferences_last_translation_update_version", "0"));

        // The translation marker is written at once, before the fetch below completes, so cached
        // translations are cleared only once per version change even if that fetch fails.
        if (currentVersion != lastTranslationUpdateVersion) {
            translationService.clearTranslations();
            preferences.put("preferences_last_translation_update_version", String.valueOf(currentVersion));

            // The previous launch's bundle id is copied aside before it is overwritten just below;
            // on a first install the copied value is the empty default.
            final String previousVersion = preferences.get("preferences_last_version_name", "");
            preferences.put("preferences_previous_version", previousVersion);
        }

        preferences.put("preferences_last_version_name", appInfo.getBundleId());

        // The flag defaults to "1" when absent, so a fresh install counts as a first run.
        boolean showOpenFileDialog = "1".equals(preferences.get("preferences_first_run", "1"));
        // on the first run of any app not listed here, hand over to the global app
        if ("com.welsaza.android.wuerth.wuerthapp".equals(appInfo.getPackageName()) ||
                "com.welsaza.android.wuerth.wuerthapp.debug".equals(appInfo.getPackageName()) ||
                "com.welsaza.android.wuerth.wuerthapp.qslt".equals(appInfo.getPackageName()) ||
                "com.wuerth.iphone.qslt".equals(appInfo.getPackageName()) ||
                "com.wuerth.iphone".equals(appInfo.getPackageName()) ||
                "com.wuerth.iphone.qsltrunk.debug".equals(appInfo.getPackageName()) ||
                "com.wuerth.iphone.debug".equals(appInfo.getPackageName()) ||
                appInfo.getPackageName().contains(".debug") ||
                appInfo.getPackageName().contains(".qsltrunk.debug") ||
                "project.apriljune.recanorm".equals(appInfo.getPackageName()) ||
                "org.apache.cordova.recanormapp".equals(appInfo.getPackageName())) {
            // Listed packages, and any containing ".debug", skip the hand-over and also leave the
            // first-run flag as it is.
            showOpenFileDialog = false;
        }

        if (showOpenFileDialog) {
            // The flag is cleared before the link is tried, so the hand-over is attempted once
            // even when validateInput returns false.
            preferences.put("preferences_first_run", "0");
            // If the view accepts the link, setLoading stops here: no translation, config, locale
            // or branch work happens and finish is not called.
            if (view.validateInput("wuerthglobalapp://link/?returnUrl=wuerthspecificapp")) {
                return;
            }
        }

        // Android builds fetch the secondary file id list; every other platform fetches the
        // primary one.
        final List<Integer> translationFiles = appInfo.getPlatform() == AppInfo.ANDROID ?
                TranslationServiceImpl.fileIdsSecondary :
                TranslationServiceImpl.fileIdsPrimary;


        // The Disposable is not stored and the Boolean result is discarded; errors are only
        // printed.
        translationService.fetchTranslations(translationFiles)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                        result -> ignoreResult((Boolean) result),
                        e -> ((Throwable) e).printStackTrace()
                );

        view.showUser(LocalizedStrings.translate("applications_garneto_please_wait"));

        // The logged-in path needs both a loaded config and a non-empty company code; otherwise a
        // login reminder notification is posted and the login screen is shown.
        if (configService.isConfigLoaded() &&
                !"".equals(preferences.get("preferences_company_code", ""))) {

            // The default shop locale is seeded once from the default company config, only while
            // none is stored.
            if ("".equals(preferences.get("preferences_default_locale", ""))) {
                ConfigResponse.CompanyConfig defaultCompanyConfig = configService.getDefaultCompanyConfig();
                preferences.put("preferences_default_locale", defaultCompanyConfig.getDefaultShopLocale());
            }

            // The config marker is written only by storeConfigVersion after a successful refresh,
            // so a failed refresh is retried on the next launch.
            if (currentVersion != lastConfigUpdateVersion) {
                refreshCompanyConfig();
            }

            // Runs independently of the refresh above, so checkCompanyConfig may trigger a second
            // refresh in the same launch; errors are swallowed.
            configService.getConfigVersion()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(MainThreadScheduler.getInstance())
                    .subscribe(
                            v -> checkCompanyConfig((ConfigVersion) v),
                            e -> ignoreError((Throwable) e)
                    );

            view.setRemember(showSplash);
        } else {
            notificationService.showNotification("LoginNotification", LocalizedStrings.translate("not_logged_in_push_message"), 259200, AppConfig.getTenant() + "://link/?screen=Login&origin=notification", NotificationHelper.CHANNEL_DEFAULTS);
            view.showLogin();
        }

        // Runs on both paths, after the config branch, so a loaded default company config can take
        // part in the locale choice.
        updateAppLocale();

        long currentDateMillis = new Date().getTime();
        // The timestamp is read once here and is also passed to the branch service call.
        updateBranchesIfStale(currentDateMillis);

        view.finish();
    }

    /**
     * Downloads only when the stored last update is more than 24 hours before currentDateMillis.
     * For example, a missing value gives 0, and with now = 1000000000 the cutoff is 1000000000 −
     * 86400000 = 913600000; 0 is below it, so a download starts. The downloading flag is set to
     * "1" first, and the error path sets it back to "0".
     */
    public void updateBranchesIfStale(long currentDateMillis) {
        final long lastBranchUpdateMillis = Long.parseLong(preferences.get("preferences_last_branch_update", "0"));
        final long TWENTY_FOUR_HOURS = 24L * 3600L * 1000L;
        if (lastBranchUpdateMillis < (currentDateMillis - TWENTY_FOUR_HOURS)) {
            preferences.put("preferences_branches_currently_downloading", "1");

            // The subscription is not kept; the result is observed on the main-thread scheduler.
            branchService.getOrderById(currentDateMillis)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(MainThreadScheduler.getInstance())
                    .subscribe(
                            value -> onBranchesUpdated((Boolean) value),
                            error -> onBranchDownloadError((Throwable) error)
                    );
        }
    }

    /**
     * Resolves preferences_app_locale in three cases: unset, set to a bare language code without
     * "_", or set to a full locale that the company config does not offer. Each branch that
     * changes the value calls localeManager.reload. The final check tests the value read at entry,
     * so it is skipped after either of the first two branches.
     */
    private void updateAppLocale() {
        final String currentlySetLocale = preferences.get("preferences_app_locale", "");
        // The keys of the flag URL map are supported locales; their iteration order decides which
        // prefix match wins below.
        final List<String> supportedLocales = new ArrayList<>(FlagUrls.getFlagUrls().keySet());
        if ("".equals(currentlySetLocale)) {
            final Locale currentLocale = Locale.getDefault();
            // Builds, for example, "de_AT" from the JVM default locale; if that exact key is
            // supported it is stored as is.
            final String identifier = currentLocale.getLanguage() + "_" + currentLocale.getCountry();
            if (!supportedLocales.contains(identifier)) {
                // Otherwise the first supported key that starts with the language code wins, for
                // example "de" picks "de_DE" if that key comes first.
                final String currentLanguageCode = currentLocale.getLanguage();
                boolean foundMatch = false;
                for (String s : supportedLocales) {
                    if (s.startsWith(currentLanguageCode)) {
                        preferences.put("preferences_app_locale", s);
                        foundMatch = true;
                        break;
                    }
                }

                if (!foundMatch) {
                    preferences.put("preferences_app_locale", "en_US");
                }
            } else {
                preferences.put("preferences_app_locale", identifier);
            }
            localeManager.reload();
        } else if (!currentlySetLocale.contains("_")) {

            // A bare language code is expanded to the first company-config language it prefixes
            // when the config lists languages, otherwise to the first flag-map key it prefixes,
            // and otherwise to en_US.
            boolean foundConfig = false;
            boolean foundMatch = false;
            if (configService.getDefaultCompanyConfig() != null && configService.getDefaultCompanyConfig().getSupportedLanguages() != null) {
                for (ConfigResponse.SupportedLanguage language : configService.getDefaultCompanyConfig().getSupportedLanguages()) {
                    String currentLanguage = language.getLanguage();
                    if (currentLanguage.startsWith(currentlySetLocale)) {
                        preferences.put("preferences_app_locale", currentLanguage);
                        foundConfig = true;
                        break;
                    }
                }
            } else {
                // the locale list is only consulted when the config has no languages
                for (String locale : supportedLocales) {
                    if (locale.startsWith(currentlySetLocale)) {
                        preferences.put("preferences_app_locale", locale);
                        foundMatch = true;
                        break;
                    }
                }
            }

            if (!foundConfig && !foundMatch)
                preferences.put("preferences_app_locale", "en_US");
            localeManager.reload();
        }

        // A full locale is kept only if the company config lists it; otherwise it is replaced by
        // the config's default shop locale, or by en_US when that is null. If the config lists no
        // languages, a full locale is left unchanged.
        if (currentlySetLocale.contains("_") && configService.getDefaultCompanyConfig() != null && configService.getDefaultCompanyConfig().getSupportedLanguages() != null) {
            List<String> supportedLanguages = new ArrayList<>();
            List<ConfigResponse.SupportedLanguage> supportedLanguageData = configService.getDefaultCompanyConfig().getSupportedLanguages();
            for (ConfigResponse.SupportedLanguage language : supportedLanguageData) {
                supportedLanguages.add(language.getLanguage());
            }

            if (!supportedLanguages.contains(currentlySetLocale)) {
                String defaultLocale = configService.getDefaultCompanyConfig().getDefaultShopLocale();
                if (defaultLocale != null)
                    preferences.put("preferences_app_locale", defaultLocale);
                else
                    preferences.put("preferences_app_locale", "en_US");
                localeManager.reload();
            }
        }
    }

    /**
     * Refreshes when the server reports version 0, when it reports a version newer than the stored
     * one, or when the stored company code differs from the config's company ID. For example,
     * stored 3 and latest 5 refreshes, while stored 5 and latest 5 with matching IDs does nothing.
     */
    private void checkCompanyConfig(ConfigVersion cv) {
        final ConfigResponse.CompanyConfig companyConfig = configService.getDefaultCompanyConfig();
        final int latestVersion = cv.getVersion();

        final int storedVersion = Integer.parseInt(preferences.get("preferences_company_config_version", "0"));
        final String currentCompanyId = preferences.get("preferences_company_code", "1401");
        final String configCompanyId = companyConfig.getCompanyID();

        if (latestVersion == 0 || storedVersion < latestVersion || !currentCompanyId.equals(configCompanyId)) {
            refreshCompanyConfig();
        }
    }

    /**
     * Records the version code only on success; a false result, including an error mapped by
     * defaultFalseOnError, leaves the old marker so the next launch refreshes again.
     */
    private void storeConfigVersion(Boolean isSuccess) {
        if (isSuccess) {
            final int versionCode = appInfo.getVersionCode();
            preferences.put("preferences_last_config_update_version", Integer.toString(versionCode));
        }
    }

    private static void ignoreError(Throwable t) {
    }

    private static void ignoreResult(Boolean isSuccess) {
    }

    /**
     * Resets the downloading flag and calls onCancel on each listener in the branch service's
     * pending-task set.
     */
    private void onBranchDownloadError(Throwable t) {
        preferences.put("preferences_branches_currently_downloading", "0");
        t.printStackTrace();

        final Set<RefreshListener> tasks = BranchServiceImpl.getPendingTasks();
        for (RefreshListener it : tasks) {
            it.onCancel();
        }
    }

    private static void onBranchesUpdated(Boolean isSuccess) {
    }

    /**
     * Errors become false through onErrorReturn, so subscribe needs no error handler; with no
     * observeOn, storeConfigVersion runs on the emitting thread rather than the main-thread
     * scheduler.
     */
    private void refreshCompanyConfig() {
        configService
                .refreshConfig()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .onErrorReturn(value -> defaultFalseOnError((Throwable) value))
                .subscribe(success -> storeConfigVersion((Boolean) success));
    }

    private static Boolean defaultFalseOnError(Throwable throwable) {
        throwable.printStackTrace();
        return false;
    }

    /**
     * clear disposes the tracked subscriptions but keeps the composite usable; after destroy,
     * anything added is disposed immediately.
     */
    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void start() {
    }
}
