/*
 * Tests OrderNumberRules, OrderLimitValidator and DeliveryCosts against settings built into a
 * LoginResponse. The helpers build a login carrying the six value limits and a cart whose total
 * with shipping is set apart from its items. Another helper builds a login with delivery cost
 * scales. The validator returns a raw list of OrderLimitError, which types turns into error types
 * in their original order.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torlera.core.models.presenters.OrderLimitError;
import com.torlera.core.models.presenters.OrderLimitError.ErrorType;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.LoginResponse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderRulesTest {

    /**
     * The limits come as minimum and maximum pairs for a single article price, a cart row value
     * (price times count) and the order total; -1 switches a limit off, as the tests below show.
     */
    private static LoginResponse login(double articleMin, double articleMax, double rowMin, double rowMax,
                                       double orderMin, double orderMax) {
        LoginResponse.Settings.OrderValueLimits limits = new LoginResponse.Settings.OrderValueLimits();
        limits.setSingleArticleValueMinimum(articleMin);
        limits.setSingleArticleValueMaximum(articleMax);
        limits.setOrderItemValueMinimum(rowMin);
        limits.setOrderItemValueMaximum(rowMax);
        limits.setOrderValueMinimum(orderMin);
        limits.setOrderValueMaximum(orderMax);
        LoginResponse.Settings settings = new LoginResponse.Settings();
        settings.setOrderValueLimits(limits);
        LoginResponse login = new LoginResponse();
        login.setSettings(settings);
        return login;
    }

    /**
     * The total with shipping is set on both the cart and the response, so the tests hold
     * whichever of the two fields the validator reads.
     */
    private static GetShoppingCartResponse cart(double totalWithShipping, GetShoppingCartResponse.Item... items) {
        GetShoppingCartResponse.Cart cart = new GetShoppingCartResponse.Cart();
        cart.setItems(new ArrayList<>(Arrays.asList(items)));
        cart.setTotalNetPriceWithShipping(totalWithShipping);
        GetShoppingCartResponse response = new GetShoppingCartResponse();
        response.setCart(cart);
        response.setTotalNetPriceWithShipping(totalWithShipping);
        return response;
    }

    private static GetShoppingCartResponse.Item item(String name, double price, int count) {
        GetShoppingCartResponse.Item item = new GetShoppingCartResponse.Item();
        item.setName(name);
        item.setPrice(price);
        item.setCount(count);
        return item;
    }

    /**
     * The validator's list is raw, so each element is cast to OrderLimitError.
     */
    private static List<ErrorType> types(List errors) {
        List<ErrorType> types = new ArrayList<>();
        for (Object error : errors) {
            types.add(((OrderLimitError) error).getErrorType());
        }
        return types;
    }

    @Test
    public void orderNumberIsRequiredOnlyWhenActiveRequiredAndNotPooled() {
        LoginResponse.OrderNumberSettings settings = new LoginResponse.OrderNumberSettings();
        settings.setActive(true);
        settings.setRequired(true);
        // An order number is required only when active and required are both true and no number
        // pool is used; changing any one of these makes it optional.
        assertTrue(OrderNumberRules.isOrderNumberRequired(settings));

        settings.setNumberPool(true);
        assertFalse(OrderNumberRules.isOrderNumberRequired(settings));

        settings.setNumberPool(false);
        settings.setActive(false);
        assertFalse(OrderNumberRules.isOrderNumberRequired(settings));

        settings.setActive(true);
        settings.setRequired(false);
        assertFalse(OrderNumberRules.isOrderNumberRequired(settings));
    }

    @Test
    public void articleAndRowLimitsAreCheckedPerItemWithLimitsInclusive() {
        // Article limits are 5 to 100, row limits 20 to 300, and order limits are off.
        LoginResponse login = login(5, 100, 20, 300, -1, -1);
        // cheap has a price of 2.5 below 5 and a row of 2.5×4=10 below 20. dear has 150 above 100
        // and a row of 150×3=450 above 300. exact has a price of 5 and a row of 5×4=20 that sit on
        // the minima and raise nothing, so the limits are inclusive.
        List errors = new OrderLimitValidator().validateOrderLimits(
                cart(0, item("cheap", 2.5, 4), item("dear", 150, 3), item("exact", 5, 4)), login);

        // Errors come per item in cart order, with the article check before the row check.
        assertEquals(Arrays.asList(ErrorType.SINGLE_ARTICLE_MINIMUM, ErrorType.CART_POSITION_MINIMUM,
                ErrorType.SINGLE_ARTICLE_MAXIMUM, ErrorType.CART_POSITION_MAXIMUM), types(errors));
        OrderLimitError first = (OrderLimitError) errors.get(0);
        assertEquals("cheap", first.getName());
        // An error carries the item's name and the limit it broke, 5 here, not the item's price.
        assertEquals(5.0, first.getValue(), 0.0);
        assertEquals(20.0, ((OrderLimitError) errors.get(1)).getValue(), 0.0);
    }

    @Test
    public void orderLimitsUseTotalWithShippingAndMinusOneDisablesALimit() {
        LoginResponse login = login(-1, -1, -1, -1, 50, 100);
        // A total of 49.99 is below the order minimum of 50.
        assertEquals(Arrays.asList(ErrorType.ORDER_MINIMUM),
                types(new OrderLimitValidator().validateOrderLimits(cart(49.99, item("a", 49.99, 1)), login)));
        // The total of 100.01 exceeds 100 although the single item costs 90, so the total with
        // shipping is what is checked, not the sum of the items.
        assertEquals(Arrays.asList(ErrorType.ORDER_MAXIMUM),
                types(new OrderLimitValidator().validateOrderLimits(cart(100.01, item("a", 90, 1)), login)));
        // A total exactly at the maximum passes.
        assertTrue(new OrderLimitValidator().validateOrderLimits(cart(100, item("a", 95, 1)), login).isEmpty());
        // Article limits of 0 and 0 accept a price of 0 while all other limits are off.
        assertTrue(new OrderLimitValidator().validateOrderLimits(cart(0, item("free", 0, 1)), login(0, 0, -1, -1, -1, -1)).isEmpty());
    }

    @Test
    public void approvalSettingsDecideWhetherErrorsAreDropped() {
        // A cart of 500 against an order maximum of 100 gives one ORDER_MAXIMUM error unless the
        // approval settings drop it.
        GetShoppingCartResponse overLimit = cart(500, item("a", 500, 1));

        LoginResponse alwaysApprove = login(-1, -1, -1, -1, -1, 100);
        alwaysApprove.getSettings().setApprovalDefined(true);
        alwaysApprove.getSettings().setAlwaysApproveBasket(true);
        // With approval defined and every basket approved, limit errors are dropped.
        assertTrue(new OrderLimitValidator().validateOrderLimits(overLimit, alwaysApprove).isEmpty());

        LoginResponse defaultWorkflow = login(-1, -1, -1, -1, -1, 100);
        defaultWorkflow.getSettings().setApprovalDefined(true);
        defaultWorkflow.getSettings().setApprovalWorkFlowType("DEFAULT");
        // The workflow DEFAULT keeps the error, while another workflow such as BUDGET drops it.
        assertEquals(1, new OrderLimitValidator().validateOrderLimits(overLimit, defaultWorkflow).size());

        LoginResponse otherWorkflow = login(-1, -1, -1, -1, -1, 100);
        otherWorkflow.getSettings().setApprovalDefined(true);
        otherWorkflow.getSettings().setApprovalWorkFlowType("BUDGET");
        assertTrue(new OrderLimitValidator().validateOrderLimits(overLimit, otherWorkflow).isEmpty());

        LoginResponse noApproval = login(-1, -1, -1, -1, -1, 100);
        noApproval.getSettings().setAlwaysApproveBasket(true);
        // alwaysApproveBasket on its own changes nothing while approval is not defined.
        assertEquals(1, new OrderLimitValidator().validateOrderLimits(overLimit, noApproval).size());
    }

    /**
     * maxAndValue holds pairs of basket ceiling and cost, read two at a time.
     */
    private static LoginResponse deliveryCosts(boolean active, double base, double... maxAndValue) {
        List<LoginResponse.DeliveryCostScale> scales = new ArrayList<>();
        for (int i = 0; i < maxAndValue.length; i += 2) {
            LoginResponse.DeliveryCostScale scale = new LoginResponse.DeliveryCostScale();
            scale.setMaxBasketValue(maxAndValue[i]);
            scale.setValue(maxAndValue[i + 1]);
            scales.add(scale);
        }
        LoginResponse.Settings.AdditionalDeliveryCosts costs = new LoginResponse.Settings.AdditionalDeliveryCosts();
        costs.setActive(active);
        costs.setValue(base);
        costs.setShippingCostsScales(scales);
        LoginResponse.Settings settings = new LoginResponse.Settings();
        settings.setAdditionalDeliveryCosts(costs);
        LoginResponse login = new LoginResponse();
        login.setSettings(settings);
        return login;
    }

    @Test
    public void deliveryCostsTakeSmallestScaleAboveTotalElseBase() {
        // The scales are given unsorted: a ceiling of 100 costs 4.95 and a ceiling of 50 costs
        // 9.95, with a base of 0.
        LoginResponse login = deliveryCosts(true, 0, 100, 4.95, 50, 9.95);
        // A total of 20 picks the smallest ceiling above it, 50, giving 9.95; a total of 60 picks
        // 100, giving 4.95.
        assertEquals(9.95, DeliveryCosts.calculateDeliveryCosts(login, 20), 0.0);
        assertEquals(4.95, DeliveryCosts.calculateDeliveryCosts(login, 60), 0.0);
        // A total equal to a ceiling does not use it, so 50 moves on to the ceiling 100; at 100 no
        // ceiling lies above, so the base of 0 applies.
        assertEquals(4.95, DeliveryCosts.calculateDeliveryCosts(login, 50), 0.0);
        assertEquals(0.0, DeliveryCosts.calculateDeliveryCosts(login, 100), 0.0);
        // Inactive costs return -1 whatever the base and the scales are.
        assertEquals(-1.0, DeliveryCosts.calculateDeliveryCosts(deliveryCosts(false, 5, 100, 4.95), 20), 0.0);
    }
}
