/*
 * Fills a transfer order request from the stored branch, the company config, the login data, the
 * cart items and the Scan & Go preference values. It then runs an Rx chain: fetch store info if
 * the branch needs it, derive the order reason from the store's operation mode, submit, clear the
 * stored order values, and send tracking data. The request object is built once and shared along
 * the chain, and submitOrder mutates it just before sending. A failure in any step is mapped to an
 * error result by handleTransferError.
 */
package app.shop2;

import app.exception.TransferOrderException;
import app.support.FendeMexTotals;

import app.tracking.BranchStore;
import app.tracking.FendeMexCartStore;
import app.tracking.SecureStorage;

import app.shop.NameFormatter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.google.common.base.Optional;
import com.torlera.core.helpers.converters.CouponItemConverter;
import com.torlera.core.helpers.converters.FendeMexTransferOrderConverter;
import com.torlera.core.models.database.Branch;
import com.torlera.core.models.presenters.TransferFendeMexOrderTrackingData;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.fendemex.FendeMexGetStoreInfoResponse;
import com.torlera.core.models.services.fendemex.FendeMexTransferOrderRequest;
import com.torlera.core.models.services.fendemex.FendeMexTransferOrderResponse;
import com.torlera.core.models.usecases.TransferFendeMexOrderResult;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.FendeMexService;
import com.torlera.core.services.ShoppingCartService;

import java.util.List;

/**
 * Submits the Scan & Go cart as a transfer order, then clears the stored order state and tracks
 * the outcome. Every outcome, including failure, is returned as a TransferFendeMexOrderResult.
 */
public class FendeMexTransferOrderService {
    private final FendeMexService orderService;
    private final FendeMexTransferOrderConverter articleConverter;
    private final CouponItemConverter couponConverter;
    private final BranchStore branchRepository;
    private final ConfigService configStore;
    private final LoginService loginService;
    private final SecureStorage preferences;
    private final ShoppingCartService trackingService;
    private final FendeMexTotals couponCalculator;
    private final FendeMexCartStore fendeMexCart;

    public FendeMexTransferOrderService(ShoppingCartService trackingService, BranchStore branchRepository, ConfigService configStore, LoginService loginService,
                                         FendeMexService orderService, FendeMexCartStore fendeMexCart, FendeMexTotals couponCalculator, SecureStorage preferences, FendeMexTransferOrderConverter articleConverter, CouponItemConverter couponConverter) {
        this.trackingService = trackingService;
        this.branchRepository = branchRepository;
        this.configStore = configStore;
        this.loginService = loginService;
        this.orderService = orderService;
        this.fendeMexCart = fendeMexCart;
        this.couponCalculator = couponCalculator;
        this.preferences = preferences;
        this.articleConverter = articleConverter;
        this.couponConverter = couponConverter;
    }

    /**
     * Every input is read and the request is filled when this method is called, not on
     * subscription. Subscribing twice therefore reuses the same request, token and cart snapshot.
     */
    public Observable<TransferFendeMexOrderResult> transferOrder(String plant) {
        FendeMexTransferOrderRequest transferOrderRequest = new FendeMexTransferOrderRequest();
        Branch branch = branchRepository.getBranch(plant);
        ConfigResponse.CompanyConfig companyConfig = configStore.getDefaultCompanyConfig();
        LoginResponse loginData = loginService.getLoginResponse();
        List items = fendeMexCart.getItems();
        // Missing preference values default to the empty string, so an unset cost center or order
        // number is sent as "".
        String costCenter = preferences.get("preferences_scan_and_go_cost_center", "");
        String orderNumber = preferences.get("preferences_scan_and_go_order_number", "");
        String coupon = preferences.get("preferences_scan_and_go_coupon", "");
        String couponObject = preferences.get("preferences_scan_and_go_coupon_object", "");
        // The coupon-adjusted total is used only for tracking after success; it is not put on the
        // request.
        double total = couponCalculator.sumTotalWithCoupon(items, coupon, couponObject);
        List couponItems = couponConverter.toCouponItems(coupon, couponObject);
        List requestArticles = articleConverter.convert(items, plant);
        String partnerNumber = loginData.getUser().getUserID();

        transferOrderRequest.setOrderHeader("Scan & Go");
        transferOrderRequest.setPurchaseOrderType("24/7");
        transferOrderRequest.setUniqueKey(preferences.get("preferences_scan_and_go_order_token", ""));
        transferOrderRequest.setCustomerNumber(loginData.getUser().getCustomerID());
        transferOrderRequest.setCompanyNumber(companyConfig.getCompanyID());
        transferOrderRequest.setOrderType("ZTA");
        transferOrderRequest.setSalesOffice(plant);
        transferOrderRequest.setBName(buildCustomerName(loginData.getUser()));
        transferOrderRequest.setCostCenter(costCenter);
        transferOrderRequest.setOrderNumber(orderNumber);
        transferOrderRequest.setCoupon(coupon);
        transferOrderRequest.setCouponItems(couponItems);
        transferOrderRequest.setPartnerNumber(partnerNumber);
        transferOrderRequest.setArticles(requestArticles);

        // Preferences are cleared only after the submit succeeds, so a failed submit leaves the
        // token, coupon and cost center stored. Tracking runs after clearing and reads values
        // already copied into the request. Errors from the store info fetch, the submit, clearing
        // or tracking all end in handleTransferError.
        return fetchStoreInfo(branch.isWuerth24(), plant)
                .flatMap(storeInfo -> submitOrder(transferOrderRequest, storeInfo))
                .map(r -> finishOrder(r))
                .map(r -> trackSuccessfulOrder(transferOrderRequest, total, r))
                .onErrorResumeNext((io.reactivex.functions.Function) throwable -> handleTransferError(plant, (Throwable) throwable));
    }

