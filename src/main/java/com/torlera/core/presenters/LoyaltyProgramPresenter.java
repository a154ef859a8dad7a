/*
 * Backs the loyalty program screen. onViewReady sets its texts and shows bonus point items built
 * from the session's login settings, the app locale's language and the default company's
 * currencies. openLoyaltyLogin fetches a login URL on the io scheduler and passes it to the view
 * on the main thread, or shows a generic error. pause() clears and destroy() disposes the pending
 * request.
 */
package com.torlera.core.presenters;

import app.contract.WishListView;

import app.shop2.LoyaltyLoginUrlBuilder;

import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;

import app.tracking.SecureStorage;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.schedulers.Schedulers;

import com.torlera.core.helpers.converters.LoyaltyProgramScoreConverter;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LoyaltyProgramPresenter implements ProductDetailView {
    private static final Logger logger = Logger.getLogger(LoyaltyProgramPresenter.class.getName());

    private final WishListView view;
    private final ShoppingCartService navigator;
    private final ConfigService configStore;
    private final LoginService sessionService;
    private final LoyaltyLoginUrlBuilder loyaltyService;
    private final SecureStorage settingsStore;
    private final LoyaltyProgramScoreConverter bonusPointsConverter;

    private final CompositeDisposable disposables;

    public LoyaltyProgramPresenter(
            WishListView view, ShoppingCartService navigator,
            ConfigService configStore, LoginService sessionService, LoyaltyLoginUrlBuilder loyaltyService,
            SecureStorage settingsStore, LoyaltyProgramScoreConverter bonusPointsConverter) {
        this.view = view;
        this.navigator = navigator;
        this.configStore = configStore;
        this.sessionService = sessionService;
        this.loyaltyService = loyaltyService;
        this.settingsStore = settingsStore;
        this.bonusPointsConverter = bonusPointsConverter;
        disposables = new CompositeDisposable();
    }

    /**
     * Tracks the points-shop opening before loading ends and the URL reaches the view.
     */
    private void showGarneToResult(String redirectUrl) {
        navigator.trackLoyaltyProgramOpenPointsShop();

        view.hideLoading();
        view.showEmptyMessage(redirectUrl);
    }

    /**
     * Logs an empty message when the throwable has none, then replaces loading with a generic
     * error and an OK button.
     */
    private void handleError(Throwable throwable) {
        logger.log(Level.SEVERE, throwable.getMessage() != null ? throwable.getMessage() : "", throwable);

        view.hideLoading();
        view.showStatus(
                LocalizedStrings.translate("mywuerth_error"),
                LocalizedStrings.translate("wuerthapp_error_unknown"),
                LocalizedStrings.translate("STR_OK"));
    }

    /**
     * The please-wait note stays until showGarneToResult or handleError hides loading.
     */
    @Override
    public void openLoyaltyLogin() {
        view.showNote(LocalizedStrings.translate("applications_garneto_please_wait"));

        disposables.add(loyaltyService
                .loadLoginUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(this::showGarneToResult, this::handleError));
    }

    /**
     * Bonus points are built synchronously on the calling thread, unlike the login URL request.
     */
    @Override
    public void onViewReady() {
        view.showMessage(LocalizedStrings.translate("customer_loyalty_program_name"));
        view.showWish(LocalizedStrings.translate("customer_loyalty_program_redeem_button_title"));

        view.showWishes(loadBonusPoints());
    }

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
        navigator.addArticles("LoyaltyProgramScore");
    }

    /**
     * Takes the language part of the stored locale: with nothing stored, "de_DE" gives "de". The
     * value must contain an underscore for substring to succeed. It reads the current login
     * response's settings, so a login must already exist.
     */
    List loadBonusPoints() {
        String localeString = settingsStore.get("preferences_app_locale", "de_DE");

        int keyIndex = localeString.indexOf("_");
        String languageCode = localeString.substring(0, keyIndex);

        ConfigResponse.CompanyConfig companyConfig = configStore.getDefaultCompanyConfig();
        LoginResponse.LoyaltyProgramBonusPoints loyaltyProgramBonusPointsResponse = sessionService.getLoginResponse().getSettings().getCustomerLoyaltyProgramBonusPoints();

        return bonusPointsConverter.buildScoreItems(loyaltyProgramBonusPointsResponse, languageCode, companyConfig.getLoyaltyProgramCurrencies());
    }
}
