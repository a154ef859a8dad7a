/*
 * Tests how ShopOrderService fills CreateShopOrderRequest for each submit variant and turns
 * response statuses into typed errors. Executor replaces the network path: it keeps the last
 * Request, emits the configured response and applies the request's own error checker through map.
 * It also records the cache signatures the service asks to clear. Each test sets
 * executor.response, calls the service, and then reads the captured body through sentOrder or
 * checks the observer's outcome.
 */
package com.torlera.core.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.exception.ErpException;
import app.exception.NoBranchStockException;
import app.exception.OrderNotCancelableException;
import app.exception.PaymentPendingException;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.CancelOrderResponse;
import com.torlera.core.models.services.CreateShopOrderRequest;
import com.torlera.core.models.services.CreateShopOrderResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ShopOrderServiceTest {

    /**
     * Nulls go to the super constructor because the two overridden methods are the only ones the
     * service reaches here, and neither needs storage or transport.
     */
    static class Executor extends RequestExecutor {
        final List<String> cleared = new ArrayList<>();
        Object response;
        Request request;

        Executor() {
            super(null, null);
        }

        @Override
        public Observable observeRequestWithRecovery(Request request) {
            this.request = request;
            Observable result = Observable.just(response);
            // A checker that throws inside map becomes onError, which is how status codes turn
            // into typed exceptions in these tests.
            return request.getErrorChecker() == null ? result : result.map(request.getErrorChecker());
        }

        /**
         * Records signatures instead of clearing anything, so tests can check which overview was
         * invalidated.
         */
        @Override
        public void clearCacheEntries(String signature) {
            cleared.add(signature);
        }
    }

    private final Executor executor = new Executor();
    private final ShopOrderService service = new ShopOrderService(executor);

    private static CreateShopOrderResponse orderResponse(String status, String message) {
        CreateShopOrderResponse response = new CreateShopOrderResponse();
        response.setStatusCode(status);
        response.setStatusMessage(message);
        return response;
    }

    private CreateShopOrderRequest sentOrder() {
        // Only valid after a submit call; before that, request is null and this throws.
        return (CreateShopOrderRequest) executor.request.getRequestBody();
    }

    @Test
    public void pickupOrderSendsOnlyFilledFieldsAndSkipsInvoicePayment() {
        executor.response = orderResponse("OK", null);
        // Branch pickup with Platform.IOS: empty strings such as email and cost centre are sent as
        // null, and invoice payment drops both the payment type and the return URL.
        service.submitOrderToBranch("T1", OrderSubmitService.Platform.IOS, "", "note", "", "KST",
                new Branch().setPlant("P7"), "CAC", "", "PO-1", "paymentTypeInvoice", "", "https://return",
                null, null, true, "").test().assertComplete();

        CreateShopOrderRequest order = sentOrder();
        assertEquals("T1", order.getOrderToken());
        // IOS maps to os 1; the null platform used in the next test gives 2.
        assertEquals(1, order.getOs());
        assertNull(order.getEmail());
        assertEquals("note", order.getOrderText());
        assertNull(order.getCostCenter());
        assertNull(order.getCostUnitType());
        assertEquals("P7", order.getBranch());
        assertEquals("CAC", order.getDeliveryOption());
        assertEquals("PO-1", order.getCustomerOrderNumber());
        assertNull(order.getPaymentType());
        assertNull(order.getResponseUrl());
        assertNull(order.getUnloadingPoint());
        assertNull(order.getRouteId());
        // The flag passed in the second-to-last argument sets ignoreCacCoupon; a branch order is
        // never same-day.
        assertTrue(order.isIgnoreCacCoupon());
        assertFalse(order.isSameDayDelivery());
    }

    @Test
    public void deliveryVariantsFixTheirOwnOptionAndFlags() {
        executor.response = orderResponse("OK", null);
        // The delivery-list variant fixes option SADA and the same-day flag, keeps credit-card
        // payment with its return URL, and builds an unloading point even from an empty name plus
        // route R1.
        service.submitOrderWithDeliveryList("T", null, null, null, "C1", "KST", null, null, null,
                Collections.singletonList("addr"), "paymentTypeCreditCard", null, "https://return", "", "R1", null).test();
        CreateShopOrderRequest sameDay = sentOrder();
        assertEquals(2, sameDay.getOs());
        assertTrue(sameDay.isSameDayDelivery());
        assertEquals("SADA", sameDay.getDeliveryOption());
        assertEquals("C1", sameDay.getCostCenter());
        assertEquals("KST", sameDay.getCostUnitType());
        assertEquals("paymentTypeCreditCard", sameDay.getPaymentType());
        assertEquals("https://return", sameDay.getResponseUrl());
        assertEquals("", sameDay.getUnloadingPoint().getName());
        assertEquals("R1", sameDay.getUnloadingPoint().getReceivingPoint());

        // Ordering without delivery marks BuyBox and sets no delivery date.
        service.submitOrderWithoutDelivery("T", null, null, null, null, null, null, null, null, null, null, null,
                null, null, null).test();
        assertTrue(sentOrder().isBuyBox());
        assertEquals("BuyBox", sentOrder().getDeliveryOption());
        assertNull(sentOrder().getDeliveryDate());

        // The branch-list variant fixes BRANCH_OFFICE, passes the given delivery date through
        // unchanged and does not set BuyBox.
        service.submitOrderWithBranchList("T", null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, "2026-12-24", null).test();
        assertEquals("BRANCH_OFFICE", sentOrder().getDeliveryOption());
        assertEquals("2026-12-24", sentOrder().getDeliveryDate());
        assertFalse(sentOrder().isBuyBox());
    }

    @Test
    public void acceptedOrderClearsTheOverviewItWillShowUp() {
        // SHOP_ORDER_OK with CAC_APPROVAL clears only the approval orders overview; with DEFAULT,
        // only the order history overview is cleared.
        executor.response = orderResponse("SHOP_ORDER_OK", null);
        service.submitOrderToAddress("T", null, null, null, null, null, null, null, null, null, null, null, null,
                null, "CAC_APPROVAL", null, null).test().assertComplete();
        assertEquals(Collections.singletonList("getApprovalOrdersOverview"), executor.cleared);

        executor.cleared.clear();
        service.submitOrderToAddress("T", null, null, null, null, null, null, null, null, null, null, null, null,
                null, "DEFAULT", null, null).test().assertComplete();
        assertEquals(Collections.singletonList("getOrderHistoryOverview"), executor.cleared);

        executor.cleared.clear();
        // RUNNING ends in PaymentPendingException, and no cache entry is cleared.
        executor.response = orderResponse("RUNNING", null);
        service.submitOrderToAddress("T", null, null, null, null, null, null, null, null, null, null, null, null,
                null, "DEFAULT", null, null).test().assertError(PaymentPendingException.class);
        assertTrue(executor.cleared.isEmpty());
    }

    @Test
    public void rejectedOrderStatusesBecomeTypedErrors() {
        // ERROR_ERP becomes an ErpException whose detail message is the response's status message.
        executor.response = orderResponse("ERROR_ERP", "ERP offline");
        service.submitOrderToAddress("T", null, null, null, null, null, null, null, null, null, null, null, null,
                null, "DEFAULT", null, null).test()
                .assertError(e -> e instanceof ErpException && "ERP offline".equals(((ErpException) e).getDetailMessage()));

        // A missing status code becomes NoBranchStockException.
        executor.response = orderResponse(null, null);
        service.submitOrderToAddress("T", null, null, null, null, null, null, null, null, null, null, null, null,
                null, "DEFAULT", null, null).test().assertError(NoBranchStockException.class);

        CancelOrderResponse cancel = new CancelOrderResponse();
        // For getOrderStatus, a failed lookup by basket id is still emitted as a normal value,
        // while ERROR_NOT_CANCELABLE becomes OrderNotCancelableException.
        cancel.setStatusCode("ERROR_RETRIEVING_ORDER_BY_BASKETID");
        executor.response = cancel;
        service.getOrderStatus("O1", "B1").test().assertValue(cancel);

        CancelOrderResponse refused = new CancelOrderResponse();
        refused.setStatusCode("ERROR_NOT_CANCELABLE");
        executor.response = refused;
        service.getOrderStatus("O1", "B1").test().assertError(OrderNotCancelableException.class);
    }
}
