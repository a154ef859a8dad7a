/*
 * Adds a product to the cart in two stages. addToCart fetches the product data on the io
 * scheduler, lets RecommendationCart capture its linked accessories, then filters the articles on
 * the main thread. If one article remains it is added at once. If several remain they are offered
 * to the view as choices, and the chosen identifier comes back through addArticleToCart. If none
 * remain, an add-to-cart-impossible dialog appears. addArticleToCart reads the channel,
 * fulfillment type and product stored by the preceding addToCart, so it must not run before that
 * fetch has delivered. A successful add opens the accessories popup, whose item-action listener
 * re-enters addToCart with the fulfillment type "accessories".
 */
package app.shop;

import app.contract.OrderFilterView;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;

import io.reactivex.disposables.Disposable;

import com.torlera.core.helpers.converters.ProductToCartItemConverter;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.GetSingleProductDataResponse;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.services.CheckoutService2;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService2;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AddToCartPresenter {

    /**
     * Set by addToCart and read by addArticleToCart when the cart item is built and submitted; an
     * accessory add from the popup overwrites both.
     */
    private String fulfillmentType;
    private String channel;

    private static final Logger logger = Logger.getLogger(AddToCartPresenter.class.getName());
    private final CheckoutService2 productService;
    private final ProductToCartItemConverter cartConverter;
    private final ShoppingCartService2 cartService;
    private final LoginService session;
    private final OrderFilterView view;
    private final RecommendationCart recommendationAdder;

    /**
     * Product whose articles were last shown; addArticleToCart converts one of its articles, so it
     * stays null until a fetch has delivered.
     */
    private GetSingleProductDataResponse product;
    /**
     * Error consumer for the product fetch, kept so that accessory adds started from the popup
     * reuse it.
     */
    private Consumer accessoriesCallback;

    public AddToCartPresenter(
        CheckoutService2 service,
        ProductToCartItemConverter cartConverter,
        ShoppingCartService2 orderService,
        LoginService loginService,
        RecommendationCart recommendationAdder,
        OrderFilterView view
    ) {
        this.productService = service;
        this.cartConverter = cartConverter;
        this.cartService = orderService;
        this.session = loginService;
        this.recommendationAdder = recommendationAdder;
        this.view = view;
    }

    /**
     * Drops articles whose stock is NOT_ORDERABLE and, for a logged-in session, also those not
     * flagged orderable; for anonymous sessions the short-circuit skips the flag check. The
     * response's article list is replaced in place and the same object is returned.
     */
    private GetSingleProductDataResponse filterArticles(GetSingleProductDataResponse response) {
        List<GetSingleProductDataResponse.Article> articleList = new ArrayList<>();

        for (GetSingleProductDataResponse.Article article : response.getArticles()) {
            if(!"NOT_ORDERABLE".equals(article.getStock()) && (!session.isLoggedIn() || article.isOrderable())) {
                articleList.add(article);
            }
        }
        response.setArticles(articleList);
        return response;
    }

    /**
     * Branches on the filtered article count. Exactly one article is added immediately by its pu.
     * More than one become DisplayItems titled with the pu plus the quantity unit's long type when
     * present, with the bare pu as the identifier for addArticleToCart. Zero shows the impossible
     * dialog.
     */
    private void showArticleChoices(GetSingleProductDataResponse product) {
        this.product = product;
        view.hideLoading();

        if(product.getArticles().size() == 1) {
            addArticleToCart(Integer.toString(product.getArticles().get(0).getPu()));
        } else if(product.getArticles().size() > 1) {
            List<DisplayItem> puItems = new ArrayList<>();
            for (GetSingleProductDataResponse.Article article : product.getArticles()) {
                String title = String.valueOf(article.getPu());
                if(article.getQuantityUnit() != null) {
                    title += " " + article.getQuantityUnit().getLongType();
                }
                puItems.add(new DisplayItem().setTitle(title).setIdentifier1(String.valueOf(article.getPu())));
            }
            view.showFilters(puItems);
        } else {
            view.showRange(LocalizedStrings.translate("STR_ProductView_Add_To_Cart_Impossible"), LocalizedStrings.translate("STR_ProductView_Add_To_Cart_Impossible_message"), LocalizedStrings.translate("STR_OK"));
        }
    }

    /**
     * Shown when the converted cart item has no EAN; the Boolean argument only fits the subscriber
     * signature.
     */
    private void showAddToCartImpossible(Boolean result) {
        view.hideLoading();
        view.showRange(
            LocalizedStrings.translate("STR_ProductView_Add_To_Cart_Impossible"),
            LocalizedStrings.translate("STR_ProductView_Add_To_Cart_Impossible_message"),
            LocalizedStrings.translate("common_ok")
        );
    }

    private void addAccessories(String productCode, String channel) {
        addToCart(productCode, channel, "accessories", accessoriesCallback);
    }

    private void showAccessoriesPopUp(Boolean result) {
        view.hideLoading();
        view.applyFilters();

        AddToCartPresenter presenter = this;

        // disablePopup is true only for a logged-in user whose settings disable the popup; the &&
        // keeps getLoginResponse from being called for anonymous sessions.
        recommendationAdder.addRecommendationsToCart(
            (productCode, channel) -> presenter.addAccessories(productCode, channel),
            session.isLoggedIn() && session.getLoginResponse().getSettings().isAccessoriesPopUpDisabled()
        );
    }

    private void showAddToCartError(Throwable error) {
        view.hideLoading();
        view.showRange(
            LocalizedStrings.translate("STR_Summary_ClickCollect_Error"),
            LocalizedStrings.translate("error_add_to_cart_description"),
            LocalizedStrings.translate("STR_OK")
        );
        logger.log(Level.SEVERE, error.toString(), error);
    }

    /**
     * Stores its arguments as shared state before subscribing, so the later addArticleToCart call
     * uses them. loadRecommendations sits above subscribeOn and runs on the io scheduler, while
     * filterArticles and showArticleChoices run on the main thread after observeOn. Fetch errors
     * go to accessoriesCallback.
     */
    public Disposable addToCart(String productCode, String channel, String fulfillmentType, Consumer accessoriesCallback) {
        view.clearFilters();
        this.channel = channel;
        this.fulfillmentType = fulfillmentType;
        this.accessoriesCallback = accessoriesCallback;

        return productService.getInvoice(productCode)
            .map(response -> recommendationAdder.loadRecommendations((GetSingleProductDataResponse) response))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(MainThreadScheduler.getInstance())
            .map(response -> filterArticles((GetSingleProductDataResponse) response))
            .subscribe(response -> showArticleChoices((GetSingleProductDataResponse) response), accessoriesCallback);
    }

    /**
     * Expects the decimal pu string produced by showArticleChoices, since Integer.parseInt throws
     * on anything else; adds quantity 1 of that article.
     */
    public Disposable addArticleToCart(String pu) {
        view.clearFilters();
        GetShoppingCartResponse.Item item = cartConverter.toCartItem(product, Integer.parseInt(pu), 1, channel);

        // An item without an EAN is never submitted; the dialog is raised through a synchronous
        // Observable so the method still returns a Disposable.
        if(item.getEan() == null || item.getEan().length() == 0) {
            return io.reactivex.Observable.just(true).subscribe(result -> showAddToCartImpossible(result));
        }

        // The product's category ID travels with the item; success opens the accessories popup,
        // and failure logs the error and shows a dialog.
        return cartService.addItem(item, fulfillmentType, product.getCategoryID())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(MainThreadScheduler.getInstance())
            .subscribe(
                result -> showAccessoriesPopUp((Boolean) result),
                error -> showAddToCartError((Throwable) error)
            );
    }
}
