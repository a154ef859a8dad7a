/*
 * Places shop orders and cancels orders through authenticated calls to the createShopOrder and
 * cancelOrder endpoints. Each public submit method forwards to one shared request builder and sets
 * the delivery variant fields it fixes, such as the delivery option string, the same day and buy
 * box flags, and whether a branch, shipping address or delivery date is passed. The built request
 * goes through sendCreateShopOrder, which attaches CreateShopOrderErrorChecker and then clears the
 * cached approval or order history overview according to the request's delivery option. The two
 * nested checkers map server status codes to specific exceptions and let only success codes pass.
 */
package com.torlera.core.services;

import app.exception.ArticleOrderException;
import app.exception.AuthenticationException;
import app.exception.BudgetException;
import app.exception.CouponCheckException;
import app.exception.CouponException;
import app.exception.CustomerOrderNumberException;
import app.exception.ErpException;
import app.exception.ErrorLists;
import app.exception.NoBranchStockException;
import app.exception.NotSupportedException;
import app.exception.OrderLimitException;
import app.exception.OrderNotAllowedException;
import app.exception.OrderNotCancelableException;
import app.exception.OrderRetrievalException;
import app.exception.PaymentPendingException;
import app.exception.PlisValidationException;
import app.exception.PriceException;
import app.exception.StockValidationException;

import io.reactivex.Observable;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.CancelOrderRequest;
import com.torlera.core.models.services.CancelOrderResponse;
import com.torlera.core.models.services.CreateShopOrderRequest;
import com.torlera.core.models.services.CreateShopOrderResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

import java.util.List;

public class ShopOrderService implements OrderSubmitService {

    /**
     * The only collaborator; it sends both request types and owns the cache entries cleared after
     * an order is placed.
     */
    private final RequestExecutor restClient;

    public ShopOrderService(final RequestExecutor restClient) {
        this.restClient = restClient;
    }

    /**
     * Copies caller values into a new request, setting most optional fields only when they carry a
     * value so that absent values stay unset in the request. The boolean flags, the delivery
     * option, the delivery date and the CAC coupon flag are always written, even when null.
     */
    private CreateShopOrderRequest buildCreateShopOrderRequest(final String token,
                                                               final Platform platform,
                                                               final String email,
                                                               final String orderText,
                                                               final String costUnitNumber,
                                                               final String costUnitType,
                                                               final String customerOrderNumber,
                                                               final List shippingAddress,
                                                               final boolean sameDay,
                                                               final boolean buyBox,
                                                               final Branch clickAndCollectBranch,
                                                               final String phone,
                                                               final String paymentType,
                                                               final String orderIdentifier,
                                                               final String redirectUrl,
                                                               final String departmentName,
                                                               final String departmentPlant,
                                                               final String deliveryOption,
                                                               final String deliveryDate,
                                                               final boolean ignoreCacCoupon,
                                                               final String routeId) {
        final CreateShopOrderRequest request = new CreateShopOrderRequest();

        request.setOrderToken(token);
        // Only Platform.IOS maps to 1; every other value, including null, maps to 2.
        request.setOs(platform == Platform.IOS ? 1 : 2);
        // Null and empty strings are treated alike and leave the field unset; the same rule
        // applies to order text, customer order number, phone, order identifier and route id.
        if (email != null && !email.isEmpty()) {
            request.setEmail(email);
        }
        if (orderText != null && !orderText.isEmpty()) {
            request.setOrderText(orderText);
        }
        // The cost unit type is written only together with a non-empty cost unit number, so a type
        // given alone is dropped.
        if ((costUnitNumber != null && !costUnitNumber.isEmpty())) {
            request.setCostCenter(costUnitNumber);
            request.setCostUnitType(costUnitType);
        }
        if ((customerOrderNumber != null && !customerOrderNumber.isEmpty())) {
            request.setCustomerOrderNumber(customerOrderNumber);
        }
        // An empty address list is skipped just like null.
        if ((shippingAddress != null && !shippingAddress.isEmpty())) {
            request.setOptShippingAddress(shippingAddress);
        }
        // Always written, so false is sent explicitly for every variant except
        // submitOrderWithDeliveryList.
        request.setSameDayDelivery(sameDay);
        request.setBuyBox(buyBox);
        // Only the branch's plant is sent, not the whole branch.
        if ((clickAndCollectBranch != null)) {
            request.setBranch(clickAndCollectBranch.getPlant());
        }
        if (phone != null && !phone.isEmpty()) {
            request.setPhone(phone);
        }
        // Unlike the other strings, an empty payment type is still sent; only null and
        // "paymentTypeInvoice" are skipped.
        if (paymentType != null && !"paymentTypeInvoice".equals(paymentType)) {
            request.setPaymentType(paymentType);
        }
        // The order identifier is sent as the payment type addition selection value.
        if (orderIdentifier != null && !orderIdentifier.isEmpty()) {
            request.setPaymentTypeAdditionSelectionValue(orderIdentifier);
        }
        // This checks the payment type, not the URL, for invoice: a redirect URL is kept when the
        // payment type is null and dropped for invoice even if non-empty.
        if (redirectUrl != null && !"paymentTypeInvoice".equals(paymentType)) {
            request.setResponseUrl(redirectUrl);
        }
        // A non-null department name, even an empty one, creates an unloading point, and the plant
        // is copied into it as given, possibly null.
        if (departmentName != null) {
            final CreateShopOrderRequest.UnloadingPoint unloadingPoint = new CreateShopOrderRequest.UnloadingPoint();
            unloadingPoint.setName(departmentName);
            unloadingPoint.setReceivingPoint(departmentPlant);
            request.setUnloadingPoint(unloadingPoint);
        }

        if (routeId != null && !routeId.isEmpty()) {
            request.setRouteId(routeId);
        }

        // Written unconditionally because handleOrderResponse reads the delivery option afterwards
        // to decide which cache to clear.
        request.setDeliveryOption(deliveryOption);
        request.setDeliveryDate(deliveryDate);

        request.setIgnoreCacCoupon(ignoreCacCoupon);

        return request;
    }

