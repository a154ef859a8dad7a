/*
 * Drives a login screen through a CartView2: it shows the fields and remembered values for a
 * LoginType, runs the login as one RxJava chain, and finishes the view once the cart is settled.
 * login sends the request for the type and builds a Login from the service's kept response, which
 * it hands to loginStore.deleteLogin. It then shows success, merges carts after user confirmation
 * when the service reports CART_MERGE_NECESSARY, asks for a language when the company lacks the
 * current one, reloads the cart, and ends with finish or a merge-error dialog. Errors re-enable
 * the inputs and show a hint. destroy releases every running chain through the shared
 * CompositeDisposable.
 */
package com.torlera.core.presenters;

import app.contract.CartView2;
import app.exception.NoBranchStockException;
import app.shop2.LanguageSupportChecker;
import app.shop2.LocaleChanger;
import app.support.FormFields;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.tracking.LoginStore;
import app.tracking.NotificationHelper;
import app.tracking.PreferenceStore;
import app.tracking.SecureStorage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.CompositeDisposable;

import com.torlera.core.models.database.Login;
import com.torlera.core.models.presenters.CartMerge;
import com.torlera.core.models.presenters.LoginType;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.IntershopServiceResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.usecases.CheckLanguageSupportOfCompanyResult;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.LoginOptionDisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.LoginService.CartMergeResult;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingCartService2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

/**
 * Acts as both LoginOptionView and its LoginListener, so one instance receives the screen
 * lifecycle calls and the login actions.
 */
public class LoginPresenter implements LoginOptionView.LoginListener, LoginOptionView {

    /**
     * Shared by all instances. Each showLoginTypeSelection call adds one entry and destroy
     * removes every entry of that instance.
     */
    protected static final List<LoginPresenter> loggedInPresenters = new ArrayList<>();
    private final SecureStorage preferences;
    private final PreferenceStore preferenceStore;
    private final NotificationHelper notificationHelper;
    private final LoginService loginService;
    private final LoginStore loginStore;
    private final ShoppingCartService shoppingCartService;
    private final ConfigService configService;
    private final ShoppingCartService2 cartService;
    private final CartView2 view;
    private final CompositeDisposable disposables;
    /**
     * Delay in milliseconds that resolveCartMerge adds before passing on a result that needs no
     * merge; package-private, so code in this package can change it, for example to 0.
     */
    int timeoutMillis = 1000;

    /**
     * Set by onLoginComplete; the next start refills the remembered fields for loginType and
     * clears the flag.
     */
    private boolean loginTypeChanged;
    /**
     * Null until showLoginTypeSelection runs; rememberLoginFields and showLoginFields treat null
     * like the user-name case.
     */
    private LoginType loginType;
    private final LanguageSupportChecker languageSupportChecker;
    private final LocaleChanger localeChanger;

    /**
     * The SecureStorage argument named preferenceStore becomes the preferences field, and the
     * PreferenceStore argument becomes preferenceStore. The first holds the last login type and
     * the company code; the second holds the remembered field values.
     */
    public LoginPresenter(CartView2 customerLoginView,
                          SecureStorage preferenceStore,
                          PreferenceStore addedItemStore,
                          NotificationHelper notificationHelper,
                          LoginService loginService,
                          LoginStore loginStore,
                          ConfigService configService,
                          ShoppingCartService shoppingCartService, LanguageSupportChecker languageSupportChecker, LocaleChanger localeChanger, ShoppingCartService2 cartService) {
        this.view = customerLoginView;
        this.preferences = preferenceStore;
        this.preferenceStore = addedItemStore;
        this.notificationHelper = notificationHelper;
        this.loginService = loginService;
        this.loginStore = loginStore;
        this.configService = configService;
        this.shoppingCartService = shoppingCartService;
        this.languageSupportChecker = languageSupportChecker;
        this.localeChanger = localeChanger;
        this.cartService = cartService;
        // Once destroy disposes this container, RxJava disposes anything added to it later right
        // away, so a login started after destroy does not run on.
        disposables = new CompositeDisposable();
    }

