/*
 * Builds requests for the self service branch endpoints and one authorization endpoint, hands each
 * to the shared RequestExecutor and returns its Observable without subscribing. The override names
 * do not describe the calls, so each method's comment says what is actually sent. Customer and
 * partner numbers come from the logged-in session, and company code and locale come from stored
 * preferences. Numbers sent to the status and transfer order endpoints are zero padded to ten
 * characters. Several requests attach a nested checker that turns an unsuccessful response body
 * into a specific exception, and clearCart drops cache entries under the key that matches the
 * store info path addCartItem caches.
 */
package com.torlera.core.services;

import app.exception.CouponCheckException;
import app.exception.NoBranchStockException;
import app.exception.ProductNotFoundException;
import app.exception.TransferOrderException;

import app.support.LayoutCoordinates;

import app.tracking.SecureStorage;

import io.reactivex.Observable;

import com.torlera.core.helpers.converters.FendeMexCouponArticleConverter;
import com.torlera.core.models.presenters.BranchWithInfo;
import com.torlera.core.models.services.CheckFendeMexAuthorizationResponse;
import com.torlera.core.models.services.IntershopServiceRequest;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.helpers.Request;
import com.torlera.core.models.services.fendemex.FendeMexCheckCouponRequest;
import com.torlera.core.models.services.fendemex.FendeMexCheckCouponResponse;
import com.torlera.core.models.services.fendemex.FendeMexGetArticleDataRequest;
import com.torlera.core.models.services.fendemex.FendeMexGetArticleDataResponse;
import com.torlera.core.models.services.fendemex.FendeMexGetServicesRequest;
import com.torlera.core.models.services.fendemex.FendeMexGetServicesResponse;
import com.torlera.core.models.services.fendemex.FendeMexGetStoreInfoResponse;
import com.torlera.core.models.services.fendemex.FendeMexSetStatusRequest;
import com.torlera.core.models.services.fendemex.FendeMexTransferOrderRequest;
import com.torlera.core.models.services.fendemex.FendeMexTransferOrderResponse;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Scan and go requests against the self service branch endpoints.
 */
public class FendeMexService2 implements FendeMexService {

    /**
     * Executes every request built here and owns the response cache that clearCart prunes.
     */
    private final RequestExecutor restClient;
    /**
     * Read on each call rather than cached, so requests always use the currently logged-in user; a
     * missing login response or user fails when the method is called, before any Observable
     * exists.
     */
    private final LoginService session;
    /**
     * Source of company code and app locale, each read with a fallback of "1401" and "en_US".
     */
    private final SecureStorage preferences;
    /**
     * Turns the caller's items into coupon check articles for createTransferOrder.
     */
    private final FendeMexCouponArticleConverter converter;

    public FendeMexService2(final RequestExecutor restClient,
                             final LoginService userSession,
                             final SecureStorage preferences,
                             final FendeMexCouponArticleConverter converter) {
        this.restClient = restClient;
        this.session = userSession;
        this.preferences = preferences;
        this.converter = converter;
    }

    /**
     * Left-pads to ten characters by taking the unused tail of ten zeros: "12345" has length 5,
     * substring(5) gives "00000", and the result is "0000012345". A value of exactly ten
     * characters is returned unchanged, so padding twice is harmless. Longer input makes substring
     * throw StringIndexOutOfBoundsException, and null input throws NullPointerException.
     */
    private String padNumber(String paddee) {
        return "0000000000".substring(paddee.length()) + paddee;
    }

    /**
     * Drops the cached store info responses.
     */
    @Override
    public void clearCart() {
        // "GetStoreInfo" is the path segment of the cacheable request built in addCartItem.
        restClient.clearCacheEntries("GetStoreInfo");
    }

    /**
     * Fetches the article data for the given EAN.
     *
     * @param id String
     * @return Observable<FendeMexGetArticleDataResponse>
     */
    @Override
    public Observable removeCartItem(final String id) {
        // Evaluated eagerly, so a null login response fails here rather than inside the
        // Observable.
        final String customerNumber = session.getLoginResponse().getUser().getCustomerID();
        // The company code travels in the body as the article's company number, while the
        // {company} placeholder in the URL is left for the executor.
        final String companyCode = preferences.get("preferences_company_code", "1401");
        final String language = preferences.get("preferences_app_locale", "en_US");

        final FendeMexGetArticleDataRequest requestBody = new FendeMexGetArticleDataRequest();
        requestBody.setEAN(id);

        requestBody.setCompanyNumberArticle(companyCode);

        requestBody.setLanguage(language);

        requestBody.setCustomerNumber(customerNumber);

        // Cacheable, so repeated scans of one EAN can be answered from cache; ArticleDataChecker
        // rejects a body with no article number as ProductNotFoundException.
        final Request<FendeMexGetArticleDataResponse> request = new Request<>(FendeMexGetArticleDataResponse.class)
                .setUrl("https://{domainFendeMex}/selfServiceBranch/ArticleData/{company}")
                .setHeaders(LayoutCoordinates.getHeaders())
                .setCacheable(true)
                .setRequestBody(requestBody)
                .setErrorChecker(new ArticleDataChecker());
        return restClient.observeRequestWithRecovery(request);

    }

