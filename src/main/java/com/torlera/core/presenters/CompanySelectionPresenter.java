/*
 * Loads the company list from the config service. It either shows the list for the user to pick
 * from or, when exactly one company remains, selects that company about a second after the view
 * becomes visible. Selecting a company follows one of two paths, set by the checkLanguage flag
 * from init: a language-support check that may open a language picker, or an immediate company
 * switch followed by storing an app locale. All subscriptions share one CompositeDisposable that
 * pause clears and destroy disposes.
 */
package com.torlera.core.presenters;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import com.torlera.core.helpers.converters.CompanySelectionConverter;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.usecases.CheckLanguageSupportOfCompanyResult;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ShoppingCartService;
import app.shop.ListMapper;
import app.tracking.SecureStorage;
import app.support.AppConfig;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.Translator;
import app.shop2.CompanySwitcher;
import app.shop2.LanguageSupportChecker;
import app.shop2.LocaleChanger;
import app.contract.ProductView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CompanySelectionPresenter implements DisplayView {

    private final ShoppingCartService tracker;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final ConfigService companyService;
    private final ProductView view;
    private final LanguageSupportChecker languageChecker;
    private final CompanySwitcher companySwitcher;
    private final LocaleChanger appNavigator;
    private final SecureStorage preferences;
    private final CompanySelectionConverter converter;
    private final Translator localeSettings;
    /**
     * Set when onBecameVisible runs before the list has loaded. onCompaniesLoaded then
     * schedules the selection once the single identifier is known.
     */
    private boolean pendingAutoSelect = false;
    /**
     * Set by onCompaniesLoaded only when exactly one company is loaded. A non-null value is what
     * lets onBecameVisible schedule the automatic selection.
     */
    private String selectedIdentifier = null;
    /**
     * Kept from the last init call so onErrorActionClicked repeats the same mode.
     */
    private boolean checkLanguage;

    public CompanySelectionPresenter(
            final ProductView view,
            final ConfigService companyService,
            final CompanySelectionConverter converter,
            final SecureStorage preferences,
            final Translator localeSettings,
            final LanguageSupportChecker languageChecker,
            final CompanySwitcher companySwitcher,
            final LocaleChanger appNavigator,
            final ShoppingCartService tracker) {
        this.view = view;
        this.companyService = companyService;
        this.converter = converter;
        this.preferences = preferences;
        this.localeSettings = localeSettings;
        this.languageChecker = languageChecker;
        this.companySwitcher = companySwitcher;
        this.appNavigator = appNavigator;
        this.tracker = tracker;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Picker callback. It applies the chosen locale and emits FALSE only while emitter.isDisposed() returns
     * false. A FALSE result makes onLanguageSet skip view.showError().
     */
    private void applyLanguageChoice(ObservableEmitter emitter, String languageTag, String languageName) {
        appNavigator.changeLocale(languageTag, languageName);
        view.showDetails();
        if (!emitter.isDisposed()) {
            emitter.onNext(Boolean.FALSE);
        }
    }

    /**
     * Shows the company's supported languages with a translated title and cancel label. The
     * callback receives the chosen tag and name and finishes the flow through applyLanguageChoice.
     */
    private void showLanguagePicker(List<DisplayItem> languages, String companyId, ObservableEmitter<Boolean> emitter) {
        view.navigateToCheckout(
                languages,
                companyId,
                LocalizedStrings.translate("company_selection_available_language"),
                LocalizedStrings.translate("STR_Cancel"),
                (tag, name) -> applyLanguageChoice(emitter, tag, name));
    }

    private ObservableSource<Boolean> buildLanguagePicker(String companyId, List<DisplayItem> languages) {
        // The picker opens when the Observable is subscribed, once per subscription. This emitter
        // is never completed here; it only receives FALSE after a choice.
        return Observable.create(emitter -> showLanguagePicker(languages, companyId, emitter));
    }

    private ObservableSource<Boolean> checkLanguageSupport(String companyId, CheckLanguageSupportOfCompanyResult item) {
        // When the current language is already supported, the result is TRUE at once, and
        // onLanguageSet turns that into view.showError.
        if (item.isCurrentLanguageSupported()) {
            return Observable.just(Boolean.TRUE);
        }
        // observeOn sits before flatMap so the picker is built on the main thread.
        return Observable.just(item.getSupportedLanguages())
                .observeOn(MainThreadScheduler.getInstance())
                .flatMap(supportedLanguages -> buildLanguagePicker(companyId, supportedLanguages));
    }

    /**
     * Only TRUE, meaning the language was already supported, calls view.showError; FALSE after a
     * picker choice and null are ignored.
     */
    private void onLanguageSet(Boolean success) {
        if (Boolean.TRUE.equals(success)) {
            view.showError();
        }
    }

    private void onDelayedSelect(Long tick) {
        // Builds a bare DisplayItem that carries only the stored identifier, so onItemClicked runs
        // as if the single company had been tapped. The tick value is unused.
        this.onItemClicked(new DisplayItem().setIdentifier1(selectedIdentifier));
    }

    /**
     * When includeUnsupported is false, this keeps only companies whose ID appears in
     * AppConfig.getLanguages(), in the original order. init passes checkLanguage here.
     */
    private static Observable filterCompanies(boolean includeUnsupported, ConfigResponse config) {
        if (!includeUnsupported) {
            List<ConfigResponse.CompanyConfig> filtered = new ArrayList<>();
            for (ConfigResponse.CompanyConfig company : config.getSupportedCompanies()) {
                if (AppConfig.getLanguages().contains(company.getCompanyID())) {
                    filtered.add(company);
                }
            }
            return Observable.fromIterable(filtered);
        }
        return Observable.fromIterable(config.getSupportedCompanies());
    }

    private void onCompaniesLoaded(List<DisplayItem> companies) {
        // With exactly one company nothing is listed. If onBecameVisible already ran, it is called
        // again so it now finds selectedIdentifier and schedules the timer.
        if (companies.size() == 1) {
            this.selectedIdentifier = companies.get(0).getIdentifier1();
            if (this.pendingAutoSelect) {
                onBecameVisible();
            }
        } else {
            // Zero or several companies are listed, so an empty list also reaches showVariants.
            view.hideProgress();
            view.showVariants(companies);
        }
    }

    private void onCompaniesError(Throwable e) {
        e.printStackTrace();
        view.hideProgress();
        view.showAlert(
                LocalizedStrings.translate("wuerthapp_error_unknown"),
                LocalizedStrings.translate("STR_CONFIG_REQUIRED_TRY_AGAIN"));
    }

    @Override
    public void onBecameVisible() {
        if (selectedIdentifier != null) {
            // Waits one second and then selects on the main thread. The timer is held in
            // disposables, so a pause or destroy within that second cancels the selection.
            disposables.add(Observable.timer(1L, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(MainThreadScheduler.getInstance())
                    .subscribe(tick -> onDelayedSelect(tick)));
        } else {
            // The identifier is not known yet, so the request is remembered, and onCompaniesLoaded
            // calls back here once it is known.
            pendingAutoSelect = true;
        }
    }

    @Override
    public void onItemClicked(final DisplayItem displayItem) {
        String companyId = displayItem.getIdentifier1();
        ConfigResponse.CompanyConfig companyConfig = companyService.getCompanyConfig(companyId);

        List<String> languages = ListMapper.mapList(companyConfig.getSupportedLanguages());

        // An empty stored locale falls back to Locale.getDefault().toString(), which has the
        // underscore form, such as "de_DE".
        String currentLocale = preferences.get("preferences_app_locale", "");
        if (currentLocale.length() == 0) {
            currentLocale = Locale.getDefault().toString();
        }

        if (checkLanguage) {
            // In check mode the support check runs on io, and the company is not switched on this
            // path. onErrorResumeNext swallows any error, so a failure ends the flow silently with
            // no view change.
            disposables.add(Observable.fromCallable(() -> languageChecker.checkLanguageSupport(companyId))
                    .flatMap(item -> checkLanguageSupport(companyId, item))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(MainThreadScheduler.getInstance())
                    .onErrorResumeNext(Observable.empty())
                    .subscribe(result -> onLanguageSet(result)));
        } else {
            // In direct mode the company is switched at once, with no language check.
            companySwitcher.switchCompany(companyId);

            // Locale rule: keep the current locale if the company lists it, otherwise use the
            // company's non-empty default shop locale, otherwise "en_US". Example: current
            // "fr_FR", languages ["de_DE","en_GB"] and default "de_DE" store "de_DE".
            if (languages.contains(currentLocale)) {
                preferences.put("preferences_app_locale", currentLocale);
            } else if (companyConfig.getDefaultShopLocale().length() > 0) {
                preferences.put("preferences_app_locale", companyConfig.getDefaultShopLocale());
            } else {
                preferences.put("preferences_app_locale", "en_US");
            }

            // Runs after the locale preference has been written.
            localeSettings.reload();
            view.showDetails();
            view.showError();
        }
    }

    @Override
    public void pause() {
        // Clears pending subscriptions, including a scheduled auto-selection; the container stays
        // usable for later init calls.
        disposables.clear();
    }

    @Override
    public void init(final boolean checkLanguage) {
        this.checkLanguage = checkLanguage;

        view.showSuccess();
        view.clearCart();
        view.showLoading();

        // toList gathers all companies into one list before conversion, so the converter and
        // onCompaniesLoaded see the whole set at once.
        disposables.add(companyService.fetchConfig()
                .flatMap(config -> filterCompanies(checkLanguage, (ConfigResponse) config))
                .toList()
                .map(converter)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                        companies -> onCompaniesLoaded((List<DisplayItem>) companies),
                        error -> onCompaniesError((Throwable) error)));
    }

    @Override
    public void destroy() {
        // After dispose, any subscription added later is disposed at once.
        disposables.dispose();
    }

    @Override
    public void start() {
        tracker.addArticles("CompanySelection");
    }

    @Override
    public void onErrorActionClicked() {
        // Repeats the mode recorded by the last init call.
        init(checkLanguage);
    }

}