    /**
     * Resets the screen for one LoginType: inputs on, labels, only that type's fields, an error
     * banner after a failed attempt, the country calling code for MOBILE, then the remembered
     * values.
     */
    @Override
    public void showLoginTypeSelection(boolean loginFailed, LoginType loginType) {
        this.loginType = loginType;
        loggedInPresenters.add(this);
        view.enableInputs();
        view.showTexts(
                LocalizedStrings.translate("login_customer_id"),
                LocalizedStrings.translate("login_partner_id"),
                LocalizedStrings.translate("login_mobile_phone_number"),
                LocalizedStrings.translate("login_user_name"),
                LocalizedStrings.translate("login_password"),
                LocalizedStrings.translate("login_anmelden"));
        showLoginFields(loginType);

        if (loginFailed) {
            view.showBanner(LocalizedStrings.translate("error_login_fail"));
        }

        if (loginType == LoginType.MOBILE) {
            view.showCountryCallingCode(configService.getDefaultCompanyConfig().getCountryCallingCode());
        }

        rememberLoginFields(loginType);
    }

    /**
     * Fills only the slot of the given type from preferenceStore, with an empty-string default,
     * and passes null for the rest. CUSTOMER fills the first two slots from the customer id and
     * user id keys.
     */
    private void rememberLoginFields(LoginType loginType) {
        if (loginType == LoginType.MOBILE) {
            view.showLine(
                    null,
                    null,
                    preferenceStore.get("preferences_mobile_number", ""),
                    null);
        } else if (loginType == LoginType.CUSTOMER) {
            view.showLine(
                    preferenceStore.get("preferences_customer_id", ""),
                    preferenceStore.get("preferences_user_id", ""),
                    null,
                    null);
        } else {
            view.showLine(null, null, null, preferenceStore.get("preferences_user_name", ""));
        }
    }

    /**
     * Inputs disabled here are re-enabled in this chain only by handleLoginError; on success the
     * view finishes instead.
     */
    @Override
    public void login(LoginType loginType, String customerId, String partnerId, String mobileNumberStr, String userName, String userPassword) {
        view.showStatus(LocalizedStrings.translate("login_loading"));
        view.disableInputs();

        // Because buildLoginRequest returns a raw Observable, every stage casts to
        // CartMergeResult. A request that emits anything else raises ClassCastException and ends
        // in handleLoginError. subscribeOn subscribes to the request on the io scheduler. Each
        // observeOn moves back to the main thread before the stages that touch the view:
        // onLoginSucceeded, the language check after the io-scheduled delay of resolveCartMerge,
        // and the final subscriber.
        disposables.add(
                buildLoginRequest(loginType, customerId, partnerId, mobileNumberStr, userName, userPassword)
                        .map(o -> storeLoginUser(mobileNumberStr, userName, (CartMergeResult) o))
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .map(o -> onLoginSucceeded((CartMergeResult) o))
                        .flatMap(o -> resolveCartMerge((CartMergeResult) o))
                        .observeOn(MainThreadScheduler.getInstance())
                        .flatMap(o -> checkCompanyLanguage((CartMergeResult) o))
                        .flatMap(o -> loginWithType(loginType, (CartMergeResult) o))
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(o -> onCartMergeResult((CartMergeResult) o), throwable -> handleLoginError((Throwable) throwable))
        );
    }

    /**
     * Only sets the flag; the fields are refilled on the next start.
     */
    @Override
    public void onLoginComplete() {
        loginTypeChanged = true;
    }

    @Override
    public void showLoginOptions() {
        view.openUrl(configService.getConfigUrl());
    }

    @Override
    public void pause() {
    }

    /**
     * Disposing stops any login chain still running, so its callbacks no longer reach the view.
     */
    @Override
    public void destroy() {
        disposables.dispose();
        loggedInPresenters.removeAll(Collections.singleton(this));
    }

