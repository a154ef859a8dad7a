/*
 * Migrates stored credentials and a stored cart into the current login and cart services, and
 * moves that data in and out of URI query strings. importFromUri decodes a URI's query into a
 * MigrationData and writes it to the two stores, which runMigration later reads back. runMigration
 * re-adds each stored cart item, saves the default shop locale, hands the analytics settings to
 * trackingService, then logs in or creates an account when a password is stored. appendQueryParams
 * builds the reverse query string from the same store keys. The Rx subscriptions made along the
 * way are all kept in one CompositeDisposable.
 */
package app.support;

import app.shop.UrlUtils;
import app.tracking.CartContract;
import app.tracking.LoginStore;
import app.tracking.PreferenceStore;
import app.tracking.SecureStorage;

import com.google.gson.Gson;
import com.torlera.core.helpers.converters.CartToItemConverter;
import com.torlera.core.models.database.Cart;
import com.torlera.core.models.database.Login;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ShoppingCartService2;
import com.torlera.core.services.LoginService;

import java.util.Objects;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AppMigration {
    private static final Logger LOGGER = Logger.getLogger(AppMigration.class.getName());

    /**
     * Despite the types, secureStore holds the credential keys (customer, partner, mobile,
     * password), while preferences holds the cart JSON, default locale and company code.
     */
    private final SecureStorage preferences;
    private final PreferenceStore secureStore;
    private final ShoppingCartService2 cartService;
    private final LoginService loginService;
    private final LoginStore sessionService;
    private final ConfigService configService;
    private final CartContract trackingService;
    private final CartToItemConverter cartConverter;
    /**
     * Holds every subscription made by runMigration; nothing in this class disposes or clears it.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;

    public AppMigration(SecureStorage preferences,
                        PreferenceStore secureStore,
                        ShoppingCartService2 cartService,
                        LoginService loginService,
                        LoginStore sessionService,
                        ConfigService configService,
                        CartContract trackingService,
                        CartToItemConverter cartConverter
    ) {
        this.preferences = preferences;
        this.secureStore = secureStore;
        this.cartService = cartService;
        this.loginService = loginService;
        this.sessionService = sessionService;
        this.configService = configService;
        this.trackingService = trackingService;
        this.cartConverter = cartConverter;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * A stored customer number selects account creation with the partner number; otherwise the
     * mobile number is used for a plain login. Both calls are tagged with the source string
     * "migration".
     */
    private io.reactivex.Observable migrateLogin(String customerNo, String partnerNo, String mobileNo, String password) {
        if (customerNo != null) {
            return loginService.createAccount(customerNo, partnerNo, password, "migration");
        } else {
            return loginService.login(mobileNo, password, "migration");
        }
    }

    /**
     * The listener's onUpdate is called once on each of the three login paths: after success in
     * performLogin, after failure in printError, or directly when no password is stored.
     */
    public void runMigration(UpdateListener listener) {
        String customerNo = secureStore.get("preferences_customer_id", null);
        String partnerNo = secureStore.get("preferences_user_id", null);
        String mobileNo = secureStore.get("preferences_mobile_number", null);
        String password = secureStore.get("preferences_password", null);
        String json = preferences.get("preferences_current_cart", null);

        // Gson returns null for a null or empty string, so an absent cart key skips the item loop
        // below.
        Cart[] cart = new Gson().fromJson(json, Cart[].class);
        if (cart != null) {
            if (cart.length > 0) {
                for (Cart cartItem : cart) {
                    // Each item is converted and added on its own subscription; the Boolean result
                    // is discarded and errors are only printed, so one failed item does not stop
                    // the others or the login.
                    disposables.add(cartService.addItem(cartConverter.toItem(cartItem), "migration", null)
                            .subscribe(value -> ignoreResult((Boolean) value), error -> ((Throwable) error).printStackTrace()));
                }
            }
        }

        // The default shop locale is saved on every run, whether or not any credentials were
        // stored.
        ConfigResponse.CompanyConfig config = configService.getDefaultCompanyConfig();
        preferences.put("preferences_default_locale", config.getDefaultShopLocale());

        trackingService.showMessage(config.getPiwikUrl(), config.getPiwikSiteId());

        // The login runs on the Rx io scheduler and its result is delivered on
        // MainThreadScheduler, so performLogin and the listener callback both run on that thread.
        if (password != null) {
            disposables.add(migrateLogin(customerNo, partnerNo, mobileNo, password).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(MainThreadScheduler.getInstance()).subscribe(result -> performLogin(customerNo, partnerNo, mobileNo, listener, (LoginService.CartMergeResult) result),
                    error -> printError(listener, (Throwable) error)));
        } else {
            listener.onUpdate();
        }
    }

    /**
     * The name fields come from SessionState's stored login response, not from the result
     * argument, so that response must already be set when this runs.
     */
    private void performLogin(String customerNo, String partnerNo, String mobileNo, UpdateListener listener, LoginService.CartMergeResult result) {
        LoginResponse response = SessionState.getLoginResponse();

        Login login = new Login();
        login.setSalutation(response.getUser().getSalutation());
        login.setFirstName(response.getUser().getFirstName());
        login.setLastName(response.getUser().getLastName());

        // Customer and partner IDs are copied only on the account-creation path, where the
        // customer number was present.
        if (customerNo != null) {
            login.setCustomerId(customerNo);
            login.setPartnerId(partnerNo);
        }

        if (mobileNo != null) {
            login.setMobileNumber(mobileNo);
        }

        // The assembled Login is handed to sessionService.deleteLogin before the listener is told
        // the migration finished.
        sessionService.deleteLogin(login);

        listener.onUpdate();
    }

    /**
     * Error path of the login: prints the stack trace and still completes the migration through
     * onUpdate.
     */
    private static void printError(UpdateListener listener, Throwable error) {
        error.printStackTrace();
        listener.onUpdate();
    }

    /**
     * Receives each cart addItem result; the value is deliberately dropped.
     */
    private static void ignoreResult(Boolean value) {
    }

    /**
     * Writes to the same keys that runMigration and appendQueryParams read, so an import followed
     * by runMigration replays the imported credentials and cart.
     */
    public void importFromUri(URI uri) {
        storePreferences(parseMigrationData(uri));
    }

    private MigrationData parseMigrationData(URI uri) {
        // The four credential values are read from the raw query and decoded by UrlUtils, so
        // encoded characters such as "&" or "+" inside a value survive.
        String customerNo = UrlUtils.getDecodedQueryValue(uri.getRawQuery(), "customer");
        String partnerNo = UrlUtils.getDecodedQueryValue(uri.getRawQuery(), "partner");
        String mobileNo = UrlUtils.getDecodedQueryValue(uri.getRawQuery(), "mobile");
        String password = UrlUtils.getDecodedQueryValue(uri.getRawQuery(), "password");
        // Company code and cart come from uri.getQuery(), which is already percent-decoded once by
        // URI.
        String companyCode = UrlUtils.getQueryValue(uri.getQuery(), "companycode");

        // The cart JSON is decoded a second time with URLDecoder, so the cart parameter is
        // expected to be double-encoded.
        String cartJson = UrlUtils.getQueryValue(uri.getQuery(), "cart");
        if (cartJson != null) {
            try {
                cartJson = URLDecoder.decode(cartJson, StandardCharsets.UTF_8.name());
            } catch (UnsupportedEncodingException e) {
                LOGGER.log(Level.SEVERE, e.toString(), e);
                // UTF-8 is always supported by Java, so this catch exists only because the checked
                // exception must be handled; it would leave an empty cart.
                cartJson = "";
            }
        } else {
            // The cart JSON is never null, only empty, which lets storePreferences call length()
            // on it without a null check.
            cartJson = "";
        }

        return new MigrationData()
                .withCustomerNo(customerNo)
                .withPartnerNo(partnerNo)
                .withMobileNo(mobileNo)
                .withPassword(password)
                .withCompanyCode(companyCode)
                .withCartJson(cartJson);
    }

    /**
     * An absent credential leaves any value already in the store unchanged instead of clearing it.
     */
    private void storePreferences(MigrationData data) {
        if (data.getCustomerNo() != null) {
            secureStore.put("preferences_customer_id", data.getCustomerNo());
        }
        if (data.getPartnerNo() != null) {
            secureStore.put("preferences_user_id", data.getPartnerNo());
        }
        if (data.getMobileNo() != null) {
            secureStore.put("preferences_mobile_number", data.getMobileNo());
        }
        if (data.getPassword() != null) {
            secureStore.put("preferences_password", data.getPassword());
        }

        // The company code is written even when it is null, so an import without "companycode"
        // overwrites the previous value.
        preferences.put("preferences_company_code", data.getCompanyCode());

        // An empty cart string keeps the previously stored cart.
        if (data.getCartJson().length() > 0) {
            preferences.put("preferences_current_cart", data.getCartJson());
        }
    }

    /**
     * Appends the stored values as "key=value&" pairs in the order customer, mobile, partner,
     * password, companycode. Example: only customer "A B" stored gives url + "?customer=A+B&",
     * since URLEncoder turns a space into "+". With nothing stored the result is url + "?".
     */
    public String appendQueryParams(String url) {
        String query = "?";
        String encoding = StandardCharsets.UTF_8.name();
        try {
            String buffer;

            // The empty default treats a missing key and an empty stored value alike; both are
            // skipped.
            buffer = secureStore.get("preferences_customer_id", "");
            if (!"".equals(buffer)) {
                query += "customer=" + URLEncoder.encode(buffer, encoding) + "&";
            }
            buffer = secureStore.get("preferences_mobile_number", "");
            if (!"".equals(buffer)) {
                query += "mobile=" + URLEncoder.encode(buffer, encoding) + "&";
            }
            buffer = secureStore.get("preferences_user_id", "");
            if (!"".equals(buffer)) {
                query += "partner=" + URLEncoder.encode(buffer, encoding) + "&";
            }
            buffer = secureStore.get("preferences_password", "");
            if (!"".equals(buffer)) {
                query += "password=" + URLEncoder.encode(buffer, encoding) + "&";
            }
            buffer = preferences.get("preferences_company_code", "");
            if (!"".equals(buffer)) {
                query += "companycode=" + URLEncoder.encode(buffer, encoding) + "&";
            }
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure the pairs built so far are still appended below.
            e.printStackTrace();
        }

        try {
            url += query;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * Mutable holder passed from parseMigrationData to storePreferences; each with method sets one
     * field and returns this, so calls chain.
     */
    public static class MigrationData {
        private String customerNo;
        private String partnerNo;
        private String mobileNo;
        private String password;
        private String companyCode;
        private String cartJson;

        public String getCartJson() {
            return cartJson;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public String getCustomerNo() {
            return customerNo;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getPartnerNo() {
            return partnerNo;
        }

        /**
         * Two instances are equal when all six fields match, nulls included; hashCode below uses
         * the same fields.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            MigrationData that = (MigrationData) o;
            return Objects.equals(customerNo, that.customerNo) &&
                    Objects.equals(partnerNo, that.partnerNo) &&
                    Objects.equals(mobileNo, that.mobileNo) &&
                    Objects.equals(password, that.password) &&
                    Objects.equals(companyCode, that.companyCode) &&
                    Objects.equals(cartJson, that.cartJson);
        }

        public String getPassword() {
            return password;
        }

        public MigrationData withCartJson(String cartJson) {
            this.cartJson = cartJson;
            return this;
        }

        public MigrationData withCompanyCode(String companyCode) {
            this.companyCode = companyCode;
            return this;
        }

        @Override
        public int hashCode() {
            return Objects.hash(
                    customerNo,
                    partnerNo,
                    mobileNo,
                    password,
                    companyCode,
                    cartJson
            );
        }

        public MigrationData withCustomerNo(String customerNo) {
            this.customerNo = customerNo;
            return this;
        }

        public MigrationData withMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
            return this;
        }

        public MigrationData withPartnerNo(String partnerNo) {
            this.partnerNo = partnerNo;
            return this;
        }

        public MigrationData withPassword(String password) {
            this.password = password;
            return this;
        }

        @Override
        public String toString() {
            return "AppMigrationData{" +
                    "customerNo='" + customerNo + '\'' +
                    ", partnerNo='" + partnerNo + '\'' +
                    ", mobileNo='" + mobileNo + '\'' +
                    ", password='" + password + '\'' +
                    ", companyCode='" + companyCode + '\'' +
                    ", cartJson='" + cartJson + '\'' +
                    '}';
        }
    }
}
