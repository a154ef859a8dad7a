/*
 * Tests company selection and the locale that follows it. The presenter is wired to real
 * CompanySwitcher, LanguageSupportChecker and LocaleChanger instances, all sharing the same faked
 * ConfigService, SecureStorage, Translator and ShoppingCartService. The assertions therefore
 * observe their combined behaviour through the recorded calls. The prefs answer for get is
 * returned for every key, so it acts as the stored locale, and the arguments of put show which
 * locale was saved. Each test runs several steps on one presenter, and each step depends on the
 * state the previous one left behind.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import app.contract.ProductView;
import app.shop2.CompanySwitcher;
import app.shop2.LanguageSupportChecker;
import app.shop2.LocaleChanger;
import app.support.AppConfig;
import app.support.LocalizedStrings;
import app.support.Translator;
import app.tracking.SecureStorage;
import callbacks.MergeListener;
import com.torlera.core.helpers.converters.CompanySelectionConverter;
import com.torlera.core.helpers.converters.ProductTitleConverter;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ShoppingCartService;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class CompanySelectionPresenterTest {
    private final Calls view = new Calls();
    private final Calls config = new Calls();
    private final Calls prefs = new Calls();
    private final Calls translator = new Calls();
    /**
     * Company id 1543 is also the single id passed to AppConfig.configure in BeforeClass.
     */
    private final ConfigResponse.CompanyConfig first = company("1543");
    /**
     * Field initialisers run in declaration order, so these fakes and helpers already exist when
     * the presenter field below is built from them.
     */
    private final ConfigService configService = Calls.fake(ConfigService.class, config);
    private final SecureStorage storage = Calls.fake(SecureStorage.class, prefs);
    private final ShoppingCartService tracker = Calls.fake(ShoppingCartService.class, new Calls());
    private final Translator reload = Calls.fake(Translator.class, translator);
    /**
     * One switcher instance is shared by the presenter, the language checker and the locale
     * changer.
     */
    private final CompanySwitcher switcher = new CompanySwitcher(tracker, configService, storage);
    private final app.tracking.LocalizedStrings names = Calls.fake(app.tracking.LocalizedStrings.class, new Calls());
    private final CompanySelectionPresenter presenter = new CompanySelectionPresenter(
            Calls.fake(ProductView.class, view), configService, new CompanySelectionConverter(names), storage,
            reload, new LanguageSupportChecker(storage, configService, reload, tracker, new ProductTitleConverter(names),
            switcher), switcher, new LocaleChanger(tracker, switcher, storage, reload), tracker);

    @BeforeClass
    public static void runEverythingAtOnce() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Work scheduled on the computation scheduler is also made to run inline, in addition to
        // IO work.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "wuerth", null, true, false, Runnable::run, null,
                Collections.singletonList("1543"));
    }

    @AfterClass
    public static void resetSchedulers() { RxJavaPlugins.reset(); }

    /**
     * Builds a live company whose only supported language is de_DE and whose default shop locale
     * is fr_FR. The pickedCompany test relies on fr_FR not being a supported language.
     */
    private static ConfigResponse.CompanyConfig company(String id) {
        ConfigResponse.CompanyConfig company = new ConfigResponse.CompanyConfig();
        company.setCompanyID(id);
        company.setLive(true);
        company.setCountryISO("XX");
        company.setShippingCountries(Collections.emptyList());
        company.setSupportedLanguages(Collections.singletonList(new ConfigResponse.SupportedLanguage()));
        company.getSupportedLanguages().get(0).setLanguage("de_DE");
        // setDefaultShopLocale returns the company itself, which allows it to be returned directly
        // here.
        return company.setDefaultShopLocale("fr_FR");
    }

    @Test
    public void loadingListsSeveralCompaniesAndAutoSelectsASingleSupportedOne() {
        ConfigResponse response = new ConfigResponse();
        response.setSupportedCompanies(Arrays.asList(first, company("9999")));
        config.answers.put("fetchConfig", Observable.just(response));
        config.answers.put("getCompanyConfig", first);
        // Every preference read returns de_DE, a locale the company supports.
        prefs.answers.put("get", "de_DE");
        presenter.init(true);
        // The two companies in the response produce three rows in the list shown by the view.
        assertEquals(3, ((List<?>) view.last("showVariants")[0]).size());
        // Clearing the recorded calls lets the next assertion prove that init(false) shows no
        // list.
        view.clear();
        presenter.init(false);
        assertFalse(view.called("showVariants"));
        presenter.onBecameVisible();
        // The stored de_DE is supported by the company, so it is saved back unchanged as the app
        // locale.
        assertArrayEquals(new Object[]{"preferences_app_locale", "de_DE"}, prefs.last("put"));
        assertTrue(view.called("showError"));
        // From here on, fetchConfig fails, so a retry leads to an alert whose second argument is
        // the try-again text.
        config.answers.put("fetchConfig", Observable.error(new IllegalStateException("offline")));
        presenter.onErrorActionClicked();
        assertEquals(LocalizedStrings.translate("STR_CONFIG_REQUIRED_TRY_AGAIN"), view.last("showAlert")[1]);
    }

    @Test
    public void pickedCompanyKeepsASupportedLocaleElseTheShopDefaultElseEnglish() {
        config.answers.put("getCompanyConfig", first);
        // it_IT is not supported, so the locale falls back to the company's default shop locale,
        // fr_FR.
        prefs.answers.put("get", "it_IT");
        presenter.onItemClicked(new DisplayItem().setIdentifier1("1543"));
        assertArrayEquals(new Object[]{"preferences_app_locale", "fr_FR"}, prefs.last("put"));
        assertTrue(translator.called("reload"));
        // first is the same object getCompanyConfig returns. Blanking its default therefore makes
        // the next click fall back to en_US.
        first.setDefaultShopLocale("");
        presenter.onItemClicked(new DisplayItem().setIdentifier1("1543"));
        assertArrayEquals(new Object[]{"preferences_app_locale", "en_US"}, prefs.last("put"));
    }

    @Test
    public void languageCheckFinishesOnlyWhenTheLanguageIsSupported() {
        // never() keeps init from completing, so only the click flow acts on the view.
        config.answers.put("fetchConfig", Observable.never());
        config.answers.put("getCompanyConfig", first);
        presenter.init(true);
        // With fr_FR stored, the click does not show an error. Instead, navigateToCheckout
        // receives a MergeListener as its fifth argument.
        prefs.answers.put("get", "fr_FR");
        presenter.onItemClicked(new DisplayItem().setIdentifier1("1543"));
        assertFalse(view.called("showError"));
        ((MergeListener) view.last("navigateToCheckout")[4]).onItemSelected("de_DE", "1543");
        assertArrayEquals(new Object[]{"preferences_app_locale", "de_DE"}, prefs.last("put"));
        assertTrue(view.called("showDetails"));
        assertFalse(view.called("showError"));
        // With de_AT stored, the same click ends in showError. The earlier assertion shows the
        // error came from this click.
        prefs.answers.put("get", "de_AT");
        presenter.onItemClicked(new DisplayItem().setIdentifier1("1543"));
        assertTrue(view.called("showError"));
    }
}