    /**
     * Refreshes what depends on the default company: logo, option list, remembered fields after a
     * completed login, and the registration block. That block shows only when the company has at
     * least one register URL; null or an empty list hides it.
     */
    @Override
    public void start() {
        ConfigResponse.CompanyConfig companyConfig = configService.getDefaultCompanyConfig();
        shoppingCartService.addArticles("Login");

        view.showCompanyLogo(companyConfig.getCompanyID());

        view.showLines(buildLoginOptions());

        if (loginTypeChanged) {
            rememberLoginFields(loginType);
            loginTypeChanged = false;
        }

        List<ConfigResponse.UrlWithLanguage> urlWithLanguages = companyConfig.getRegisterUrls();
        if (urlWithLanguages != null && !urlWithLanguages.isEmpty()) {
            view.showRegistration(
                    LocalizedStrings.translate("register_title"),
                    LocalizedStrings.translate("register_subtitle"),
                    LocalizedStrings.translate("login_help_register_now_title"));
        } else {
            view.hideRegistration();
        }
    }

    /**
     * CUSTOMER turns on the first two flags and MOBILE the third. Any other type, including null,
     * turns on the fourth; rememberLoginFields fills the matching showLine slots.
     */
    void showLoginFields(LoginType loginType) {
        if (loginType == LoginType.MOBILE) {
            view.showLoginFields(false, false, true, false);
        } else if (loginType == LoginType.CUSTOMER) {
            view.showLoginFields(true, true, false, false);
        } else {
            view.showLoginFields(false, false, false, true);
        }
    }

