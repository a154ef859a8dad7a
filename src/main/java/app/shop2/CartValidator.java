/*
 * Collects cart validation errors for display, combining framed-price, cost-center, budget and
 * order-limit checks that are driven by the logged-in user's settings. validate reads the login
 * response and the current cart. validateCart then appends each check's errors, in that fixed
 * order, to a single list. The budget check is the only asynchronous step. Each check builds
 * ErrorItem entries through createErrorItem, with a translated heading and a MessageFormat
 * message.
 */
package app.shop2;

import app.support.CartTotals;
import app.support.LocalizedStrings;
import app.support.OrderLimitValidator;
import app.support.PriceFormatter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.models.presenters.OrderLimitError;
import com.torlera.core.models.services.GetBudgetRemainingResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.services.BudgetRemainingService;
import com.torlera.core.services.ShoppingCartService2;
import com.torlera.core.services.LoginService;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CartValidator {

    private final BudgetRemainingService budgetService;
    private final ShoppingCartService2 cartService;
    private final OrderLimitValidator orderLimitService;
    private final LoginService session;

    public CartValidator(BudgetRemainingService budgetService, ShoppingCartService2 cartService,
                         LoginService session, OrderLimitValidator orderLimitService) {
        this.budgetService = budgetService;
        this.cartService = cartService;
        this.session = session;
        this.orderLimitService = orderLimitService;
    }

    /**
     * Each later step mutates the list from framedPriceErrors in place, so errors appear as framed
     * price, cost center, budget, then order value. The budget step uses flatMap because it may
     * wait on a remote call.
     */
    private ObservableSource<List<CartDisplayItem.ErrorItem>> validateCart(
            LoginResponse loginResponse, GetShoppingCartResponse cart) {
        return Observable.just(framedPriceErrors(loginResponse, cart))
                .map(errors -> {
                    errors.addAll(costCenterErrors(loginResponse, cart));
                    return errors;
                })
                .flatMap(errors -> budgetErrors(loginResponse, cart).map(items -> {
                    errors.addAll(items);
                    return errors;
                }))
                .map(errors -> {
                    errors.addAll(orderValueErrors(loginResponse, cart));
                    return errors;
                });
    }

    /**
     * Observable.just evaluates getCartResponse immediately, so the cart captured is the one
     * present at call time, not at subscription.
     */
    public Observable<List<CartDisplayItem.ErrorItem>> validate() {
        LoginResponse loginResponse = session.getLoginResponse();
        return Observable.just(cartService.getCartResponse())
                .flatMap(cart -> validateCart(loginResponse, cart));
    }

    /**
     * When budgeting is off, the stream emits an empty list at once without any remote call.
     */
    Observable<List<CartDisplayItem.ErrorItem>> budgetErrors(LoginResponse loginResponse, GetShoppingCartResponse cart) {
        String currencyCode = cart.getCurrency();
        final List<CartDisplayItem.ErrorItem> arrayList = new ArrayList<>();
        if (loginResponse.getSettings().isBudgetingActive()) {
            return budgetService.getBudgetRemaining()
                    .map(budgetResponse -> addBudgetError(cart, currencyCode, arrayList, (GetBudgetRemainingResponse) budgetResponse));
        }
        return Observable.just(arrayList);
    }

    private List<CartDisplayItem.ErrorItem> addBudgetError(GetShoppingCartResponse cart, String currencyCode, List<CartDisplayItem.ErrorItem> arrayList, GetBudgetRemainingResponse budgetResponse) {
        double total = CartTotals.getTotalNetPrice(cart);
        // A budget response with status NO_BUDGET_DEFINED never produces an error. Otherwise the
        // cart's total net price must not exceed the remaining budget. For example, a total of
        // 120.0 against 100.0 remaining adds an error whose message shows the formatted 100.0,
        // while a total of exactly 100.0 adds none.
        if (!"NO_BUDGET_DEFINED".equals(budgetResponse.getStatusCode()) && total > budgetResponse.getBudgetRemaining()) {
            String price = LocalizedStrings.formatCurrency(currencyCode).format(budgetResponse.getBudgetRemaining());
            // The translated template receives the formatted remaining budget as its first
            // argument, and the same key also serves as the heading.
            String costCenterMessage = MessageFormat.format(LocalizedStrings.translate("error_budgeting_message"), price);
            arrayList.add(createErrorItem(LocalizedStrings.translate("error_budgeting_message"), costCenterMessage));
        }
        return arrayList;
    }

    List<CartDisplayItem.ErrorItem> costCenterErrors(final LoginResponse loginResponse, GetShoppingCartResponse cart) {
        final List<CartDisplayItem.ErrorItem> arrayList = new ArrayList<>();
        // Runs only when the settings require a cost unit per item; every item from
        // CartTotals.collectItems is then checked.
        if (loginResponse.getSettings().getCostUnitSettings().isITEMCostUnitRequired()) {
            for (final GetShoppingCartResponse.BaseItem item : CartTotals.collectItems(cart)) {
                // A null or empty cost unit both count as missing, which gives one error per such
                // item, named in the message.
                if (item.getCostUnit() == null || item.getCostUnit().length() == 0) {
                    String costCenterMessage = MessageFormat.format(LocalizedStrings.translate("error_single_article_costcenter"), item.getName());
                    arrayList.add(
                            createErrorItem(LocalizedStrings.translate("error_costcenter_heading"), costCenterMessage)
                    );
                }
            }
        }
        return arrayList;
    }

    List<CartDisplayItem.ErrorItem> framedPriceErrors(LoginResponse loginResponse, GetShoppingCartResponse cart) {
        List<CartDisplayItem.ErrorItem> arrayList = new ArrayList<>();
        // Only the cart's direct item list is checked. Each item whose condition is anything other
        // than "K", including null, adds an error that names the item.
        if (loginResponse.getSettings().isOrderMustContainOnlyFramedPrices()) {
            for (GetShoppingCartResponse.Item item : cart.getCart().getItems()) {
                if (!"K".equals(item.getCondition())) {
                    String costCenterMessage = MessageFormat.format(LocalizedStrings.translate("error_framedprices"), item.getName());
                    arrayList.add(
                            createErrorItem(LocalizedStrings.translate("error_framedprices_title"), costCenterMessage));
                }
            }
        }
        return arrayList;
    }

    List<CartDisplayItem.ErrorItem> orderValueErrors(final LoginResponse loginResponse, GetShoppingCartResponse cart) {
        final List<CartDisplayItem.ErrorItem> arrayList = new ArrayList<>();
        // The order-limit validator decides which limits are broken, and each error it returns
        // becomes one item under a shared heading.
        final List<OrderLimitError> orderLimitErrors = orderLimitService.validateOrderLimits(cart, loginResponse);
        String currencyCode = cart.getCurrency();
        String errorHeading = LocalizedStrings.translate("error_ordervaluelimits_header");
        for (final OrderLimitError orderLimitError : orderLimitErrors) {
            arrayList.add(createErrorItem(errorHeading, orderLimitMessage(orderLimitError, currencyCode)));
        }
        return arrayList;
    }

    CartDisplayItem.ErrorItem createErrorItem(String errorHeading, String message) {
        return (CartDisplayItem.ErrorItem) new CartDisplayItem.ErrorItem()
                .setErrorHeading(errorHeading)
                .setErrorMessage(message)
                .setType(1);
    }

    /**
     * Article and cart-position limits format the item's name and the limit value in the cart
     * currency, while order-wide limits pass only the value. Any other error type yields an empty
     * message.
     */
    String orderLimitMessage(OrderLimitError orderLimitError, String currencyCode) {
        String limitMessage = "";
        switch (orderLimitError.getErrorType()) {
            case SINGLE_ARTICLE_MINIMUM:
                limitMessage = MessageFormat.format(LocalizedStrings.translate("error_single_article_minimum"),
                        orderLimitError.getName(), PriceFormatter.format(orderLimitError.getValue(), currencyCode));
                break;

            case SINGLE_ARTICLE_MAXIMUM:
                limitMessage = MessageFormat.format(LocalizedStrings.translate("error_single_article_maximum"),
                        orderLimitError.getName(), PriceFormatter.format(orderLimitError.getValue(), currencyCode));
                break;

            case CART_POSITION_MINIMUM:
                limitMessage = MessageFormat.format(LocalizedStrings.translate("error_order_item_minimum"),
                        orderLimitError.getName(), PriceFormatter.format(orderLimitError.getValue(), currencyCode));
                break;

            case CART_POSITION_MAXIMUM:
                limitMessage = MessageFormat.format(LocalizedStrings.translate("error_order_item_maximum"),
                        orderLimitError.getName(), PriceFormatter.format(orderLimitError.getValue(), currencyCode));
                break;

            case ORDER_MINIMUM:
                limitMessage = MessageFormat.format(LocalizedStrings.translate("error_order_value_minimum"),
                        PriceFormatter.format(orderLimitError.getValue(), currencyCode));
                break;

            case ORDER_MAXIMUM:
                limitMessage = MessageFormat.format(LocalizedStrings.translate("error_order_value_maximum"),
                        PriceFormatter.format(orderLimitError.getValue(), currencyCode));
                break;
            default:
                break;
        }
        return limitMessage;
    }
}
