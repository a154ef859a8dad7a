/*
 * Adds the items of an order template to the shopping cart. Each template item that is not
 * available is refreshed from product data by its EAN, and items that cannot be resolved are
 * dropped. The rest are converted to cart items and sent in one addItems call. If the cart rejects
 * some articles with ErrorLists, those items are removed from the list and the call counts as
 * done. The stream emits the list of items kept.
 */
package app.shop2;

import app.exception.ErrorLists;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.models.services.CreateShoppingCartResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.GetSingleProductDataResponse;
import com.torlera.core.models.views.DalteRioDetailDisplayItem;
import com.torlera.core.services.CheckoutService2;
import com.torlera.core.services.ShoppingCartService2;

import java.util.Optional;

import java.util.List;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

public class OrderTemplateCartLoader {

    private final ShoppingCartService2 cartService;
    private final CheckoutService2 productService;

    public OrderTemplateCartLoader(ShoppingCartService2 cartService, CheckoutService2 productService) {
        this.cartService = cartService;
        this.productService = productService;
    }

    /**
     * toList waits for every item, so exactly one list is passed to addTemplateItems. Because of
     * flatMap, its order may differ from templateItems.
     */
    public Observable loadTemplateItems(List<DalteRioDetailDisplayItem> templateItems) {
        return Observable.just(templateItems).flatMap(items -> Observable.fromIterable((Iterable) items)).flatMap(item -> resolveItem((DalteRioDetailDisplayItem) item)).filter(item -> ((Optional) item).isPresent()).map(item -> ((Optional) item).get()).map(item -> toCartItem((DalteRioDetailDisplayItem) item)).toList().toObservable()
                .flatMap(value -> addTemplateItems((List) value));
    }

    /**
     * Items that are available pass through untouched, and only unavailable ones trigger a
     * product-data request.
     */
    private Observable resolveItem(DalteRioDetailDisplayItem item) {
        if (item.isNotAvailable()) {
            return productService.cancelOrder(item.getEan()).map(response -> {
                return applyProductData(item, (GetSingleProductDataResponse) response);
            }).onErrorReturn(value -> logError((Throwable) value));
        } else return Observable.just(Optional.of(item));
    }

    /**
     * A failed lookup is printed and yields Optional.empty(), so that item is dropped without
     * failing the whole template.
     */
    private static Optional logError(Throwable throwable) {
        throwable.printStackTrace();
        return Optional.empty();
    }

    private static Optional applyProductData(DalteRioDetailDisplayItem item, GetSingleProductDataResponse response) {
        // The first article whose pu equals the item's pu is used. If none matches, the item is
        // dropped.
        for (GetSingleProductDataResponse.Article responseArticle : response.getArticles()) {
            if (item.getPu() == responseArticle.getPu()) {
                item.setEan(responseArticle.getEan());
                for (GetSingleProductDataResponse.Asset asset : response.getAssets()) {
                    // For assets of type "1", the URL of the first data entry becomes the image;
                    // if several such assets exist, the last one wins.
                    if ("1".equals(asset.getType())) {
                        // An empty data list throws here inside map. onErrorReturn in resolveItem
                        // catches it, so the item is logged and dropped.
                        String imageUrl = asset.getData().get(0).getUrl();
                        item.setImageUrl(imageUrl);
                    }
                }
                // The template's own display item object is changed in place with the refreshed
                // number, product, name, designation and pu.
                item.setNumber(responseArticle.getNumber());
                item.setProduct(response.getNumber());
                item.setName(response.getName());
                item.setDesignation(response.getDesignation());
                item.setPu(responseArticle.getPu());
                return Optional.of(item);
            }
        }
        return Optional.empty();
    }

    /**
     * removeMissingItems shortens this same list, so passThroughList emits the list without the
     * rejected items.
     */
    private Observable addTemplateItems(List<GetShoppingCartResponse.Item> cartItems) {
        return cartService.addItems(cartItems, "order-template").onErrorResumeNext(throwable -> {
            return removeMissingItems(cartItems, (Throwable) throwable);
        }).map(Boolean -> {
            return passThroughList(cartItems, (Boolean) Boolean);
        });
    }

    /**
     * The Boolean from the cart call is ignored, and the stream carries the item list instead.
     */
    private static List passThroughList(List cartItems, Boolean ignore) {
        return cartItems;
    }

    // Drops the items the cart rejected and goes on with the rest; other errors are passed on.
    @SneakyThrows
    private ObservableSource removeMissingItems(List<GetShoppingCartResponse.Item> cartItems, Throwable throwable) {
        // Any throwable other than ErrorLists is rethrown through @SneakyThrows and ends the
        // stream with that error.
        if (throwable instanceof ErrorLists) {
            ErrorLists errorLists = (ErrorLists) throwable;
            // Items are matched to rejected articles by EAN, so every cart item sharing a rejected
            // EAN is removed.
            cartItems.removeAll(filterNewItems(errorLists.getErrors(), cartItems));
            return Observable.just(true);
        } else throw throwable;
    }

    // Cart items whose EAN appears among the error articles.
    private List<GetShoppingCartResponse.Item> filterNewItems(List<CreateShoppingCartResponse.ErrorArticle> errorArticles, List<GetShoppingCartResponse.Item> cartItems) {
        return cartItems.stream()
                .filter(cartItem -> errorArticles.stream().anyMatch(errorArticle -> errorArticle.getEan().equals(cartItem.getEan())))
                .collect(Collectors.toList());
    }

    /**
     * Builds a cart item from the display item's current values, which are refreshed ones for
     * items resolved by resolveItem.
     */
    private GetShoppingCartResponse.Item toCartItem(DalteRioDetailDisplayItem newCartItem) {
        GetShoppingCartResponse.Item cartItem = new GetShoppingCartResponse.Item();
        cartItem.setName(newCartItem.getName());
        cartItem.setDesignation(newCartItem.getDesignation());
        cartItem.setImageUrl(newCartItem.getImageUrl());
        cartItem.setEan(newCartItem.getEan());
        cartItem.setArticle(newCartItem.getNumber());
        cartItem.setProduct(newCartItem.getProduct());
        // pu is cast to int, which drops any fractional part.
        cartItem.setPu((int) newCartItem.getPu());
        cartItem.setCount(newCartItem.getCount());
        return cartItem;
    }
}
