/*
 * Checks the order success presenter's thank-you text and its survey dialog. SecureStorage is
 * implemented over a plain map, so the preferences the presenter writes can be read back and each
 * test can preset a locale. The first test checks the text chosen by delivery type and mail list,
 * and that the branch preference is stored empty. The second checks that the survey offered
 * follows the stored locale. After its action runs, showing again offers no dialog; with a locale
 * that has no survey the DE entry is offered. No scheduler hook is installed here, only the app
 * configuration.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.contract.CheckoutStepView;
import app.support.AppConfig;
import app.support.LocalizedStrings;
import app.tracking.SecureStorage;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.services.CheckoutService;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingCartService2;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class OrderSuccessPresenterTest {
    private final Calls view = new Calls();
    private final Calls config = new Calls();
    /**
     * Backing map for the storage; tests preset keys such as preferences_app_locale and read back
     * what the presenter stored.
     */
    private final Map<String, String> stored = new HashMap<>();
    private final ConfigResponse.CompanyConfig company = new ConfigResponse.CompanyConfig();
    private final OrderSuccessPresenter presenter = new OrderSuccessPresenter(
            Calls.fake(CheckoutStepView.class, view), Calls.fake(ShoppingCartService.class, new Calls()),
            Calls.fake(ShoppingCartService2.class, new Calls()), new SecureStorage() {
                @Override public String get(String key, String defaultValue) {
                    return stored.getOrDefault(key, defaultValue);
                }

                @Override public void put(String key, String value) {
                    stored.put(key, value);
                }
            }, Calls.fake(ConfigService.class, config), Calls.fake(CheckoutService.class, new Calls()));

    @BeforeClass
    public static void configure() {
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null,
                Collections.emptyList());
    }

    /**
     * The display title is "title " plus the language, so the dialog's first argument shows which
     * entry was chosen.
     */
    private static ConfigResponse.OrderSurveyUrl survey(String language, String url) {
        ConfigResponse.OrderSurveyUrl survey = new ConfigResponse.OrderSurveyUrl();
        survey.setLanguage(language);
        survey.setUrl(url);
        survey.setDisplayTitle("title " + language);
        return survey;
    }

    @Test
    public void thankYouTextFollowsDeliveryTypeAndMailCount() {
        // The company config has no survey URLs in this test, which is why no survey dialog may
        // appear.
        config.answers.put("getDefaultCompanyConfig", company);
        presenter.showError("EXPRESS", "a@x.de; b@x.de");
        assertEquals(MessageFormat.format(LocalizedStrings.translate("order_success_detail_express_with_mail"),
                "a@x.de\nb@x.de"), view.last("showTotals")[1]);
        // Showing the screen stores the branch preference as an empty string.
        assertEquals("", stored.get("preferences_checkout_branch"));

        // CAC with one address uses the single-email text; the approval flag with CAC_APPROVAL
        // gives the approval message without addresses; an unknown type gives "".
        assertEquals(MessageFormat.format(
                LocalizedStrings.translate("order_success_detail_clickcollect_with_email_single"), "a@x.de"), presenter.getOrderSuccessMessage(false, "CAC", "a@x.de"));
        assertEquals(LocalizedStrings.translate("ordersuccess_message_approval"),
                presenter.getOrderSuccessMessage(true, "CAC_APPROVAL", "a@x.de;b@x.de"));
        assertEquals("", presenter.getOrderSuccessMessage(false, "UNKNOWN", "a@x.de"));
        assertFalse(view.called("showThreeChoices"));
    }

    @Test
    public void surveyInTheAppLanguageIsOfferedUntilItsUrlIsHandled() {
        company.setOrderSurveyUrls(Arrays.asList(survey("DE", "https://de.survey"), survey("EN", "https://en.survey")));
        config.answers.put("getDefaultCompanyConfig", company);
        // With locale en_GB the EN entry wins, so the dialog's first argument is "title EN".
        stored.put("preferences_app_locale", "en_GB");

        presenter.showError("DEFAULT", "a@x.de");
        Object[] dialog = view.last("showThreeChoices");
        assertEquals("title EN", dialog[0]);
        ((CheckoutStepView.StepAction) dialog[5]).run();
        assertEquals("https://en.survey", view.last("showTitle")[0]);

        view.clear();
        // After that action, showing the screen again offers no dialog.
        presenter.showError("DEFAULT", "a@x.de");
        assertFalse(view.called("showThreeChoices"));

        // it_IT matches no entry, and the DE entry is offered instead.
        stored.put("preferences_app_locale", "it_IT");
        presenter.showError("DEFAULT", "a@x.de");
        assertEquals("title DE", view.last("showThreeChoices")[0]);
        ((CheckoutStepView.StepAction) view.last("showThreeChoices")[6]).run();
        assertTrue(stored.get("preferences_order_survey_url").isEmpty());
    }
}
