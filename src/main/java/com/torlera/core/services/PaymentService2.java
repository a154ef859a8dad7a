/*
 * Builds payment requests and runs them through the RequestExecutor: it lists payment methods for
 * a new order or an existing receipt, and fetches a payment URL for either a cart or a receipt.
 * Both payment-method calls share buildPaymentMethodsRequest, which marks the request cacheable
 * only when a receipt number is given. The cart payment URL request is assembled by
 * buildPaymentUrlRequest and is the only call here that has an error checker. The receipt payment
 * URL call clears getReceiptDetail cache entries before sending.
 */
package com.torlera.core.services;

import app.exception.NoBranchStockException;
import app.exception.ArticleOrderException;
import app.exception.AuthenticationException;
import app.exception.PaymentTypeException;
import app.exception.CouponCheckException;
import app.exception.RequestException;
import app.exception.OgoneUrlException;

import io.reactivex.Observable;

import com.torlera.core.models.services.GetPaymentMethodsRequest;
import com.torlera.core.models.services.GetPaymentMethodsResponse;
import com.torlera.core.models.services.GetPaymentUrlRequest;
import com.torlera.core.models.services.GetPaymentUrlResponse;
import com.torlera.core.models.services.GetReceiptPaymentUrlRequest;
import com.torlera.core.models.services.GetReceiptPaymentUrlResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.helpers.Coupon;
import com.torlera.core.models.services.helpers.OrderArticle;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentService2 implements PaymentService {
    private final RequestExecutor client;

    public PaymentService2(RequestExecutor client) {
        this.client = client;
    }

    /**
     * Copies each cart item into a new OrderArticle, taking its text from getText1. Cost center
     * and cost unit type are copied only when the cost unit is non-null and non-empty, so an item
     * with an empty cost unit sends neither, even if it has a type. Coupon and additionalInfo are
     * set only when present (and, for additionalInfo, non-empty); otherwise the request keeps its
     * defaults. An empty cart produces an empty article list.
     */
    private GetPaymentUrlRequest buildPaymentUrlRequest(String paymentType, String orderType, float orderGrossPrice, List<GetShoppingCartResponse.Item> cart, Coupon coupon, Map<String, Boolean> additionalInfo) {
        GetPaymentUrlRequest request = new GetPaymentUrlRequest();
        request.setPaymentType(paymentType);
        request.setOrderType(orderType);
        request.setTotalOrderGrossPrice(orderGrossPrice);
        List<OrderArticle> orderArticles = new ArrayList<>();
        for (GetShoppingCartResponse.Item item : cart) {
            OrderArticle orderArticle = new OrderArticle();
            orderArticle.setEan(item.getEan());
            orderArticle.setCount(item.getCount());
            orderArticle.setPrice(item.getPrice());
            orderArticle.setCondition(item.getCondition());
            orderArticle.setMediaCode(item.getMediaCode());
            orderArticle.setText(item.getText1());
            if (item.getCostUnit() != null && !item.getCostUnit().isEmpty()) {
                orderArticle.setCostCenter(item.getCostUnit());
                orderArticle.setCostUnitType(item.getCostUnitType());
            }
            orderArticles.add(orderArticle);
        }
        request.setCart(orderArticles);
        if (coupon != null) {
            request.setCoupon(coupon);
        }
        if (additionalInfo != null && !additionalInfo.isEmpty()) {
            request.setAdditionalInfo(additionalInfo);
        }
        return request;
    }

    /**
     * Turns each key into a map entry set to true, e.g. keys [a, b] give {a=true, b=true}. A null
     * list leaves additionalInfo unset, while an empty list sets an empty map. Requests that carry
     * a receiptNo are cacheable; those without one are not. No error checker is attached here.
     */
    private Observable<GetPaymentMethodsResponse> buildPaymentMethodsRequest(List<String> additionalInfoKeys, String receiptNo) {
        GetPaymentMethodsRequest paymentMethodsRequest = new GetPaymentMethodsRequest();
        if (additionalInfoKeys != null) {
            Map<String, Boolean> additionalInfo = new HashMap<>();
            for (String key : additionalInfoKeys) {
                additionalInfo.put(key, true);
            }
            paymentMethodsRequest.setAdditionalInfo(additionalInfo);
        }

        boolean isCacheable = receiptNo != null;
        if (receiptNo != null) {
            paymentMethodsRequest.setReceiptNo(receiptNo);
        }

        return client.observeRequestWithRecovery(new Request<>(GetPaymentMethodsResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getPaymentMethods/{locale}/1.0;sid=")
                .setRequestBody(paymentMethodsRequest)
                .setCacheable(isCacheable)
                .setAuthenticationRequired(true));
    }

    @Override
    public Observable<GetReceiptPaymentUrlResponse> getReceiptPaymentUrl(String receiptNo, String receiptYear, String paymentType) {
        GetReceiptPaymentUrlRequest paymentUrlRequest = new GetReceiptPaymentUrlRequest();
        paymentUrlRequest.setReceiptNo(receiptNo);
        paymentUrlRequest.setReceiptYear(receiptYear);
        paymentUrlRequest.setPaymentType(paymentType);

        // Clearing runs when this method is called, before subscription and regardless of the
        // request's outcome.
        client.clearCacheEntries("getReceiptDetail");
        return client.observeRequestWithRecovery(new Request<>(GetReceiptPaymentUrlResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getReceiptPaymentUrl/{locale}/1.0;sid=")
                .setRequestBody(paymentUrlRequest)
                .setAuthenticationRequired(true));
    }

    @Override
    public Observable<GetPaymentMethodsResponse> getReceiptPaymentMethods(String receiptNo) {
        // Passes no additional-info keys, so the request is cacheable and keyed by the receipt
        // number.
        return buildPaymentMethodsRequest(null, receiptNo);
    }

    @Override
    public Observable<GetPaymentMethodsResponse> getPaymentMethods(List<String> additionalInfoKeys) {
        // Passes no receipt number, so this request is never marked cacheable.
        return buildPaymentMethodsRequest(additionalInfoKeys, null);
    }

    @Override
    public Observable<GetPaymentUrlResponse> getPaymentUrl(String paymentType, String orderType, float orderGrossPrice, List<GetShoppingCartResponse.Item> cart, Coupon coupon, Map<String, Boolean> additionalInfo) {
        GetPaymentUrlRequest request = buildPaymentUrlRequest(paymentType, orderType, orderGrossPrice, cart, coupon, additionalInfo);
        // The URL uses {default_locale}, unlike the {locale} used by the other calls in this
        // class.
        return client.observeRequestWithRecovery(new Request<>(GetPaymentUrlResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getPaymentUrl/{default_locale}/1.0;sid=")
                .setRequestBody(request)
                .setAuthenticationRequired(true)
                .setErrorChecker(new PaymentUrlErrorChecker()));
    }

    /**
     * Accepts both OK and SHOP_ORDER_OK. Each listed error status maps to its own exception, and
     * the coupon exception gets an empty message. Any other status, including null, throws
     * NoBranchStockException.
     */
    public static class PaymentUrlErrorChecker implements Function<GetPaymentUrlResponse, GetPaymentUrlResponse> {
        public GetPaymentUrlResponse checkResponse(GetPaymentUrlResponse paymentUrlResponse) {
            if ("OK".equals(paymentUrlResponse.getStatusCode())) {
                return paymentUrlResponse;
            } else if ("SHOP_ORDER_OK".equals(paymentUrlResponse.getStatusCode())) {
                return paymentUrlResponse;
            } else if ("ERROR_AUTHENTICATION".equals(paymentUrlResponse.getStatusCode())) {
                throw new AuthenticationException();
            } else if ("ERROR_REQUEST".equals(paymentUrlResponse.getStatusCode())) {
                throw new RequestException();
            } else if ("ERROR_PAYMENT_TYPE".equals(paymentUrlResponse.getStatusCode())) {
                throw new PaymentTypeException();
            } else if ("ERROR_ARTICLE".equals(paymentUrlResponse.getStatusCode())) {
                throw new ArticleOrderException();
            } else if ("ERROR_GET_OGONE_URL".equals(paymentUrlResponse.getStatusCode())) {
                throw new OgoneUrlException();
            } else if ("ERROR_COUPON".equals(paymentUrlResponse.getStatusCode())) {
                throw new CouponCheckException("");
            }

            throw new NoBranchStockException();
        }

        @Override
        public GetPaymentUrlResponse apply(GetPaymentUrlResponse paymentUrlResponse) {
            return checkResponse(paymentUrlResponse);
        }
    }
}