    /**
     * Authentication is required and no caching is set, so each subscription places a new order.
     */
    private Observable sendCreateShopOrder(final CreateShopOrderRequest request) {
        // The error checker rejects non-success status codes before the map step, and the map step
        // only runs for responses that are emitted.
        return restClient.observeRequestWithRecovery(
                new Request<>(CreateShopOrderResponse.class)
                        .setUrl("https://{domain}/EXT-REST-API/{company}/createShopOrder/{locale}/1.0;sid=")
                        .setRequestBody(request)
                        .setAuthenticationRequired(true)
                        .setErrorChecker(new CreateShopOrderErrorChecker()))
                .map(response -> handleOrderResponse(request, (CreateShopOrderResponse) response));
    }

    /**
     * Receives the original request because the response alone does not say which overview is now
     * out of date.
     */
    private CreateShopOrderResponse handleOrderResponse(CreateShopOrderRequest request, CreateShopOrderResponse response) {
        // Only these two approval options clear the approval overview; every other option,
        // including null, clears the order history overview. For example,
        // submitOrderWithBranchList sends "BRANCH_OFFICE" and so clears order history.
        if ("DEFAULT_APPROVAL".equals(request.getDeliveryOption()) ||
                "CAC_APPROVAL".equals(request.getDeliveryOption())) {
            restClient.clearCacheEntries("getApprovalOrdersOverview");
        } else {
            restClient.clearCacheEntries("getOrderHistoryOverview");
        }
        return response;
    }

    /**
     * Address delivery: no branch, both flags false, and the CAC coupon is not ignored.
     */
    @Override
    public Observable submitOrderToAddress(final String token,
                                           final Platform platform,
                                           final String email,
                                           final String orderText,
                                           final String costUnitNumber,
                                           final String costUnitType,
                                           final String customerOrderNumber,
                                           final List shippingAddress,
                                           final String phone,
                                           final String paymentType,
                                           final String orderIdentifier,
                                           final String redirectUrl,
                                           final String departmentName,
                                           final String departmentPlant,
                                           final String deliveryOption,
                                           final String deliveryDate,
                                           final String routeId) {
        // Delivery option and date come from the caller, so a caller passing an approval option
        // clears the approval overview instead of history.
        return sendCreateShopOrder(buildCreateShopOrderRequest(token, platform, email, orderText, costUnitNumber,
                costUnitType, customerOrderNumber, shippingAddress, false, false, null, phone, paymentType,
                orderIdentifier, redirectUrl, departmentName, departmentPlant, deliveryOption, deliveryDate, false,
                routeId));
    }