    /**
     * The list always starts with the management title and ends with forgot password. The company
     * item sits between them only when more than one company is supported, so 2 companies give 3
     * items and 1 gives 2. A webshop URL that java.net.URL cannot parse leaves that item without a
     * description, but it is still added.
     */
    private List buildLoginOptions() {
        List<LoginOptionDisplayItem> loginOptionDisplayItems = new ArrayList<>();

        LoginOptionDisplayItem title = new LoginOptionDisplayItem();
        title.setTitle(LocalizedStrings.translate("STR_LoginManagement_Title"));
        loginOptionDisplayItems.add(title);

        if(configService.getConfig().getSupportedCompanies().size() > 1) {
            LoginOptionDisplayItem selectCompanyItem = new LoginOptionDisplayItem();
            String selectCompany = LocalizedStrings.translate("select_company_title");
            selectCompanyItem.setTitle(selectCompany);
            try {
                String host = new URL(configService.getDefaultCompanyConfig().getWebshopUrl()).getHost();
                selectCompanyItem.setDescription(host);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            loginOptionDisplayItems.add(selectCompanyItem);
        }

        LoginOptionDisplayItem forgotPasswordItem = new LoginOptionDisplayItem();
        forgotPasswordItem.setTitle(LocalizedStrings.translate("STR_login_help_forgot_password"));
        loginOptionDisplayItems.add(forgotPasswordItem);

        return loginOptionDisplayItems;
    }

    /**
     * Matches the item by comparing its title with freshly translated strings, the same keys
     * buildLoginOptions uses. An item with any other title does nothing, and a null title throws
     * NullPointerException.
     */
    @Override
    public void showLoginOption(LoginOptionDisplayItem loginOptionDisplayItem) {
        String title = loginOptionDisplayItem.getTitle();

        if (title.equals(LocalizedStrings.translate("STR_LoginManagement_Title"))) {
            view.clearCart();
        } else if (title.equals(LocalizedStrings.translate("select_company_title"))) {
            view.setEmptyState(true);
        } else if (title.equals(LocalizedStrings.translate("STR_login_help_forgot_password"))) {
            view.showSuccess();
        }
    }

    /**
     * NoBranchStockException gets its own hint, and every other error, including a cast failure in
     * the chain, gets error_login.
     */
    private void handleLoginError(Throwable throwable) {
        throwable.printStackTrace();
        view.enableInputs();
        view.showRetry();

        if (throwable instanceof NoBranchStockException) {
            view.showHint(LocalizedStrings.translate("wuerthapp_error_unknown"));
        } else {
            view.showHint(LocalizedStrings.translate("error_login"));
        }
    }

    /**
     * Finishes the view in both cases; after a failed merge, only once the error dialog's callback
     * runs.
     */
    private void onCartMergeResult(CartMergeResult mergeResult) {
        if (mergeResult == CartMergeResult.CART_MERGE_FAILED) {
            view.showDialog(
                    LocalizedStrings.translate("cart_merge_error_title"),
                    LocalizedStrings.translate("cart_merge_error_message"),
                    view::finish);
        } else {
            view.finish();
        }
    }

    /**
     * CUSTOMER sends customer and partner id through createAccount, and MOBILE sends the number
     * through login. Any other type, including null, sends the user name through changePassword.
     * Each call passes the password and a tag naming the identifier kind.
     */
    private Observable buildLoginRequest(LoginType loginType, String customerId, String partnerId, String mobileNumberStr, String userName, String userPassword) {
        Observable loginRequest;
        if (loginType == LoginType.CUSTOMER) {
            loginRequest = loginService.createAccount(customerId, partnerId, userPassword, "customernumber");
        } else if (loginType == LoginType.MOBILE) {
            loginRequest = loginService.login(mobileNumberStr, userPassword, "mobilenumber");
        } else {
            loginRequest = loginService.changePassword(userName, userPassword, "username");
        }
        return loginRequest;
    }

    /**
     * Reads the response the login service kept rather than the stream value, which works because
     * map runs only after the request emitted. A null response or user throws
     * NullPointerException, which reaches handleLoginError. Mobile number and user name are set
     * only when non-null, and the merge result passes through unchanged.
     */
    private CartMergeResult storeLoginUser(String mobileNumberStr, String userName, CartMergeResult mergeResult) {
        LoginResponse loginResponse = loginService.getLoginResponse();

        Login loginObject = new Login();
        loginObject.setSalutation(loginResponse.getUser().getSalutation());
        loginObject.setCustomerId(loginResponse.getUser().getCustomerID());
        loginObject.setPartnerId(loginResponse.getUser().getUserID());
        loginObject.setFirstName(loginResponse.getUser().getFirstName());
        loginObject.setLastName(loginResponse.getUser().getLastName());
        loginObject.setCustomerName(FormFields.findFieldValue(loginResponse.getCustomer().getAddress(), "Name1"));

        if (mobileNumberStr != null) {
            loginObject.setMobileNumber(mobileNumberStr);
        }
        if (userName != null) {
            loginObject.setUserName(userName);
        }

        loginStore.deleteLogin(loginObject);
        return mergeResult;
    }

    /**
     * Runs on the main thread; a side step that shows success and passes the result on.
     */
    private CartMergeResult onLoginSucceeded(CartMergeResult mergeResult) {
        view.showRetry();
        view.showLoginSuccess(LocalizedStrings.translate("STR_Login_Succeed_Title"));
        return mergeResult;
    }

    /**
     * Only CART_MERGE_NECESSARY starts a merge: prices from getPrices, then the cart from
     * refreshCart, joined into a CartMerge and shown for confirmation. Any other result, such as
     * CART_MERGE_FAILED, goes on unchanged after timeoutMillis on the io scheduler, 1000 ms by
     * default.
     */
    private Observable resolveCartMerge(CartMergeResult mergeResult) {
        if (mergeResult == CartMergeResult.CART_MERGE_NECESSARY) {
            return cartService.getPrices()
                    .flatMap(o -> fetchCartForMerge((GetShoppingCartResponse) o))
                    .observeOn(MainThreadScheduler.getInstance())
                    .flatMap(o -> mergeCartObservable((CartMerge) o));
        } else {
            return Observable.just(mergeResult)
                    .delay(timeoutMillis, TimeUnit.MILLISECONDS, Schedulers.io());
        }
    }

    private ObservableSource mergeCartObservable(CartMerge cartMerge) {
        return Observable.create(emitter -> mergeCart(cartMerge, emitter));
    }

    /**
     * Nothing is emitted until the view calls the confirm callback, so the login chain waits on
     * the user.
     */
    private void mergeCart(CartMerge cartMerge, ObservableEmitter emitter) {
        view.confirmMerge(
                cartMerge,
                () -> completeMerge(emitter));
    }

    /**
     * Stores loginType.name() under preferences_last_login_type, which
     * LoginTypePresenter.getLastLoginType reads back. It then waits for loadCart and re-emits the
     * merge result, ignoring the cart response.
     */
    private ObservableSource loginWithType(LoginType loginType, CartMergeResult mergeResult) {
        shoppingCartService.showEmptyCart();
        notificationHelper.requestNotificationPermission("LoginNotification", this::onLoginNotification);
        preferences.put("preferences_last_login_type", loginType.name());

        return shoppingCartService.loadCart(false)
                .map(o -> passLoginResult(mergeResult, (IntershopServiceResponse) o));
    }

    private static CartMergeResult passLoginResult(CartMergeResult mergeResult, IntershopServiceResponse intershopServiceResponse) {
        return mergeResult;
    }

    /**
     * Cancels the notification only when the callback reports true.
     */
    private void onLoginNotification(boolean loginSuccessfull) {
        if (loginSuccessfull) {
            notificationHelper.cancelNotification("LoginNotification");
        }
    }

    /**
     * Uses the stored company code, defaulting to "1401". Observable.just runs
     * checkLanguageSupport at once when this stage runs, not on subscription.
     */
    private Observable checkCompanyLanguage(CartMergeResult mergeResult) {
        String companyCode = preferences.get("preferences_company_code", "1401");
        return Observable.just(languageSupportChecker.checkLanguageSupport(companyCode))
                .flatMap(o -> checkLanguageSupport(mergeResult, companyCode, o));
    }

    /**
     * A supported current language passes the result straight on; otherwise the user picks one of
     * the supported languages first.
     */
    private ObservableSource checkLanguageSupport(CartMergeResult mergeResult, String companyCode, CheckLanguageSupportOfCompanyResult checkLanguageSupportOfCompanyResult) {
        if (checkLanguageSupportOfCompanyResult.isCurrentLanguageSupported()) {
            return Observable.just(mergeResult);
        } else {
            return Observable.just(checkLanguageSupportOfCompanyResult.getSupportedLanguages())
                    .flatMap(o -> chooseCompanyLanguage(companyCode, mergeResult, o));
        }
    }

    private ObservableSource chooseCompanyLanguage(String companyCode, CartMergeResult mergeResult, List<DisplayItem> supportedLanguages) {
        return Observable.create(emitter -> showCompanySelection(supportedLanguages, companyCode, mergeResult, emitter));
    }

    private void showCompanySelection(List<DisplayItem> supportedLanguages, String companyCode, CartMergeResult mergeResult, ObservableEmitter emitter) {
        view.showLanguageSelection(supportedLanguages, companyCode,
                LocalizedStrings.translate("company_selection_available_language"),
                LocalizedStrings.translate("STR_Cancel"),
                (languageCode, selectedCompany) -> selectCompanyAndContinue(emitter, mergeResult, languageCode, selectedCompany));
    }

    /**
     * The locale changes before the result is emitted. Emission is skipped if the chain was
     * disposed meanwhile, for example by destroy.
     */
    private void selectCompanyAndContinue(ObservableEmitter emitter, CartMergeResult mergeResult, String languageCode, String selectedCompany) {
        localeChanger.changeLocale(languageCode, selectedCompany);
        view.showEmpty();
        if (!emitter.isDisposed()) {
            emitter.onNext(mergeResult);
        }
    }

    /**
     * SUCCESSFUL replaces the CART_MERGE_NECESSARY that led here, and onComplete lets the outer
     * flatMap finish this inner source.
     */
    private static void completeMerge(ObservableEmitter emitter) {
        emitter.onNext(CartMergeResult.SUCCESSFUL);
        emitter.onComplete();
    }

    /**
     * intershopCart is the price response from getPrices and the mapped value is the refreshed
     * cart; both go into one CartMerge.
     */
    private ObservableSource fetchCartForMerge(GetShoppingCartResponse intershopCart) {
        return cartService.refreshCart()
                .map(o -> createCartMerge(intershopCart, (GetShoppingCartResponse) o));
    }

    private static CartMerge createCartMerge(GetShoppingCartResponse intershopCart, GetShoppingCartResponse webappCart) {
        return new CartMerge(intershopCart, webappCart);
    }
}