    /**
     * Joins the formatted salutation, first name and last name with single spaces; a null first or
     * last name appears as the text "null".
     */
    String buildCustomerName(LoginResponse.User user) {
        String salutation = NameFormatter.getSalutation(user.getSalutation());
        return salutation + " " + user.getFirstName() + " " + user.getLastName();
    }

    /**
     * Unlike BranchInfoLoader, an error from the store info call is not swallowed here, so it
     * fails the transfer and is reported as an error result.
     */
    Observable<Optional<FendeMexGetStoreInfoResponse>> fetchStoreInfo(boolean wuerth24, String plant) {
        if (wuerth24) {
            return orderService.addCartItem(plant).map(response -> Optional.of(response));
        } else  {
            return Observable.just(Optional.absent());
        }
    }

    /**
     * Sets the order reason on the shared request right before submitting, based on the store info
     * emitted for this subscription.
     */
    private ObservableSource<FendeMexTransferOrderResponse> submitOrder(FendeMexTransferOrderRequest request, Optional<FendeMexGetStoreInfoResponse> storeInfo) {
        String orderReason = resolveOrderReason(storeInfo);
        request.setOrderReason(orderReason);

        return orderService.submitTransferOrder(request);
    }

    /**
     * Without store info the reason is "558", the same as any operation mode other than NIGHT.
     */
    String resolveOrderReason(Optional<FendeMexGetStoreInfoResponse> storeInfo) {
        if (storeInfo.isPresent()) {
            String operationMode = storeInfo.get().getOperationMode();
            return orderReasonForMode(operationMode);
        } else {
            return "558";
        }
    }

    /**
     * The constant-first equals is null-safe. A null or unknown mode such as "DAY" yields "558",
     * and only exactly "NIGHT" yields "554".
     */
    String orderReasonForMode(String operationMode) {
        if ("NIGHT".equals(operationMode)) {
            return "554";
        } else {
            return "558";
        }
    }

    private FendeMexTransferOrderResponse finishOrder(FendeMexTransferOrderResponse response) {
        clearPreferences();
        fendeMexCart.isEmpty();
        return response;
    }

    /**
     * Writes empty strings instead of removing keys. Because transferOrder also defaults missing
     * values to "", an unset value and a cleared one read the same. The cost unit type key is
     * cleared too, though this class never reads it.
     */
    void clearPreferences() {
        preferences.put("preferences_scan_and_go_order_token", "");
        preferences.put("preferences_scan_and_go_coupon", "");
        preferences.put("preferences_scan_and_go_coupon_object", "");
        preferences.put("preferences_scan_and_go_cost_center", "");
        preferences.put("preferences_scan_and_go_cost_unit_type", "");
        preferences.put("preferences_scan_and_go_order_number", "");
    }

    /**
     * Tracking runs before the SUCCESS result is built, so an exception thrown by tracking reaches
     * handleTransferError and yields ERROR_UNKNOWN even though the order was already submitted.
     */
    private TransferFendeMexOrderResult trackSuccessfulOrder(FendeMexTransferOrderRequest transferOrderRequest, double total, FendeMexTransferOrderResponse response) {
        trackingService.trackFendeMexTransferOrder(buildTrackingData(transferOrderRequest, response, total));
        return new TransferFendeMexOrderResult(TransferFendeMexOrderResult.ResultType.SUCCESS);
    }

     /**
      * Takes the plant, coupon and articles from the request that was sent, and the order number
      * from the server response.
      */
     TransferFendeMexOrderTrackingData buildTrackingData(FendeMexTransferOrderRequest request, FendeMexTransferOrderResponse response, double total) {
        return new TransferFendeMexOrderTrackingData()
                .setPlant(request.getSalesOffice())
                .setSumValue(total)
                .setOrderNumber(response.getOrderNumber())
                .setCoupon(request.getCoupon())
                .setArticles(request.getArticles());
    }

    /**
     * Only a TransferOrderException passes its message on to tracking and into the result. Any
     * other throwable is tracked with an empty error text and returned as ERROR_UNKNOWN without a
     * message.
     */
    private ObservableSource<TransferFendeMexOrderResult> handleTransferError(String plant, Throwable throwable) {
        if (throwable instanceof TransferOrderException) {
            String orderError = throwable.getMessage();
            trackingService.trackFendeMexTransferOrderFail(plant, orderError);
            return Observable.just(new TransferFendeMexOrderResult(TransferFendeMexOrderResult.ResultType.ERROR_TRANSFER_ORDER, orderError));
        } else {
            trackingService.trackFendeMexTransferOrderFail(plant, "");
            return Observable.just(new TransferFendeMexOrderResult(TransferFendeMexOrderResult.ResultType.ERROR_UNKNOWN));
        }
    }
}