    /**
     * Branch pickup: no shipping address and a null delivery date, while the caller decides both
     * the delivery option and whether to ignore the CAC coupon.
     */
    @Override
    public Observable submitOrderToBranch(final String token,
                                          final Platform platform,
                                          final String email,
                                          final String orderText,
                                          final String costUnitNumber,
                                          final String costUnitType,
                                          final Branch clickAndCollectBranch,
                                          final String deliveryOption,
                                          final String phone,
                                          final String customerOrderNumber,
                                          final String paymentType,
                                          final String orderIdentifier,
                                          final String redirectUrl,
                                          final String departmentName,
                                          final String departmentPlant,
                                          final boolean ignoreCacCoupon,
                                          final String routeId) {

        // This is the only variant that forwards the caller's ignoreCacCoupon; every other variant
        // passes false.
        return sendCreateShopOrder(buildCreateShopOrderRequest(token, platform, email, orderText, costUnitNumber,
                costUnitType, customerOrderNumber, null, false, false, clickAndCollectBranch, phone, paymentType,
                orderIdentifier, redirectUrl, departmentName, departmentPlant, deliveryOption, null, ignoreCacCoupon, routeId));
    }

    /**
     * Branch list: both a branch and a shipping address are passed, the caller supplies the
     * delivery date, and the option is fixed.
     */
    @Override
    public Observable submitOrderWithBranchList(final String token,
                                                final Platform platform,
                                                final String email,
                                                final String orderText,
                                                final String costUnitNumber,
                                                final String costUnitType,
                                                final Branch clickAndCollectBranch,
                                                final List shippingAddress,
                                                final String phone,
                                                final String customerOrderNumber,
                                                final String paymentType,
                                                final String orderIdentifier,
                                                final String redirectUrl,
                                                final String departmentName,
                                                final String departmentPlant,
                                                final String deliveryDate,
                                                final String routeId) {
        // The fixed "BRANCH_OFFICE" option means the order history overview is cleared afterwards.
        return sendCreateShopOrder(buildCreateShopOrderRequest(token, platform, email, orderText, costUnitNumber,
                costUnitType, customerOrderNumber, shippingAddress, false, false, clickAndCollectBranch, phone,
                paymentType, orderIdentifier, redirectUrl, departmentName, departmentPlant,
                "BRANCH_OFFICE",
                deliveryDate, false, routeId));
    }

    /**
     * Delivery list: the only variant that sets same day delivery to true, with option "SADA" and
     * no delivery date.
     */
    @Override
    public Observable submitOrderWithDeliveryList(final String token,
                                                  final Platform platform,
                                                  final String email,
                                                  final String orderText,
                                                  final String costUnitNumber,
                                                  final String costUnitType,
                                                  final Branch clickAndCollectBranch,
                                                  final String phone,
                                                  final String customerOrderNumber,
                                                  final List shippingAddress,
                                                  final String paymentType,
                                                  final String orderIdentifier,
                                                  final String redirectUrl,
                                                  final String departmentName,
                                                  final String departmentPlant,
                                                  final String routeId) {
        // The ninth argument is sameDay, so true here is what distinguishes this variant.
        return sendCreateShopOrder(buildCreateShopOrderRequest(token, platform, email, orderText, costUnitNumber,
                costUnitType, customerOrderNumber, shippingAddress, true, false, clickAndCollectBranch, phone,
                paymentType,
                orderIdentifier, redirectUrl, departmentName, departmentPlant, "SADA", null, false,
                routeId));
    }

    /**
     * Sends a cancelOrder request with the order and basket UUIDs, despite the method's name.
     */
    @Override
    public Observable getOrderStatus(final String orderToken, final String basketToken) {
        final CancelOrderRequest request = new CancelOrderRequest();

        request.setOrderUuid(orderToken);
        request.setBasketUuid(basketToken);

        // Authenticated and not cacheable; unlike order placement, no overview cache is cleared
        // afterwards.
        return restClient.observeRequestWithRecovery(
                new Request<>(CancelOrderResponse.class)
                        .setUrl("https://{domain}/EXT-REST-API/{company}/cancelOrder/{locale}/1.0;sid=")
                        .setRequestBody(request)
                        .setAuthenticationRequired(true)
                        .setErrorChecker(new CancelOrderErrorChecker()));
    }

    /**
     * No delivery: the only variant that sets buy box to true, with option "BuyBox", no shipping
     * address and no delivery date.
     */
    @Override
    public Observable submitOrderWithoutDelivery(final String token,
                                                 final Platform platform,
                                                 final String email,
                                                 final String orderText,
                                                 final String costUnitNumber,
                                                 final String costUnitType,
                                                 final Branch clickAndCollectBranch,
                                                 final String phone,
                                                 final String customerOrderNumber,
                                                 final String paymentType,
                                                 final String orderIdentifier,
                                                 final String redirectUrl,
                                                 final String departmentName,
                                                 final String departmentPlant,
                                                 final String routeId) {
        // The tenth argument is buyBox, so true here marks this variant.
        return sendCreateShopOrder(buildCreateShopOrderRequest(token, platform, email, orderText, costUnitNumber,
                costUnitType, customerOrderNumber, null, false, true, clickAndCollectBranch, phone, paymentType,
                orderIdentifier, redirectUrl, departmentName, departmentPlant, "BuyBox", null, false,
                routeId));
    }

