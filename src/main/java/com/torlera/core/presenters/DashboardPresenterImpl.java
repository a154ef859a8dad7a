/*
 * Handles taps on dashboard positions and accessory recommendations, routing each to a product
 * page, a category, a variations screen or a cart add. openPosition tracks the click and picks the
 * screen by the position's type string. addPositionToCart and onRecommendationDismissed build
 * AddToCartParams and share addToCart. Its result may ask for a packaging size, which loops back
 * into addToCart by EAN, or may offer accessories with this object passed as listener. Pending
 * adds live in disposables, which pause clears.
 */
package com.torlera.core.presenters;

import app.shop2.AddToCartService;
import app.contract.ProductVariationsView;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ProductDetailState;
import app.support.ProductFilter;
import app.support.RecommendationListener;

import io.reactivex.disposables.CompositeDisposable;

import com.torlera.core.helpers.converters.RecoTypeMapper;
import com.torlera.core.models.presenters.ProductVariationsNavigationParams;
import com.torlera.core.models.usecases.AddToCartParams;
import com.torlera.core.models.usecases.AddToCartResult;
import com.torlera.core.models.views.DashboardDisplayItem;
import com.torlera.core.models.views.PackagingSizeDisplayItem;
import com.torlera.core.models.views.Recommendation;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.schedulers.Schedulers;

import java.util.logging.Level;
import java.util.logging.Logger;

public class DashboardPresenterImpl implements DashboardView, RecommendationListener {
    private final static Logger logger = Logger.getLogger(DashboardPresenterImpl.class.getName());

    private final AddToCartService cartService;
    private final ShoppingCartService analytics;
    private final ProductVariationsView view;

    private final CompositeDisposable disposables;

    public DashboardPresenterImpl(ProductVariationsView view, AddToCartService cartService, ShoppingCartService analytics) {
        this.view = view;
        this.cartService = cartService;
        this.analytics = analytics;

        this.disposables = new CompositeDisposable();
    }

    @Override
    public void openPosition(DashboardDisplayItem.Position position, String type, String media, String firstSpiritId) {
        // The raw type is mapped before tracking; only the mapped value is sent, together with the
        // position number.
        String recoType = RecoTypeMapper.toRecoType(type);

        analytics.trackDashboardClick(recoType, position.getNumber(), firstSpiritId);
        // A type other than PRODUCT, CATEGORY or MODEL is only tracked, with no navigation.
        if ("PRODUCT".equals(position.getPositionType())) {
            analytics.trackSelectContent("product");
            view.showFilter(ProductDetailState.ofProductNumberMedia(position.getNumber(), media));
        }
        else if ("CATEGORY".equals(position.getPositionType())) {
            // The first argument is always an empty string here.
            view.showDetails("", position.getNumber(), media);
        } else if ("MODEL".equals(position.getPositionType())) {
            // A null or empty filter list falls back to the category page, so variations open only
            // when there is at least one filter.
            if (position.getFilters() != null && !position.getFilters().isEmpty()) {
                ProductVariationsNavigationParams params =
                        new ProductVariationsNavigationParams()
                                .setCategoryId(position.getNumber())
                                .setMediaCode(media)
                                .setFilterMap(ProductFilter.toFilterMap(position.getFilters()));
                view.navigateToVariations(params);
            } else {
                ProductDetailState productDetailState = ProductDetailState.ofCategoryMedia(position.getNumber(), media);
                view.showFilter(productDetailState);
            }
        }
    }

    @Override
    public void start() {
        analytics.addArticles("DashboardPositions");
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void addPositionToCart(DashboardDisplayItem.Position position, String segment, String media, String firstSpiritId) {
        // segment must be non-null, since toLowerCase is called on it; a segment of Top gives the
        // source dashboard|top. Setting the multiple packaging flag lets the result carry size
        // choices, which onAddToCartResult handles first.
        addToCart(new AddToCartParams()
                        .setProductNumber(position.getNumber())
                        .setConsiderMultiplePackagingUnits(true)
                        .setMediaCode(media)
                        .setSource("dashboard|" + segment.toLowerCase()));
    }

    private void addPackagingItemToCart(AddToCartParams params, PackagingSizeDisplayItem packagingSizeDisplayItem) {
        // The second round adds by EAN alone, with the first params' media code and source
        // dashboard, and does not set the multiple packaging flag.
        addToCart(new AddToCartParams()
                        .setEan(packagingSizeDisplayItem.getEan())
                        .setMediaCode(params.getMediaCode())
                        .setSource("dashboard"));
    }

    void addToCart(AddToCartParams params) {
        // The wait message shows before subscribing; both outcomes call showProgress first.
        view.showMessage(LocalizedStrings.translate("applications_garneto_please_wait"));
        // Held in disposables, so pause drops a pending add and neither callback runs for it.
        disposables.add(
                cartService.addToCart(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(
                                result -> onAddToCartResult(params, result),
                                throwable -> onAddToCartError(throwable))
        );
    }

    private void onAddToCartError(Throwable throwable) {
        // Logs at SEVERE with the throwable's text and stack; the user sees only the fixed
        // localized alert.
        logger.log(Level.SEVERE, throwable.toString(), throwable);
        view.showProgress();
        view.showAlert(
                LocalizedStrings.translate("STR_ProductView_Add_To_Cart_Impossible"),
                LocalizedStrings.translate("STR_ProductView_Add_To_Cart_Impossible_message")
        );
    }

    private void onAddToCartResult(AddToCartParams params, AddToCartResult item) {
        view.showProgress();

        // A non-null list, even an empty one, wins over the success check; each pick re-adds that
        // size through addPackagingItemToCart with the same params.
        if (item.getPackagingSizeDisplayItems() != null) {
            view.showVariants(
                    LocalizedStrings.translate("packagingsize_activity_title"),
                    item.getPackagingSizeDisplayItems(),
                    packagingSizeDisplayItem -> addPackagingItemToCart(params, packagingSizeDisplayItem)
            );
        }
        else if (item.isAddedSuccessfully()) {
            // Reached only when no size list came back and the add succeeded; a result that is
            // neither shows nothing past showProgress.
            view.showError(LocalizedStrings.translate("productdetail_addedToCart"));

            // Accessories are offered only for a non-empty list, and this presenter is passed
            // along as the listener.
            if (item.getAccessoryDisplayItems() != null && !item.getAccessoryDisplayItems().isEmpty()) {
                analytics.trackDisplayAccessories();
                view.showSorting(item.getAccessoryDisplayItems(), this);
            }
        }
    }

    @Override
    public void onRecommendationSelected(Recommendation item) {
        // Opens the recommended product's page with the fixed media code CS006B and tracks a
        // product selection.
        ProductDetailState productDetailState = ProductDetailState.ofProductNumberMedia(item.getId(), "CS006B");
        view.showFilter(productDetailState);
        analytics.trackSelectContent("product");
    }

    @Override
    public void onRecommendationDismissed(Recommendation item) {
        // Adds the recommendation under source accessories through the same addToCart path as a
        // dashboard add, but without the multiple packaging flag.
        addToCart(
                new AddToCartParams()
                        .setProductNumber(item.getId())
                        .setMediaCode("CS006B")
                        .setSource("accessories")
        );
    }
}
