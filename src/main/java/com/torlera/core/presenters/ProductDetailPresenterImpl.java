/*
 * Drives the product detail screen. loadProduct fetches product data by product number (or by EAN
 * when no number is given) and retries once with the request's site code if that fails. It sorts
 * the articles, picks the active article, resolves the favorite state, then feeds config and login
 * state through productDetailItemsConverter to build the display items the view renders. That
 * displayItems list is shared mutable state: later actions such as amount changes, packaging size
 * choice, favorite updates and last-order details edit it in place and re-render it. Requests run
 * on the io scheduler and deliver on MainThreadScheduler, all tracked in one CompositeDisposable.
 * onCodeScanned and onLogout set pending flags that start() consumes by rebuilding items from
 * productObservable, so loadProduct must have run first.
 */
package com.torlera.core.presenters;

import app.exception.CodedException;
import app.exception.EmptySubscriptionsException;
import app.exception.ProductNotFoundException;

import app.support.ArticleAvailabilityService;
import app.support.ContactPointMapper;
import app.support.EventBus2;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ProductDetailState;
import app.support.ScanListener;
import app.support.SessionState;
import app.support.ShopUrlBuilder;
import app.support.Tuple;

import app.shop.AddToCartPresenter;
import app.shop.RecommendationCart;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.google.common.base.Optional;
import com.torlera.core.helpers.converters.CategoryConverter;
import com.torlera.core.helpers.converters.LastOrderDetailsConverter;
import com.torlera.core.helpers.converters.PackagingSizeConverter;
import com.torlera.core.helpers.converters.ProductDetailItemsConverter;
import com.torlera.core.helpers.converters.RecommendationDisplayConverter;
import com.torlera.core.helpers.converters.ScalePriceConverter;
import com.torlera.core.models.database.LastViewedModel;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.presenters.RecommendationParameter;
import com.torlera.core.models.services.AddFavoriteResponse;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetCategoryResponse;
import com.torlera.core.models.services.GetFavoritesResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.GetSingleProductDataResponse;
import com.torlera.core.models.services.GetSubscriptionsOverviewResponse;
import com.torlera.core.models.services.RemoveFavoritesResponse;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.PackagingSizeDisplayItem;
import com.torlera.core.models.views.ProductDetailDisplayItem;
import com.torlera.core.models.views.Recommendation;
import com.torlera.core.models.views.Status;
import com.torlera.core.services.TrackingService;
import com.torlera.core.services.FavoritesService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingCartService2;
import com.torlera.core.services.ShoppingService;
import com.torlera.core.services.LastViewedListener;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.PicoMessageService;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.CheckoutService2;

import app.tracking.SecureStorage;

import app.contract.ProductView2;

import startup.StartupType;

import java.io.Serializable;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Presenter for the product detail screen.
 */
public class ProductDetailPresenterImpl implements ProductDetailView2, Serializable, ScanListener {

    /**
     * Receives every SEVERE error logged by the error handlers below, always with the throwable
     * attached.
     */
    private final static Logger LOGGER = Logger.getLogger(ProductDetailPresenterImpl.class.getName());

    /**
     * Delay in milliseconds that loadLastOrderDetails adds before last-order details reach the
     * view; package-private and not final, so it can be changed from the same package.
     */
    int debounceMillis = 300;

    private final ProductView2 view;
    private final CheckoutService2 productService;
    private final ConfigService configService;
    private final LoginService accountManager;
    private final ShoppingCartService2 shoppingCartService;
    private final FavoritesService favoritesService;
    private final PicoMessageService categoryService;
    private final LastViewedListener lastViewedRepository;
    private final ProductDetailItemsConverter productDetailItemsConverter;
    private final PackagingSizeConverter packagingSizeConverter;
    private final ScalePriceConverter scalePriceConverter;
    private final LastOrderDetailsConverter lastOrderDetailsConverter;
    private final SecureStorage preferences;
    /**
     * Despite its type, this collaborator receives every track* call made by the presenter.
     */
    private final ShoppingCartService analytics;
    private final TrackingService trackingService;
    private final CategoryConverter productMapper;
    private final RecommendationDisplayConverter recommendationMapper;
    private final AddToCartPresenter dialogService;
    private final RecommendationCart accessoriesHelper;
    private final ContactPointMapper contactPointMapper;
    private final ArticleAvailabilityService stockStatusMapper;
    private final ShopUrlBuilder shareUrlBuilder;
    private final ShoppingService subscriptionService;

    /**
     * Holds every subscription the presenter starts. pause() clears it so later requests can still
     * be added, while destroy() disposes it, after which RxJava disposes anything added at once.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Remaining quantity of a discontinued article, set by updateDiscontinuedText; 0 means the
     * active article is not discontinued, and onAddToCartSuccess compares the cart amount against
     * it.
     */
    private long discontinuedStock = 0;
    /**
     * Taken from the request, then overwritten with the number in the loaded product data by
     * setProductData.
     */
    private String productNumber;
    /**
     * Starts as the requested EAN and is replaced by the active article's EAN in setProductData
     * and selectPackagingSize.
     */
    private String ean;
    private int amount;

    /**
     * articleNumber and packagingUnit describe the active article: chosen in setProductData,
     * switched by selectPackagingSize, and sent to the cart by showAddToCart.
     */
    private String articleNumber;
    private int packagingUnit;
    /**
     * At most one of these two flags is set by onCodeScanned and onLogout. Each is cleared only in
     * its rebuild's success callback, so a failed rebuild runs again on the next start().
     */
    private boolean pendingAddFavorite;
    private boolean pendingRemoveFavorite;
    /**
     * Kept so reload() can repeat the last loadProduct call.
     */
    private ProductDetailState productRequest;