    /**
     * Fetches the services of the current customer.
     *
     * @return Observable<FendeMexGetServicesResponse>
     */
    @Override
    public Observable getCart() {
        // Only the customer number is sent, unpadded, unlike the status and transfer order
        // requests.
        final String customerNumber = session.getLoginResponse().getUser().getCustomerID();

        final FendeMexGetServicesRequest requestBody = new FendeMexGetServicesRequest();

        requestBody.setCustomerNumber(customerNumber);

        // No error checker is attached, so any parsed body is passed through to subscribers.
        final Request<FendeMexGetServicesResponse> request = new Request<>(FendeMexGetServicesResponse.class)
                .setUrl("https://{domainFendeMex}/selfServiceBranch/GetServices/{company}")
                .setHeaders(LayoutCoordinates.getHeaders())
                .setCacheable(true)
                .setRequestBody(requestBody);
        return restClient.observeRequestWithRecovery(request);

    }

    /**
     * Fetches the store info of the given plant.
     *
     * @return Observable<FendeMexGetStoreInfoResponse>
     */
    @Override
    public Observable addCartItem(String id) {
        // The plant id is spliced into the path with a plain replace and no encoding, and this is
        // the one request here sent as GET with no body.
        final Request<FendeMexGetStoreInfoResponse> request =
                new Request<>(FendeMexGetStoreInfoResponse.class)
                        .setRequestMethod("GET")
                        .setUrl("https://{domainFendeMex}/selfServiceBranch/GetStoreInfo/{plantId}".replace("{plantId}", id))
                        .setHeaders(LayoutCoordinates.getHeaders())
                        .setCacheable(true);
        return restClient.observeRequestWithRecovery(request);
    }

    /**
     * Sets the status for the given sales office.
     *
     * @param id       String
     * @param quantity String
     * @return Observable<String>
     */
    @Override
    public Observable updateCartItemQuantity(final String id, final String quantity) {
        // Both identifiers come from the same user object: the customer ID becomes the customer
        // number and the user ID becomes the partner number.
        final LoginResponse.User user = session.getLoginResponse().getUser();
        final String customerNumber = user.getCustomerID();
        final String partnerNumber = user.getUserID();

        final FendeMexSetStatusRequest requestBody = new FendeMexSetStatusRequest();
        // Both numbers are padded to ten characters, so each must be non-null and no longer than
        // ten.
        requestBody.setCustomerNumber(padNumber(customerNumber));
        requestBody.setPartnerNumber(padNumber(partnerNumber));

        // The id argument is sent as the sales office and quantity as the status string,
        // unchanged.
        requestBody.setSalesOffice(id);
        requestBody.setStatus(quantity);

        // Typed as String with no error checker and no caching, so the raw response text is
        // emitted as is.
        final Request<String> request = new Request<>(String.class)
                .setUrl("https://{domainFendeMex}/selfServiceBranch/SetStatus")
                .setHeaders(LayoutCoordinates.getHeaders())
                .setRequestBody(requestBody);
        return restClient.observeRequestWithRecovery(request);
    }

    /**
     * Sends the transfer order with a padded customer number.
     *
     * @param order FendeMexTransferOrderRequest
     * @return Observable<FendeMexTransferOrderResponse>
     */
    @Override
    public Observable submitTransferOrder(final FendeMexTransferOrderRequest order) {
        // Mutates the caller's order object in place; a null customer number is left null instead
        // of being padded.
        if (order.getCustomerNumber() != null) {
            order.setCustomerNumber(padNumber(order.getCustomerNumber()));
        }
        // Not cacheable, so each subscription can submit a new order; TransferOrderChecker decides
        // whether the body counts as success.
        final Request<FendeMexTransferOrderResponse> request =
                new Request<>(FendeMexTransferOrderResponse.class)
                        .setUrl("https://{domainFendeMex}/selfServiceBranch/Order/{company}")
                        .setHeaders(LayoutCoordinates.getHeaders())
                        .setRequestBody(order)
                        .setErrorChecker(new TransferOrderChecker());
        return restClient.observeRequestWithRecovery(request);
    }