    /**
     * Maps each status code of a create shop order response either to success or to one exception
     * type, checked in a fixed order.
     */
    public static class CreateShopOrderErrorChecker implements Function {

        public CreateShopOrderResponse validate(CreateShopOrderResponse data) {
            // Two codes count as success: "OK" and "SHOP_ORDER_OK".
            if ("OK".equals(data.getStatusCode())) {
                return data;
            } else if ("SHOP_ORDER_OK".equals(data.getStatusCode())) {
                return data;
            } else if ("RUNNING".equals(data.getStatusCode())) {
                throw new PaymentPendingException();
            } else if ("ERROR_AUTHENTICATION".equals(data.getStatusCode())) {
                throw new AuthenticationException();
            } else if ("ERROR_REQUEST".equals(data.getStatusCode())) {
                throw new ErpException(data.getStatusMessage());
            } else if ("ERROR_ERP".equals(data.getStatusCode())) {
                throw new ErpException(data.getStatusMessage());
            } else if ("ERROR_NO_ORDER_RIGHTS".equals(data.getStatusCode())) {
                throw new OrderNotAllowedException();
            } else if ("ERROR_ARTICLE".equals(data.getStatusCode())) {
                throw new ArticleOrderException();
            } else if ("ERROR_CONNECTION".equals(data.getStatusCode())) {
                throw new ErpException(data.getStatusMessage());
            } else if ("ERROR_COUPON".equals(data.getStatusCode())) {
                throw new CouponCheckException();
            } else if ("ERROR_COUPONS_VALIDATION".equals(data.getStatusCode())) {
                throw new CouponException();
            } else if ("ERROR_PRICE_IN_BASKET_VALIDATION".equals(data.getStatusCode())) {
                throw new PriceException();
            } else if ("ERROR_STOCK_VALIDATION".equals(data.getStatusCode())) {
                throw new StockValidationException();
            } else if ("ERROR_ORDERING_LIMITS_VALIDATION".equals(data.getStatusCode())) {
                throw new OrderLimitException();
            } else if ("ERROR_ALL_PLIS_VALIDATION".equals(data.getStatusCode())) {
                throw new PlisValidationException(data.getStatusMessage());
            } else if ("ERROR_COST_UNIT_VALIDATION".equals(data.getStatusCode())) {
                throw new ErrorLists();
            } else if ("ERROR_OWN_ORDER_NUMBERS_VALIDATION".equals(data.getStatusCode())) {
                throw new CustomerOrderNumberException();
            } else if ("ERROR_AVAILABILITY_VALIDATION".equals(data.getStatusCode())) {
                throw new StockValidationException();
            } else if ("ERROR_BUDGET_VALIDATION".equals(data.getStatusCode())) {
                throw new BudgetException();
            } else {
                // Unknown or null status codes end as NoBranchStockException.
                throw new NoBranchStockException();
            }
        }

        /**
         * Casts blindly, so only CreateShopOrderResponse bodies may be passed.
         */
        @Override
        public Object apply(Object data) {
            return validate((CreateShopOrderResponse) data);
        }
    }

    /**
     * Validates cancelOrder responses; unknown or null status codes end as NoBranchStockException,
     * the same as in the create order checker.
     */
    public static class CancelOrderErrorChecker implements Function {

        public CancelOrderResponse validate(CancelOrderResponse data) {
            // "ERROR_RETRIEVING_ORDER_BY_BASKETID" passes like "OK", while the similar
            // "ERROR_RETRIEVING_ORDER" throws below.
            if ("OK".equals(data.getStatusCode()) || "ERROR_RETRIEVING_ORDER_BY_BASKETID".equals(data.getStatusCode())) {
                return data;
            } else if ("ERROR_AUTHENTICATION".equals(data.getStatusCode())) {
                throw new AuthenticationException();
            } else if ("ERROR_NOT_CANCELABLE".equals(data.getStatusCode())) {
                throw new OrderNotCancelableException();
            } else if ("ERROR_RETRIEVING_ORDER".equals(data.getStatusCode())) {
                throw new OrderRetrievalException();
            } else if ("NOT_SUPPORTED".equals(data.getStatusCode())) {
                throw new NotSupportedException();
            } else {
                throw new NoBranchStockException();
            }
        }

        /**
         * The cast ties this checker to CancelOrderResponse bodies.
         */
        @Override
        public Object apply(Object data) {
            return validate((CancelOrderResponse) data);
        }
    }
}
