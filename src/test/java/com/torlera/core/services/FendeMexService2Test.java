/*
 * Calls FendeMexService2's three nested checkers directly on hand-built responses, with no
 * executor involved. The tests pin the order of the checks: coupon errors before the item check,
 * an order number before error entries, and a missing article number before anything else. A
 * response that passes is returned as the same instance.
 */
package com.torlera.core.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.exception.CouponCheckException;
import app.exception.NoBranchStockException;
import app.exception.ProductNotFoundException;
import app.exception.TransferOrderException;

import com.torlera.core.models.services.fendemex.FendeMexCheckCouponResponse;
import com.torlera.core.models.services.fendemex.FendeMexGetArticleDataResponse;
import com.torlera.core.models.services.fendemex.FendeMexTransferOrderResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The self-service store's answers: which pass and which become the app's errors. */
public class FendeMexService2Test {
    /**
     * Builds one transfer-order error entry from a type and a message, using the model's
     * upper-case setters.
     */
    private static FendeMexTransferOrderResponse.Error orderError(String type, String message) {
        FendeMexTransferOrderResponse.Error error = new FendeMexTransferOrderResponse.Error();
        error.setTYPE(type);
        error.setMESSAGE(message);
        return error;
    }

    @Test
    public void couponErrorsComeBeforeMissingItemsAndUnknownArticlesAreNotFound() {
        // An error entry wins even though an item is present. The CouponCheckException carries
        // that entry's message as its own.
        FendeMexService2.CheckCouponChecker coupons = new FendeMexService2.CheckCouponChecker();
        FendeMexCheckCouponResponse checked = new FendeMexCheckCouponResponse();
        FendeMexCheckCouponResponse.Error invalid = new FendeMexCheckCouponResponse.Error();
        invalid.setMessage("Der Gutschein X ist nicht gueltig.");
        checked.setErrors(Arrays.asList(invalid));
        checked.setItems(Arrays.asList(new FendeMexCheckCouponResponse.Item()));
        assertEquals("Der Gutschein X ist nicht gueltig.",
                assertThrows(CouponCheckException.class, () -> coupons.apply(checked)).getMessage());
        // With the errors cleared and one item left, the response passes through. With no items as
        // well, it becomes NoBranchStockException.
        checked.setErrors(new ArrayList<>());
        assertSame(checked, coupons.apply(checked));
        checked.setItems(new ArrayList<>());
        assertThrows(NoBranchStockException.class, () -> coupons.apply(checked));

        FendeMexGetArticleDataResponse article = new FendeMexGetArticleDataResponse();
        // An article number that was never set gives ProductNotFoundException. Setting one, even
        // the empty string, lets the response through.
        assertThrows(ProductNotFoundException.class, () -> new FendeMexService2.ArticleDataChecker().apply(article));
        article.setArticleNumber("");
        assertSame(article, new FendeMexService2.ArticleDataChecker().apply(article));
    }

    @Test
    public void anOrderNumberWinsAndOnlyInformationMessagesAreTolerated() {
        FendeMexService2.TransferOrderChecker orders = new FendeMexService2.TransferOrderChecker();
        FendeMexTransferOrderResponse order = new FendeMexTransferOrderResponse();
        // The list is kept mutable so that more entries can be added to the same order later.
        List<FendeMexTransferOrderResponse.Error> errors = new ArrayList<>(Arrays.asList(orderError("I", "Hinweis")));
        order.setErrors(errors);
        // An entry of type "I" alone does not block the order.
        assertSame(order, orders.apply(order));

        errors.add(orderError("E", "Auftrag nicht angelegt"));
        // Adding an "E" entry raises TransferOrderException. Its message is "Hinweis", taken from
        // the first entry, not from the "E" entry.
        assertEquals("Hinweis", assertThrows(TransferOrderException.class, () -> orders.apply(order)).getMessage());

        // Once an order number is present, the order passes even though the error entries remain.
        order.setOrderNumber("5100000001");
        assertSame(order, orders.apply(order));
    }
}