    /**
     * Checks the coupon against the given articles of the branch.
     *
     * @param branch BranchWithInfo
     * @param coupon String
     * @param items  List
     * @return Observable<FendeMexCheckCouponResponse>
     */
    @Override
    public Observable createTransferOrder(final BranchWithInfo branch, final String coupon, final List items) {
        // The full company code is sent here, while the locale is reduced below to its language
        // part.
        final String companyCode = preferences.get("preferences_company_code", "1401");
        final String customerNumber = session.getLoginResponse().getUser().getCustomerID();
        // Keeps only the part before the first underscore and upper-cases it: "de_DE" becomes
        // "DE", and the default "en_US" becomes "EN".
        final String language = preferences.get("preferences_app_locale", "en_US").split("_")[0].toUpperCase();

        // order reason depends on the store's operation mode
        String orderReasonCode = "DAY".equals(branch.getStoreInfo().getOperationMode()) ? "558" : "554";
        // The branch plant serves both as the request's sales office and as the converter's input,
        // so the articles and the header always name the same office.
        String salesOffice = branch.getBranch().getPlant();

        final FendeMexCheckCouponRequest requestBody = new FendeMexCheckCouponRequest();
        requestBody.setCompanyNumber(companyCode);

        requestBody.setCustomerNumber(customerNumber);

        requestBody.setOrderType("ZTA");
        requestBody.setOrderReason(orderReasonCode);
        requestBody.setSalesOffice(salesOffice);

        requestBody.setLanguage(language);

        requestBody.setCoupon(coupon);
        requestBody.setArticles(converter.buildCheckCouponArticles(items, salesOffice));

        // Not cacheable, so every check reaches the server; CheckCouponChecker runs on the parsed
        // body.
        final Request<FendeMexCheckCouponResponse> request = new Request<>(FendeMexCheckCouponResponse.class)
                .setUrl("https://{domainFendeMex}/selfServiceBranch/CheckCoupon/{company}")
                .setHeaders(LayoutCoordinates.getHeaders())
                .setRequestBody(requestBody)
                .setErrorChecker(new CheckCouponChecker());
        return restClient.observeRequestWithRecovery(request);
    }

    /**
     * Checks whether the user is authorized for scan and go.
     */
    @Override
    public Observable getTransferOrders() {
        // The only request here that needs authentication and uses the {domain} and {locale}
        // placeholders; its body is an empty IntershopServiceRequest, and the result is cacheable.
        final Request<CheckFendeMexAuthorizationResponse> request =
                new Request<>(CheckFendeMexAuthorizationResponse.class)
                        .setUrl("https://{domain}/EXT-REST-API/{company}/checkFendeMexAuthorization/{locale}/1.0;sid=")
                        .setAuthenticationRequired(true)
                        .setCacheable(true)
                        .setRequestBody(new IntershopServiceRequest())
                        .setErrorChecker(new AuthorizationResponseChecker());

        return restClient.observeRequestWithRecovery(request);
    }

    /**
     * Passes the body only when its status code is exactly "OK"; any other value, including null,
     * becomes NoBranchStockException.
     */
    static class AuthorizationResponseChecker implements Function {
        public CheckFendeMexAuthorizationResponse validate(CheckFendeMexAuthorizationResponse data) {
            if ("OK".equals(data.getStatusCode())) {
                return data;
            } else {
                throw new NoBranchStockException();
            }
        }

        /**
         * Casts blindly, so it must only receive CheckFendeMexAuthorizationResponse objects or it
         * throws ClassCastException.
         */
        @Override
        public Object apply(Object o) {
            return validate((CheckFendeMexAuthorizationResponse) o);
        }
    }

    /**
     * A null article number is the only failure case; an empty string passes.
     */
    static class ArticleDataChecker implements Function {
        public FendeMexGetArticleDataResponse validate(FendeMexGetArticleDataResponse data) {
            if (data.getArticleNumber() == null) {
                throw new ProductNotFoundException();
            }
            return data;
        }

        /**
         * The cast ties this checker to FendeMexGetArticleDataResponse bodies.
         */
        @Override
        public Object apply(Object o) {
            return validate((FendeMexGetArticleDataResponse) o);
        }
    }

    /**
     * Decides in three steps: a non-empty order number means success, whatever errors are listed.
     */
    static class TransferOrderChecker implements Function {
        public FendeMexTransferOrderResponse validate(FendeMexTransferOrderResponse data) {
            if (data.getOrderNumber() != null && !data.getOrderNumber().isEmpty()) {
                return data;
            } else if (data.getErrors() != null && !data.getErrors().isEmpty()) {
                for (FendeMexTransferOrderResponse.Error error : data.getErrors()) {
                    if (!"I".equals(error.getTYPE())) {
                        // The thrown message is always taken from the first error in the list,
                        // whichever entry triggered the throw.
                        throw new TransferOrderException(data.getErrors().get(0).getMESSAGE());
                    }
                }
                // Reached when every listed error has TYPE "I", so the body passes even without an
                // order number.
                return data;
            } else {
                // No order number and no errors also passes, so subscribers must handle a body
                // without an order number.
                return data;
            }
        }

        /**
         * The cast ties this checker to FendeMexTransferOrderResponse bodies.
         */
        @Override
        public Object apply(Object data) {
            return validate((FendeMexTransferOrderResponse) data);
        }
    }

    /**
     * Errors take precedence over items: a body with both errors and items still throws.
     */
    static class CheckCouponChecker implements Function {
        public FendeMexCheckCouponResponse validate(FendeMexCheckCouponResponse data) {
            if ((data.getErrors() != null && !data.getErrors().isEmpty())) {
                // The exception carries only the first error's message.
                throw new CouponCheckException(data.getErrors().get(0).getMessage());
            } else if (data.getItems() == null || data.getItems().isEmpty()) {
                throw new NoBranchStockException();
            } else {
                return data;
            }
        }

        /**
         * The cast ties this checker to FendeMexCheckCouponResponse bodies.
         */
        @Override
        public Object apply(Object data) {
            return validate((FendeMexCheckCouponResponse) data);
        }
    }
}