    private String mediaCode;
    /**
     * Built in setProductData; onDetailItemClicked sorts it in place by pu before showing it.
     */
    private List<PackagingSizeDisplayItem> packagingSizes;
    /**
     * Only refreshed in setProductData while logged in, so when logged out it keeps its previous
     * value (null before any logged-in load).
     */
    private List scalePrices;
    private Observable productObservable;
    /**
     * Favorite list item id from the request. When it is non-empty, checkRequisition treats the
     * product as a favorite without a lookup, and onProductLoadError shows the
     * remove-from-favorites variant.
     */
    private String listItemId;
    /**
     * Request for last-order details, chosen in onProductLoaded and subscribed by
     * loadLastOrderDetails; null until a product has loaded.
     */
    private Observable detailObservable;
    /**
     * True only for the pass started by loadProduct. It tells applyProductData to write the
     * company code to preferences, and addFavorite and removeFavorite clear it before reusing the
     * chain.
     */
    private boolean saveCompanyCode;
    /**
     * Reset to true by loadProduct and cleared by the single retry in recoverFromCompanyError.
     * While it is false, further errors are not retried, and applyProductData shows the
     * wrong-company message.
     */
    private boolean companyValid;
    /**
     * Site id from the request, used only by recoverFromCompanyError; loadProduct declares a local
     * variable with the same name that holds the stored preference instead.
     */
    private String companyCode;

    private GetSingleProductDataResponse productData;
    private List<GetSingleProductDataResponse.Article> articles;

    /**
     * Filled in onProductLoaded from the first type-1 item: imageUrls holds only image URLs, while
     * mediaUrls holds image URLs and YouTube ids in display order.
     */
    private List<String> imageUrls;
    private List<String> mediaUrls;

    private String categoryId;
    private String familyCategoryId;

    /**
     * Transient, so Java serialization skips it and it is null after deserialization until a
     * product loads again; methods that loop over it need a loaded product.
     */
    transient List displayItems;
    /**
     * Set by start() and cleared by onPause(); decides whether session callbacks rebuild at once
     * or wait for the next start().
     */
    private boolean resumed = false;

    /**
     * Only stores the collaborators and creates the disposable container; no request starts until
     * loadProduct or another action is called.
     */
    public ProductDetailPresenterImpl(ProductView2 view, CheckoutService2 productService,
        ConfigService configService, LoginService accountManager, ShoppingCartService2 shoppingCartService,
        FavoritesService favoritesService, LastViewedListener lastViewedRepository,
        ProductDetailItemsConverter productDetailItemsConverter, PackagingSizeConverter packagingSizeConverter,
        ScalePriceConverter scalePriceConverter, LastOrderDetailsConverter lastOrderDetailsConverter, SecureStorage preferences,
        ShoppingCartService analytics, TrackingService trackingService, PicoMessageService categoryService,
        CategoryConverter productMapper, RecommendationDisplayConverter recommendationMapper,
        AddToCartPresenter dialogService, RecommendationCart accessoriesHelper,
        ContactPointMapper contactPointMapper, ArticleAvailabilityService stockStatusMapper,
        ShopUrlBuilder shareUrlBuilder, ShoppingService subscriptionService) {
        this.view = view;
        this.productService = productService;
        this.configService = configService;
        this.accountManager = accountManager;
        this.shoppingCartService = shoppingCartService;
        this.favoritesService = favoritesService;
        this.categoryService = categoryService;
        this.lastViewedRepository = lastViewedRepository;
        this.productDetailItemsConverter = productDetailItemsConverter;
        this.packagingSizeConverter = packagingSizeConverter;
        this.scalePriceConverter = scalePriceConverter;
        this.lastOrderDetailsConverter = lastOrderDetailsConverter;
        this.preferences = preferences;
        this.analytics = analytics;
        this.trackingService = trackingService;
        this.productMapper = productMapper;
        this.recommendationMapper = recommendationMapper;
        this.dialogService = dialogService;
        this.accessoriesHelper = accessoriesHelper;
        this.contactPointMapper = contactPointMapper;
        this.stockStatusMapper = stockStatusMapper;
        this.shareUrlBuilder = shareUrlBuilder;
        this.subscriptionService = subscriptionService;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void loadSubscriptions() {
        view.showProgressMessage(LocalizedStrings.translate("subscriptions_loading_message"));
        disposables.add(subscriptionService.getShoppingListSummary(false)
            .observeOn(MainThreadScheduler.getInstance())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                (response) -> showSubscriptions((GetSubscriptionsOverviewResponse) response),
                (error) -> showSubscriptionsError((Throwable) error)
            ));
    }

    @Override
    public void reload() {
        view.showEmpty();
        loadProduct(productRequest);
    }

