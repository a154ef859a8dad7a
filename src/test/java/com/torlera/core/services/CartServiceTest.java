/*
 * Unit-tests CartService's static checker functions one by one, with no service involved. Each
 * checker gets a response with a set status code: accepted ones must come back as the same object,
 * and refused ones must throw exactly the expected exception class. The parallel status and error
 * arrays are walked by index, with "ERROR_X" standing for any status that has no case of its own.
 */
package com.torlera.core.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import app.exception.AddQuoteException;
import app.exception.AuthenticationException;
import app.exception.ErrorLists;
import app.exception.FeatureNotAvailableException;
import app.exception.FindItemException;
import app.exception.NoBranchStockException;
import app.exception.ObtainBasketException;
import app.exception.OrderQuantityException;

import com.torlera.core.models.services.CreateShoppingCartFromQuoteResponse;
import com.torlera.core.models.services.CreateShoppingCartResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.UpdateShoppingCartItemResponse;

import io.reactivex.functions.Function;

import java.util.Collections;

import org.junit.Test;

/** The cart service's answers checks: which statuses pass and which error each other one becomes. */
public class CartServiceTest {
    /**
     * The AssertionError from fail is also caught by the Throwable catch, but its class then fails
     * the assertEquals, so a response that passes still fails the test.
     */
    private static void fails(Function checker, Object response, Class<? extends Throwable> expected) {
        try {
            checker.apply(response);
            fail("passed " + response);
        } catch (Throwable e) {
            // Compares classes exactly, so a subclass of the expected exception does not count.
            assertEquals(expected, e.getClass());
        }
    }

    @Test
    public void cartAnswersPassOnlyWhenTheCartStands() throws Exception {
        GetShoppingCartResponse cart = new GetShoppingCartResponse();
        cart.setStatusCode("ERROR_POSITIONS");
        // ERROR_POSITIONS still counts as a cart that stands, and the response comes back
        // unchanged.
        assertSame(cart, new CartService.GetCartChecker().apply(cart));
        String[] statuses = {"ERROR_AUTHENTICATION", "ERROR_OBTAIN_BASKET", "ERROR_X"};
        // Matched by index: ERROR_AUTHENTICATION gives AuthenticationException,
        // ERROR_OBTAIN_BASKET gives ObtainBasketException, and any other status gives
        // NoBranchStockException.
        Class<?>[] errors = {AuthenticationException.class, ObtainBasketException.class, NoBranchStockException.class};
        for (int i = 0; i < statuses.length; i++) {
            GetShoppingCartResponse failed = new GetShoppingCartResponse();
            failed.setStatusCode(statuses[i]);
            fails(new CartService.GetCartChecker(), failed, (Class<? extends Throwable>) errors[i]);
        }

        // An accepted answer that still names refused articles fails with their list.
        CreateShoppingCartResponse created = new CreateShoppingCartResponse();
        created.setStatusCode("OK");
        // A single error article is enough to turn the OK into ErrorLists.
        created.setErrorArticles(Collections.singletonList(new CreateShoppingCartResponse.ErrorArticle()));
        fails(new CartService.CreateCartResponseChecker(), created, ErrorLists.class);
    }

    @Test
    public void changedLinesAndQuotesMapTheirErrors() throws Exception {
        String[] statuses = {"ERROR_AUTHENTICATION", "ERROR_FIND_ITEM", "ERROR_ORDER_QUANTITY", "ERROR_X"};
        // FindItemException and OrderQuantityException are specific to item updates; an unknown
        // status again falls back to NoBranchStockException.
        Class<?>[] errors = {AuthenticationException.class, FindItemException.class, OrderQuantityException.class, NoBranchStockException.class};
        for (int i = 0; i < statuses.length; i++) {
            UpdateShoppingCartItemResponse response = new UpdateShoppingCartItemResponse();
            response.setStatusCode(statuses[i]);
            fails(new CartService.UpdateCartItemChecker(), response, (Class<? extends Throwable>) errors[i]);
        }

        // A quote whose cost units could not be taken over still makes the cart.
        CreateShoppingCartFromQuoteResponse quote = new CreateShoppingCartFromQuoteResponse();
        quote.setStatusCode("ERROR_TRANSFER_COST_UNITS_FAILED");
        // ERROR_TRANSFER_COST_UNITS_FAILED passes, returning the same response.
        assertSame(quote, new CartService.CreateCartFromQuoteChecker().apply(quote));
        quote.setStatusCode("ERROR_ADDQUOTE");
        fails(new CartService.CreateCartFromQuoteChecker(), quote, AddQuoteException.class);
        quote.setStatusCode("QUOTES_INACTIVE");
        // QUOTES_INACTIVE gives FeatureNotAvailableException rather than a quote error.
        fails(new CartService.CreateCartFromQuoteChecker(), quote, FeatureNotAvailableException.class);
    }
}