    @Override
    public void toggleFavorite() {
        disposables.add(
            favoritesService.getFavorites()
                .map((response) -> findFavoriteListItem((GetFavoritesResponse) response))
                .flatMap((id) -> loadFavoriteDetails((Optional) id))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                    (response) -> onFavoriteToggled(response),
                    (error) -> ((Throwable) error).printStackTrace()
                ));
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void removeFromFavorites() {
        view.showProgressMessage(LocalizedStrings.translate("applications_garneto_please_wait"));

        disposables.add(favoritesService
            .removeFavorite(listItemId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(MainThreadScheduler.getInstance())
            .subscribe(
                (response) -> onFavoriteRemoved((RemoveFavoritesResponse) response),
                (error) -> onRemoveFavoriteError((Throwable) error)
            ));
    }

    @Override
    public void destroy() {
        SessionState.removeListener(this);
        disposables.dispose();
    }

    @Override
    public void onCodeScanned(String code) {
        pendingRemoveFavorite = false;
        pendingAddFavorite = true;
        if (resumed) {
            start();
        }
    }

    @Override
    public void setAmount(int amount) {
        if (amount < 1) {
            view.showChoice(
                LocalizedStrings.translate("subscription_details_error_title"),
                LocalizedStrings.translate("productdetail_amount_valid_number"),
                LocalizedStrings.translate("STR_OK"),
                this::resetAmount
            );
            return;
        }
        this.amount = amount;
        for (ProductDetailDisplayItem displayItem : (List<ProductDetailDisplayItem>) displayItems) {
            if (displayItem.getType() == 3) {
                displayItem.setAmount(amount);
                break;
            }
        }
        view.clearSelection();
    }

    @Override
    public void onLogout() {
        pendingAddFavorite = false;
        pendingRemoveFavorite = true;
        if(resumed) {
            start();
        }
    }

    @Override
    public void showAddToCart() {
        GetShoppingCartResponse.Item item = new GetShoppingCartResponse.Item();

        for (ProductDetailDisplayItem displayItem : (List<ProductDetailDisplayItem>) displayItems) {
            if (displayItem.getType() == 2) {
                item.setName(displayItem.getName());
                item.setDesignation(displayItem.getDescription());
            }

            if (displayItem.getType() == 1) {
                if (displayItem.getProductImages().size() > 0) {
                    item.setImageUrl(displayItem.getProductImages().get(0).getUrl());
                }
            }

            if (displayItem.getType() == 4) {
                item.setProduct(displayItem.getName());
            }
        }

        item.setCount(amount);
        item.setArticle(articleNumber);
        item.setEan(ean);
        item.setPu(packagingUnit);
        item.setMediaCode(mediaCode);

        view.showProgressMessage(LocalizedStrings.translate("loading_dialog_add_to_cart"));
        disposables.add(shoppingCartService
            .addItem(item, "product", categoryId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(MainThreadScheduler.getInstance())
            .subscribe(
                (success) -> onAddToCartSuccess((Boolean) success),
                (error) -> showAddToCartError((Throwable) error)
            ));
    }

    @Override
    public void onPause() {
        resumed = false;
    }

    @Override
    public void start() {
        if (productNumber != null) {
            analytics.addArticles("Product", productNumber);
        }

        resumed = true;
        if (pendingAddFavorite) {
            addFavorite();
        }
        if (pendingRemoveFavorite) {
            removeFavorite();
        }
    }

    /**
     * productObservable is the chain built in loadProduct, which includes applyProductData,
     * so loadProduct must run first or it is still null. Clearing saveCompanyCode stops this
     * pass from storing the company code again.
     */
    void addFavorite() {
        saveCompanyCode = false;

        // Passing Boolean.TRUE where loadProduct passes the real login state builds items for a
        // logged-in user. Subscribing to productObservable again also reruns applyProductData and
        // checkRequisition for this subscription.
        view.showLoading();
        disposables.add(
            Observable.combineLatest(
                productObservable,
                Observable.just(configService.getDefaultCompanyConfig()),
                Observable.just(Boolean.TRUE),
                Observable.just(Optional.fromNullable(ean)),
                Observable.just(amount),
                Observable.just(isRequisitionSubscriptionActive()),
                productDetailItemsConverter)
            .flatMap((displayItems) -> storeDisplayItems((Tuple) displayItems))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(MainThreadScheduler.getInstance())
            .subscribe(
                response -> onFavoritesLoaded((GetFavoritesResponse) response),
                error -> onProductLoadError((Throwable) error)
            ));
    }

    /**
     * Side effect inside flatMap: the first tuple element replaces displayItems, and the returned
     * favorites request continues the chain.
     */
    private Observable storeDisplayItems(final Tuple displayItems) {
        this.displayItems = ((List) displayItems.get(0));
        return favoritesService.getFavorites();
    }

    @Override
    public void openRecommendation(Recommendation item) {
        if (item.getType() == 2) {
            ProductDetailState productDetailState = ProductDetailState.ofProductNumberMedia(
                item.getId(),
                "CS006");
            view.showForm(productDetailState);
            analytics.trackSelectContent("product");

        } else if (item.getType() == 3) {
            ProductDetailState productDetailState = ProductDetailState.ofProductNumberMedia(
                item.getId(),
                "CS006");
            view.showForm(productDetailState);
            analytics.trackSelectContent("product");

        } else if (item.getType() == 4) {
            view.showDetails("", item.getId(), "CS006");
            analytics.trackSelectContent("model");

        } else if (item.getType() == 0) {
            trackingService.sendClickEvent(item.getId(), item.getIdentifier2(), item.getIdentifier3());
            view.showDetails("", item.getId(), "CS005");
            analytics.trackSelectContent("model");

        } else if (item.getType() == 1) {
            ProductDetailState productDetailState = ProductDetailState.ofProductNumberMedia(
                item.getId(),
                "CS005");
            view.showForm(productDetailState);
            analytics.trackSelectContent("product");

        } else if (item.getType() == 5) {
            ProductDetailState productDetailState = ProductDetailState.ofProductNumberMedia(
                item.getId(),
                "CS006");
            view.showForm(productDetailState);
            analytics.trackSelectContent("product");
        }
    }

    private void onFavoritesLoaded(final GetFavoritesResponse getFavoritesResponse) {

        boolean favorite = false;
        if (getFavoritesResponse.getFavorites().size() > 0) {
            for(GetFavoritesResponse.Favorite fav : getFavoritesResponse.getFavorites()) {
                if(fav.getNumber().equals(productNumber)) {
                    favorite = true;
                    break;
                }
            }
        }
        view.showRelated(displayItems);
        updateFavoriteInfo(true, favorite);
        view.showContent();
        loadLastOrderDetails();

        // Cleared only after success, so a failed rebuild is retried on the next start().
        pendingAddFavorite = false;
    }

    void removeFavorite() {
        // Same chain as addFavorite with Boolean.FALSE, but no favorites request follows, because
        // the control is hidden anyway.
        saveCompanyCode = false;

        view.showLoading();
        disposables.add(
            Observable.combineLatest(
                productObservable,
                Observable.just(configService.getDefaultCompanyConfig()),
                Observable.just(Boolean.FALSE),
                Observable.just(Optional.fromNullable(ean)),
                Observable.just(amount),
                Observable.just(isRequisitionSubscriptionActive()),
                productDetailItemsConverter)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(MainThreadScheduler.getInstance())
            .subscribe(
                response -> onFavoritesRemoveLoaded((Tuple) response),
                error -> onProductLoadError((Throwable) error)
            ));
    }

    private void onFavoritesRemoveLoaded(final Tuple result) {
        // The first tuple element holds the rebuilt display items; the favorite control is then
        // hidden and unset.
        displayItems = (List) result.get(0);
        view.showRelated(displayItems);

        updateFavoriteInfo(false, false);

        view.showContent();

        pendingRemoveFavorite = false;
    }

    @Override
    public void showContact(ProductDetailDisplayItem.ContactPoint point) {
        analytics.trackContact(contactPointMapper.map(point.getImage()), "productdetail", productNumber, categoryId);
        view.showDescription(point.getLink());
    }

    @Override
    public void onDetailItemClicked(ProductDetailDisplayItem item) {
        if (item.getType() == 3) {
            view.setCount(item.getAmount());

        } else if (item.getType() == 4) {
            if (accountManager.isLoggedIn()) {
                // Sorted in place by ascending pu, so the field keeps this order for later clicks.
                Collections.sort(packagingSizes, Comparator.comparingInt(PackagingSizeDisplayItem::getPu));
                view.showImages(packagingSizes);
            } else {
                view.showLogin();
            }

        } else if (item.getType() == 6) {
            analytics.trackDisplayScalePrice(productNumber, "productdetail");
            view.showOptions(LocalizedStrings.translate("scale_price"),
                LocalizedStrings.translate("productdetail_scaled_prices_footer_text"), scalePrices);

        } else if (item.getType() == 9) {
            // Tab rows are told apart only by comparing their name with translated labels, so a
            // row whose name matches none of these labels does nothing.
            if (item.getName().equals(LocalizedStrings.translate("productdetail_tab_description")) ||
                item.getName().equals(LocalizedStrings.translate("productdetail_tab_technical"))) {
                view.showHint(item.getHtmlDescription());
            } else if (item.getName().equals(LocalizedStrings.translate("productdetail_tab_documents"))) {
                view.showStock(productNumber);
            } else if (item.getName().equals(LocalizedStrings.translate("productdetail_aehnlich"))) {
                view.showDetails("", categoryId, null);
                analytics.trackSelectContent("model");
            } else if (item.getName().equals(LocalizedStrings.translate("productdetail_similar"))) {
                view.showTotals("", familyCategoryId, "CS004");
            }

        } else if (item.getType() == 10) {
            if (item.getName().equals(LocalizedStrings.translate("productdetail_availability_branch"))) {
                if (!accountManager.isLoggedIn()) {
                    view.showLogin();
                } else {
                    view.showAction(StartupType.PRODUCT_DETAIL, articleNumber);
                }
            }

        } else if (item.getType() == 11) {
            analytics.trackSelectContent("product");
            // For type 11 the item's description is used as the product number of the form to
            // open.
            ProductDetailState productDetailState = ProductDetailState.ofProductNumberMedia(
                item.getDescription(), "CS006");
            view.showForm(productDetailState);

        } else if (item.getType() == 0) {
            // Items of type 0 carry last-order details, as added at the top of the list by
            // applyLastOrder.
            final ProductDetailDisplayItem.LastOrderDetails lastOrderDetails = item.getLastOrderDetails();
            analytics.trackLastOrderDetailsClicked(productNumber, categoryId, lastOrderDetails.getOrderState(), lastOrderDetails.getDaysAgo());
            // The company config decides whether the requisition number goes to showError alone,
            // or to openOrderDetail together with its hmac.
            if (configService.getDefaultCompanyConfig().isOrderHistoryExtended()) {
                view.showError(lastOrderDetails.getRequisitionNumber());
            } else {
                view.openOrderDetail(lastOrderDetails.getRequisitionNumber(), lastOrderDetails.getHmac());
            }
        }
    }

    @Override
    public void openModel(DisplayItem item) {
        view.showDetails("", item.getIdentifier1(), "CS005");
        analytics.trackSelectContent("model");
    }

    @Override
    public void openMedia(int position) {
        if (mediaUrls.get(position).contains("http")) {
            view.showSelection(imageUrls, position);
            analytics.trackViewMedia("image", "product", productNumber);

        } else {
            view.showBrand("http://www.youtube.com/watch?v=" + mediaUrls.get(position));
            analytics.trackViewMedia("video", "product", productNumber);
        }
    }

    @Override
    public void addArticleToCart(String code) {
        // The returned disposable is tracked so pause() or destroy() cancels the pending add.
        disposables.add(dialogService.addArticleToCart(code));
    }

    @Override
    public void copyProductNumber() {
        analytics.trackCopyProductNumber(productNumber);
        view.showCategory(productNumber);
        view.showNote(MessageFormat.format(LocalizedStrings.translate("clipboard_copied_successfull"), productNumber));
    }

    @Override
    public void shareProduct() {
        analytics.trackShare("product", productNumber);
        view.showPrice(shareUrlBuilder.buildSkuUrl(productNumber));
    }

    private void showAddToCartError(final Throwable throwable) {
        view.hideLoading();
        view.showStatus(
            LocalizedStrings.translate("STR_Summary_ClickCollect_Error"),
            LocalizedStrings.translate("error_add_to_cart_description"),
            LocalizedStrings.translate("STR_OK"));
        // A null exception message is logged as an empty string; the throwable still carries the
        // stack trace.
        LOGGER.log(Level.SEVERE, (throwable.getMessage() != null ? throwable.getMessage() : ""), throwable);
    }

    private void showSubscriptions(GetSubscriptionsOverviewResponse response) {
        view.hideLoading();
        view.showTitle(productNumber);
    }

    private void showSubscriptionsError(Throwable error) {
        LOGGER.log(Level.SEVERE, (error.getMessage() != null ? error.getMessage() : ""), error);

        String message = LocalizedStrings.translate("subscription_unknown_error_message");
        // Only EmptySubscriptionsException gets its own message; every other error uses the
        // generic unknown-error text.
        if (error instanceof EmptySubscriptionsException) {
            message = LocalizedStrings.translate("subscriptions_empty_error_message");
        }

        view.hideLoading();
        view.showStatus(
            LocalizedStrings.translate("subscriptions_error_title"),
            message,
            LocalizedStrings.translate("common_ok"));
    }

    /**
     * Action for the invalid-amount dialog; it resets only the view's count, not this.amount.
     */
    private void resetAmount() {
        view.setCount(1);
    }

    /**
     * Returns the list item id of the first favorite whose number equals productNumber, or absent
     * for an empty or non-matching list.
     */
    private Optional findFavoriteListItem(final GetFavoritesResponse favorites) {
        for (GetFavoritesResponse.Favorite fav : favorites.getFavorites()) {
            if (fav.getNumber().equals(productNumber)) {
                return Optional.of(fav.getListItemID());
            }
        }
        return Optional.absent();
    }

    /**
     * The returned request decides the toggle: its response type later tells onFavoriteToggled
     * whether an add happened.
     */
    private ObservableSource loadFavoriteDetails(Optional id) {
        if (id.isPresent()) {
            // Favorite is available, remove it
            return favoritesService.removeFavorite((String) id.get());
        }
        // Favorite is new and needs to be added
        return favoritesService.addFavorite(productNumber);
    }

    /**
     * Needs productData from a completed load for tracking. Any response that is not an
     * AddFavoriteResponse is counted as a removal, and the favorite control stays visible in both
     * cases.
     */
    private void onFavoriteToggled(Object response) {
        if (response instanceof AddFavoriteResponse) {
            analytics.trackAddToWishlist(productData.getCategoryID(), productData.getName(),
                productData.getNumber(), "productdetail");
            updateFavoriteInfo(true, true);
        } else {
            analytics.trackRemoveFromWishlist(productData.getCategoryID(), productData.getName(),
                productData.getNumber(), "productdetail");
            updateFavoriteInfo(true, false);
        }
    }

    private void onFavoriteRemoved(RemoveFavoritesResponse removeFavoritesResponse) {
        // On success the favorite removal is tracked with the loaded product's category, name and
        // number, and a confirmation note is shown.
        view.hideLoading();
        view.hideKeyboard();
        analytics.trackRemoveFromWishlist(productData.getCategoryID(), productData.getName(),
            productData.getNumber(), "productdetail");
        view.showNote(LocalizedStrings.translate("product_detail_removed_favorite"));
    }

    private void onRemoveFavoriteError(Throwable error) {
        // Logs the failure, hides loading and shows a delete error dialog; listItemId is left
        // unchanged.
        LOGGER.log(Level.SEVERE, error.toString(), error);
        view.hideLoading();
        view.showStatus(
            LocalizedStrings.translate("favorites_delete"),
            LocalizedStrings.translate("error_removing_favorites"),
            LocalizedStrings.translate("common_ok"));
    }

    @Override
    public void loadProduct(ProductDetailState productDetailState) {
        // Registers for session callbacks on every call, including each reload; destroy() removes
        // the listener.
        SessionState.addListener(this);
        productRequest                      = productDetailState;
        productNumber                       = productDetailState.getProductNumber();
        ean                                 = productDetailState.getEan();

        amount                              = productDetailState.getAmount();
        mediaCode                           = productDetailState.getMediaCode();
        companyCode                         = productDetailState.getSiteId();
        listItemId                          = productDetailState.getFavoriteId();

        view.showLoading();
        // companyValid and saveCompanyCode are reset so each load gets one fresh retry and stores
        // the company code again.
        companyValid = true;

        saveCompanyCode = true;

        // Captures the requested EAN before setProductData can replace it, for the last-order
        // lookup in onProductLoaded.
        final String productIdentifier = ean;
        if (productNumber != null) {
            trackingService.sendProductView(productNumber);
        }

        ConfigResponse.CompanyConfig config = configService.getDefaultCompanyConfig();
        Boolean loggedIn = accountManager.isLoggedIn();
        // The EAN request is built first and replaced when a product number exists, so a product
        // number takes precedence over the EAN.
        Observable productResponseObservable = productService
            .cancelOrder(ean);
        if (productNumber != null) {
            productResponseObservable = productService.getInvoice(productNumber);
        }

        // Read before the request with "1401" as default. applyProductData writes this value back,
        // so a retry's write of the request's site code lasts only until the product data arrives.
        String companyCode = preferences.get("preferences_company_code", "1401");

        // Error recovery sits before the maps, so a retried response also passes through
        // applyProductData. The maps run after observeOn, so applyProductData's view calls happen
        // on the main thread scheduler.
        Observable combined = productResponseObservable
            .onErrorResumeNext((io.reactivex.functions.Function) error -> recoverFromCompanyError((Throwable) error))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(MainThreadScheduler.getInstance())
            .map(response -> applyProductData(companyCode, (GetSingleProductDataResponse) response))
            .map(response -> accessoriesHelper.loadRecommendations((GetSingleProductDataResponse) response))
            .flatMap(response -> checkRequisition((GetSingleProductDataResponse) response));

        // Stored for addFavorite and removeFavorite, which subscribe to the same chain again with
        // other inputs.
        productObservable = combined;

        // Every source except the product chain emits one fixed value, so combineLatest gives one
        // converter call for each product tuple. Config, login state and requisition setting are
        // captured at this moment.
        Observable mapperObservable =
            Observable.combineLatest(
                combined,
                Observable.just(config),
                Observable.just(loggedIn),
                Observable.just(Optional.fromNullable(ean)),
                Observable.just(amount),
                Observable.just(isRequisitionSubscriptionActive()),
                productDetailItemsConverter);

        disposables.add(mapperObservable
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(MainThreadScheduler.getInstance())
            .subscribe(
                (tuple) -> onProductLoaded(productIdentifier, loggedIn, (Tuple) tuple),
                (error) -> onProductLoadError((Throwable) error)
            ));
    }

    private GetSingleProductDataResponse applyProductData(String companyCode,
                                                          GetSingleProductDataResponse productData) {
        Collections.sort(productData.getArticles(),
            Comparator.comparingInt(GetSingleProductDataResponse.Article::getPu));
        if (saveCompanyCode) {
            preferences.put("preferences_company_code", companyCode);
        }
        setProductData(productData);
        checkAddToCartAvailable();

        if (!companyValid) {
            view.showSku(LocalizedStrings.translate("STR_ProductView_Add_To_Cart_Impossible"));
            view.showStatus(
                LocalizedStrings.translate("productdetail_wrong_company_title"),
                LocalizedStrings.translate("productdetail_wrong_company_message"),
                LocalizedStrings.translate("common_ok"));
        }

        return productData;
    }

    private Observable checkRequisition(GetSingleProductDataResponse response) {
        // Logged-out users get a null favorite state, which onProductLoaded turns into a hidden
        // favorite control. A non-empty listItemId counts as a favorite without a request;
        // otherwise the favorites list decides.
        analytics.trackViewItem("product", response, null);

        if (accountManager.isLoggedIn()) {
            if (listItemId != null && listItemId.length() > 0) {
                return Observable.just(new Tuple(response, Boolean.TRUE));
            } else {
                return this.favoritesService.getFavorites()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(MainThreadScheduler.getInstance())
                    .map((favResponse) -> combineFavoriteState(response, (GetFavoritesResponse) favResponse));
            }
        } else {
            return Observable.just(new Tuple(response, null));
        }
    }

    private Tuple combineFavoriteState(GetSingleProductDataResponse response,
                                       GetFavoritesResponse getFavoritesResponse) {
        boolean inFavorite = false;
        if (getFavoritesResponse.getFavorites().size() > 0) {
            for (GetFavoritesResponse.Favorite fav : getFavoritesResponse.getFavorites()) {
                if (fav.getNumber().equals(productNumber)) {
                    inFavorite = true;
                    break;
                }
            }
        }
        return new Tuple(response, inFavorite);
    }

    private Observable recoverFromCompanyError(Throwable error) {
        // Retry once with the company code passed in the request
        if (this.companyCode != null && companyValid) {
            companyValid = false;
            preferences.put("preferences_company_code", this.companyCode);
            Observable retry = productNumber != null
                ? this.productService.getInvoice(productNumber)
                : this.productService.cancelOrder(ean);
            return retry
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        } else {
            return Observable.error(error);
        }
    }

    private void onProductLoaded(String productIdentifier, Boolean loggedIn, Tuple productDetailItemsTuple) {
        // Scans only the first type-1 item. Example: images A, video v, B give imageUrls [A, B]
        // and mediaUrls [A, v, B].
        final List<ProductDetailDisplayItem> displayItems = (List<ProductDetailDisplayItem>) productDetailItemsTuple.get(0);
        for (ProductDetailDisplayItem displayItem : displayItems) {
            if (displayItem.getType() == 1) {
                List<String> iUrls = new ArrayList<>();
                List<String> mUrls = new ArrayList<>();
                for (ProductDetailDisplayItem.ProductImage productImage : displayItem.getProductImages()) {
                    if (productImage.getYoutubeId() == null) {
                        iUrls.add(productImage.getUrl());
                        mUrls.add(productImage.getUrl());
                    } else {
                        mUrls.add(productImage.getYoutubeId());
                    }
                }
                this.imageUrls = iUrls;
                this.mediaUrls = mUrls;
                break;
            }
        }
        this.displayItems = displayItems;

        updateDiscontinuedText();
        view.showContent();
        view.showRelated(displayItems);
        view.showReview(shareUrlBuilder.buildSkuUrl(productNumber));

        // The tuple's second element is the favorite state from checkRequisition; null means
        // logged out and hides the control.
        if (productDetailItemsTuple.get(1) != null) {
            updateFavoriteInfo(true, (Boolean) productDetailItemsTuple.get(1));
        } else {
            updateFavoriteInfo(false, false);
        }

        // After setProductData, productNumber normally holds the loaded number; the EAN captured
        // before loading is the fallback key.
        if (productNumber != null) {
            detailObservable = productService.getCustomer(productNumber);
        } else {
            detailObservable = productService.getPayment(productIdentifier);
        }

        // Uses the login state captured when loading began, not the current one.
        if (loggedIn) {
            loadLastOrderDetails();
        }

        // Looks up the product's category to record it as last viewed; failures are only printed.
        disposables.add(categoryService.getCategory("", categoryId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(MainThreadScheduler.getInstance())
            .subscribe((result) -> updateLastViewed((GetCategoryResponse) result),
                (failed) -> ((Throwable) failed).printStackTrace()));
    }

    private void showSimilarProducts(List displayItems) {
        // An empty recommendation list shows the footer instead of an empty group.
        view.hideSimilarLoading();
        if (displayItems.size() > 0) {
            view.showGroup(LocalizedStrings.translate("productdetail_similar"), displayItems);
        } else {
            view.showFooter();
        }
    }

    private void onSimilarError(Throwable startError, Throwable error) {
        // Logs the original product error's message together with the recommendation error's
        // throwable.
        LOGGER.log(Level.SEVERE, (startError.getMessage() != null ? startError.getMessage() : ""), error);
        view.hideSimilarLoading();
        view.showFooter();
    }

    private void showSimilarProductsOnly(List response) {
        // Unlike showSimilarProducts, this shows the group even when the list is empty.
        view.hideSimilarLoading();
        view.showGroup(LocalizedStrings.translate("productdetail_similar"), response);
    }

    private void onLastOrderError(Throwable startError, Throwable error) {
        // Same handling as onSimilarError, used for the category lookup after a coded error.
        LOGGER.log(Level.SEVERE, (startError.getMessage() != null ? startError.getMessage() : ""), error);
        view.hideSimilarLoading();
        view.showFooter();
    }

    private void onProductLoadError(Throwable error) {
        // Three cases. Not found with a favorite id shows a remove-from-favorites screen with
        // recommendations for the product number. A coded error with a favorite id shows the same
        // screen and loads the category named by the error message. All other cases only set a
        // flag message, with true only for unknown errors.
        LOGGER.log(Level.SEVERE, error.toString(), error);
        view.showContent();

        if (error instanceof ProductNotFoundException) {
            if (listItemId != null && listItemId.length() > 0) {
                view.showNotFound(
                    LocalizedStrings.translate("STR_WuerthProduct_Not_Found_Text"),
                    LocalizedStrings.translate("product_detail_remove_from_favorites"));
                view.showRetry();

                List<RecommendationParameter> recommendationParameterList = new ArrayList<>();
                RecommendationParameter recommendationParameter = new RecommendationParameter();
                recommendationParameter.setName("itemid");
                recommendationParameter.setValue(productNumber);
                recommendationParameter.setType("PRODUCT");
                recommendationParameterList.add(recommendationParameter);

                disposables.add(trackingService
                    .getRecommendations("productdetailpage", recommendationParameterList)
                    .map(recommendationMapper)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(MainThreadScheduler.getInstance())
                    .subscribe(
                        (result) -> showSimilarProducts((List) result),
                        (secondError) -> onSimilarError(error, (Throwable) secondError)
                    ));
            } else {
                view.setFlag(LocalizedStrings.translate("STR_WuerthProduct_Not_Found_Text"), false);
            }
        } else if (error instanceof CodedException) {
            if (listItemId != null && listItemId.length() > 0) {
                view.showNotFound(
                    LocalizedStrings.translate("STR_WuerthProduct_Not_Found_Text"),
                    LocalizedStrings.translate("product_detail_remove_from_favorites"));
                view.showRetry();

                disposables.add(categoryService.getCategory("", ((CodedException) error).getErrorMessage())
                    .map(productMapper)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(MainThreadScheduler.getInstance())
                    .subscribe(
                        (result) -> showSimilarProductsOnly((List) result),
                        (secondError) -> onLastOrderError(error, (Throwable) secondError)
                    ));
            } else {
                view.setFlag(LocalizedStrings.translate("STR_ProductView_Stock_Unavailable"), false);
            }
        } else {
            view.setFlag(LocalizedStrings.translate("wuerthapp_error_unknown"), true);
        }
    }

    private void setProductData(GetSingleProductDataResponse productData) {
        // productNumber is replaced by the number in the data, so later lookups use the loaded
        // product even for an EAN request.
        this.productData = productData;
        this.productNumber = productData.getNumber();

        this.articles = productData.getArticles();

        // Try to find matching EAN article, otherwise choose first article.
        articleNumber = null;
        // The loop does not break, so the last article with a matching EAN wins; a not-orderable
        // match also sets the not-orderable text.
        if (ean != null) {
            for (GetSingleProductDataResponse.Article article : productData.getArticles()) {
                if (ean.equals(article.getEan())) {
                    articleNumber = article.getNumber();
                    ean = article.getEan();
                    packagingUnit = article.getPu();
                    if ("NOT_ORDERABLE".equals(article.getStock())) {
                        view.showSku(LocalizedStrings.translate("article_not_orderable_text"));
                    }
                }
            }
        }
        // With no requested EAN or no match, the first article after sorting, the smallest pu,
        // becomes active. An empty article list makes get(0) throw inside the Rx map, which ends
        // in onProductLoadError.
        if (ean == null || articleNumber == null) {
            articleNumber = productData.getArticles().get(0).getNumber();
            ean = productData.getArticles().get(0).getEan();
            packagingUnit = productData.getArticles().get(0).getPu();
        }

        // Prefetch article specific stuff.
        this.categoryId = productData.getCategoryID();
        this.familyCategoryId = productData.getFamilyCategoryID();

        packagingSizes = packagingSizeConverter.toPackagingSizeItems(productData);
        if (accountManager.isLoggedIn()) {
            scalePrices = scalePriceConverter.findScalePrices(productData, articleNumber);
        }
    }

    private void checkAddToCartAvailable() {
        // Ensure availability
        boolean orderArticle = false;

        if (ean != null) {
            orderArticle = true;

            for (GetSingleProductDataResponse.Article article : articles) {
                if (ean.equals(article.getEan())) {
                    if ("NOT_ORDERABLE".equals(article.getStock())) {
                        orderArticle = false;
                    }
                    if (accountManager.isLoggedIn()) {
                        if (!article.isOrderable()) {
                            orderArticle = false;
                        }
                    }
                }
            }
        }

        // Ensure Add to cart button should be available
        if (orderArticle) {
            if (articles.get(0).getEan() != null && articles.get(0).getEan().length() > 0) {
                view.showWarning(LocalizedStrings.translate("productdetail_addToCart"));
            } else {
                view.showSku(LocalizedStrings.translate("STR_ProductView_Add_To_Cart_Impossible"));
            }
        } else {
            view.showSku(LocalizedStrings.translate("article_not_orderable_text"));
        }
    }

    private void updateFavoriteInfo(boolean visible, boolean favorite) {
        // Updates only the first type-2 item and passes its index so the view can refresh that
        // row; without a type-2 item nothing happens.
        int i = 0;
        for (ProductDetailDisplayItem displayItem : (List<ProductDetailDisplayItem>) displayItems) {
            if (displayItem.getType() == 2) {
                displayItem.getFavoriteInfo().setVisible(visible);
                displayItem.getFavoriteInfo().setFavorite(favorite);
                view.showVariants(displayItems, i);
                break;
            }
            i++;
        }
    }

    private void updateAvailabilityStatus() {
        // Sets the type-10 item's description and color from the stock state and available
        // quantity; a null status leaves the item unchanged.
        final GetSingleProductDataResponse.Article article = findArticle(articles, articleNumber);
        final ProductDetailDisplayItem displayItem = findItemByType(displayItems, 10);

        if (article != null && displayItem != null) {
            final Status status = stockStatusMapper.statusForState(
                article.getStock(),
                article.getAvailableQuantityInPackingUnits());

            if (status != null) {
                displayItem.setDescription(status.getDescription());
                displayItem.setColor(status.getColor());
            }
        }
    }

    private void updateDisposalCosts() {
        // Fills the type-5 item with the disposal costs in EUR and the packaging unit, plus the
        // long unit name when present. Example: pu 100 with long type "Piece" gives "100 Piece" as
        // the second format argument.
        final GetSingleProductDataResponse.Article article = findArticle(articles, articleNumber);
        final ProductDetailDisplayItem displayItem = findItemByType(displayItems, 5);

        if ((article != null) && (displayItem != null)) {
            final NumberFormat costsFormat = LocalizedStrings.formatCurrency("EUR");

            String costsString = costsFormat.format(article.getDisposalCosts());
            String packUnitString = String.valueOf(article.getPu());

            String packUnitQuantityString = packUnitString;
            if ((article.getQuantityUnit() != null) && (article.getQuantityUnit().getLongType() != null)) {
                packUnitQuantityString += " " + article.getQuantityUnit().getLongType();
            }

            String description = LocalizedStrings.translate("product_detail_disposal_costs");
            description = MessageFormat.format(description, costsString, packUnitQuantityString);
            displayItem.setDescription(description);
        }
    }

    private GetSingleProductDataResponse.Article findArticle(List<GetSingleProductDataResponse.Article> articles,
                                                             String articleNumber) {
        for (GetSingleProductDataResponse.Article article : articles) {
            if (article.getNumber().equals(articleNumber)) {
                return article;
            }
        }
        return null;
    }

    private void updateDiscontinuedText() {
        // A discontinued article's remaining quantity picks the single text when it is exactly 1
        // and the multi text otherwise. Any other stock state resets discontinuedStock to 0 and
        // clears the description.
        final GetSingleProductDataResponse.Article article = findArticle(articles, articleNumber);
        final ProductDetailDisplayItem displayItem = findItemByType(displayItems, 7);

        if ((article != null) && (displayItem != null)) {
            if (article.getStock().equals("AVAILABLE_DISCONTINUED_ITEM")) {
                discontinuedStock = article.getAvailableQuantityInPackingUnits();
                if (discontinuedStock == 1) {
                    String value = LocalizedStrings.translate("discontinued_article_text_single");
                    value = MessageFormat.format(value, discontinuedStock);
                    displayItem.setDescription(value);
                } else {
                    String value = LocalizedStrings.translate("discontinued_article_text_multi");
                    value = MessageFormat.format(value, discontinuedStock);
                    displayItem.setDescription(value);
                }
            } else {
                discontinuedStock = 0;
                displayItem.setDescription(null);
            }
        }
    }

    private ProductDetailDisplayItem findItemByType(List<ProductDetailDisplayItem> displayItems, int type) {
        // Returns the first item of the given type, or null when there is none.
        for (ProductDetailDisplayItem displayItem : displayItems) {
            if (displayItem.getType() == type) {
                return displayItem;
            }
        }
        return null;
    }

    private void loadLastOrderDetails() {
        // Requires detailObservable from onProductLoaded. The delay (300 ms by default) postpones
        // delivery, and errors are only printed.
        disposables.add(detailObservable
            .map(lastOrderDetailsConverter)
            .delay(debounceMillis, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(MainThreadScheduler.getInstance())
            .subscribe(
                (result) -> applyLastOrder((ProductDetailDisplayItem.LastOrderDetails) result),
                (error) -> ((Throwable) error).printStackTrace()
            ));
    }

    private void applyLastOrder(ProductDetailDisplayItem.LastOrderDetails lastOrderDetails) {
        // Only ordered results are shown. A type-0 item already at the head is replaced rather
        // than stacked, so repeated loads keep a single last-order row at the top.
        if (lastOrderDetails.isOrdered()) {
            if (displayItems != null && displayItems.size() > 0) {
                ProductDetailDisplayItem orderedItem = new ProductDetailDisplayItem();
                orderedItem.setType(0);
                orderedItem.setLastOrderDetails(lastOrderDetails);
                if (((ProductDetailDisplayItem) displayItems.get(0)).getType() == 0) {
                    displayItems.set(0, orderedItem);
                } else {
                    displayItems.add(0, orderedItem);
                }

                view.showRelated(displayItems);
                analytics.trackLastOrderDetailsShown(productNumber, categoryId, lastOrderDetails.getOrderState(),
                    lastOrderDetails.getDaysAgo());
            }
        }
    }

    void updateLastViewed(GetCategoryResponse categoryResponse) {

        LastViewedModel lastViewed = new LastViewedModel()
            .setModelNumber(categoryId)
            .setName(categoryResponse.getCategoryResult().get(0).getLabel())
            .setImageUrl(categoryResponse.getCategoryResult().get(0).getImageUrl());

        lastViewedRepository.saveLastViewed(lastViewed);
        EventBus2.getInstance().post(new BusEvents.DashboardLastSeenWidgetUpdate());
    }

    private void addAccessoryToCart(String id, String name) {

        dialogService.addToCart(id, name, "product", response -> onAddToCartError((Throwable) response));
    }

    private void onAddToCartError(Throwable error) {
        // ProductNotFoundException and CodedException get their own texts; any other error shows
        // the unknown-error text.
        view.hideLoading();
        if (error instanceof ProductNotFoundException) {
            view.showStatus(
                LocalizedStrings.translate("STR_Summary_ClickCollect_Error"),
                LocalizedStrings.translate("STR_WuerthProduct_Not_Found_Text"),
                LocalizedStrings.translate("STR_OK"));
        } else if (error instanceof CodedException) {
            view.showStatus(
                LocalizedStrings.translate("STR_Summary_ClickCollect_Error"),
                LocalizedStrings.translate("model_detail_error_product_not_available"),
                LocalizedStrings.translate("STR_OK"));
        } else {
            view.showStatus(
                LocalizedStrings.translate("STR_Summary_ClickCollect_Error"),
                LocalizedStrings.translate("wuerthapp_error_unknown"),
                LocalizedStrings.translate("STR_OK"));
        }
    }

    private void onAddToCartSuccess(Boolean aBoolean) {
        if (aBoolean) {
            view.hideLoading();

            // Warns when more is ordered than remains of a discontinued article. Example: 3 left
            // and amount 5 give the multi text with 3; exactly 1 left uses the single text.
            if (discontinuedStock != 0 && amount > discontinuedStock) {
                String message = null;
                if (discontinuedStock == 1) {
                    message = MessageFormat.format(LocalizedStrings.translate("discontinued_article_add_to_cart_single"), discontinuedStock);
                } else {
                    message = MessageFormat.format(LocalizedStrings.translate("discontinued_article_add_to_cart_multi"), discontinuedStock);
                }
                view.showStatus(
                    LocalizedStrings.translate("general_hint"),
                    message,
                    LocalizedStrings.translate("STR_OK"));

            } else {
                view.showSuccess();
            }
            // Accessory recommendations are offered after every successful add. The flag is true
            // only when logged in and the account setting disables the popup.
            accessoriesHelper.addRecommendationsToCart(
                this::addAccessoryToCart,
                accountManager.isLoggedIn() && accountManager.getLoginResponse().getSettings().isAccessoriesPopUpDisabled());
        } else {
            view.hideLoading();
            view.showStatus(
                LocalizedStrings.translate("STR_Summary_ClickCollect_Error"),
                LocalizedStrings.translate("error_add_to_cart_description"),
                LocalizedStrings.translate("STR_OK"));
        }
    }

    private Boolean isRequisitionSubscriptionActive() {
        // Logged-out users always count as having no active requisition subscription.
        if (accountManager.isLoggedIn()) {
            return accountManager.getLoginResponse().getSettings().isRequisitionSubscriptionActive();
        } else {
            return Boolean.FALSE;
        }
    }

    @Override
    public void selectPackagingSize(PackagingSizeDisplayItem item) {
        for (ProductDetailDisplayItem displayItem : (List<ProductDetailDisplayItem>) displayItems) {
            if (displayItem.getType() == 4) {
                String pu = String.valueOf(item.getPu());
                if ((item.getQuantityUnit() != null) && (item.getQuantityUnit().getShortType() != null)) {
                    pu += " " + item.getQuantityUnit().getShortType();
                }

                displayItem.setPackagingSize(
                    MessageFormat.format(
                        LocalizedStrings.translate("productdetail_packsize"),
                        pu));
                displayItem.setPrice(item.getPrice());
                articleNumber = item.getArticleNumber();
                ean = item.getEan();
                packagingUnit = item.getPu();
                break;
            }
        }

        updateDisposalCosts();
        updateDiscontinuedText();
        updateAvailabilityStatus();

        checkAddToCartAvailable();
        view.clearSelection();
    }

}
