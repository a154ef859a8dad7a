/*
 * Keeps a shopping cart in one of two modes, picked on most calls by SessionState.hasSession().
 * With a session, calls send authenticated REST requests through restClient, each with a checker
 * class that turns non-OK status codes into exceptions. Without one, the same calls act on the
 * local CartStore and wrap its Boolean result in a synthetic response whose status is "OK" or
 * "ERROR_UNKNOWN". After a change, most paths reload the cart through refreshCart, whose pipeline
 * pushes the item count to the static IntListener set on the main thread, then caches the response
 * in memory and as JSON in SecureStorage on an io thread. Added items are reported to cartTracker
 * and basketStore, and the static loading flag makes a new cart load wait while a logged-in load
 * is still running.
 */
package com.torlera.core.services;

import app.exception.AddQuoteException;
import app.exception.AuthenticationException;
import app.exception.ErrorLists;
import app.exception.FeatureNotAvailableException;
import app.exception.FindItemException;
import app.exception.InsufficientStockException;
import app.exception.MaterialNumberException;
import app.exception.NoBranchStockException;
import app.exception.ObtainBasketException;
import app.exception.OrderQuantityException;
import app.exception.PackageDealException;
import app.exception.PackagingException;

import app.support.CartTotals;
import app.support.IntListener;
import app.support.MainThreadScheduler;
import app.support.SessionState;
import app.support.Tuple;

import app.tracking.AppInfo;
import app.tracking.CartStore;
import app.tracking.SecureStorage;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.google.gson.Gson;
import com.torlera.core.helpers.converters.CartItemMapper;
import com.torlera.core.helpers.converters.ShoppingCartResponseConverter;
import com.torlera.core.models.database.Cart;
import com.torlera.core.models.presenters.MultiScanItem;
import com.torlera.core.models.services.CreateShoppingCartFromOrderRequest;
import com.torlera.core.models.services.CreateShoppingCartFromOrderResponse;
import com.torlera.core.models.services.CreateShoppingCartFromQuoteRequest;
import com.torlera.core.models.services.CreateShoppingCartFromQuoteResponse;
import com.torlera.core.models.services.CreateShoppingCartRequest;
import com.torlera.core.models.services.CreateShoppingCartResponse;
import com.torlera.core.models.services.DeleteShoppingCartItemRequest;
import com.torlera.core.models.services.DeleteShoppingCartItemResponse;
import com.torlera.core.models.services.DeleteShoppingCartRequest;
import com.torlera.core.models.services.DeleteShoppingCartResponse;
import com.torlera.core.models.services.GetMultipleProductDataResponse;
import com.torlera.core.models.services.GetShoppingCartRequest;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.UpdateShoppingCartItemRequest;
import com.torlera.core.models.services.UpdateShoppingCartItemResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class CartService implements ShoppingCartService2 {

    /**
     * Shared by all instances. Pipelines iterate it on the main thread and pass each listener the
     * current item count. Being a HashSet, adding the same listener twice keeps one entry.
     */
    private static final Set<IntListener> listeners = new HashSet<>();

    /**
     * Static and volatile so every instance sees it. It is set only when a logged-in load starts
     * and cleared in that load's doFinally, and loadCartInternal spins while it is true.
     */
    protected static volatile boolean loading = false;

    //region Fields
    private GetShoppingCartResponse cachedCart = null;
    /**
     * Local cart storage, used in place of the server when there is no session.
     */
    private final CartStore cartStore;
    /**
     * Receives trackAddToCart for added items and showCartResponse for carts that hold items.
     */
    private final ShoppingCartService cartTracker;
    /**
     * Holds the order token, the JSON cart cache, the saved local cart and the unloading and
     * receiving points under fixed keys.
     */
    private final SecureStorage preferences;
    private final RequestExecutor restClient;
    private final ShoppingCartResponseConverter cartConverter;
    private final CartItemMapper itemConverter;
    /**
     * Receives sendBasketEvent for each item added through createCartFromItems or by reorder.
     */
    private final TrackingService basketStore;
    /**
     * Supplies the platform id set as os on create and get requests.
     */
    private final AppInfo osProvider;
    //endregion

    public CartService(CartStore cartStore, ShoppingCartService cartTracker, SecureStorage preferences, RequestExecutor restClient, ShoppingCartResponseConverter cartConverter, CartItemMapper itemConverter, TrackingService basketStore, AppInfo osProvider) {
        this.cartStore = cartStore;
        this.cartTracker = cartTracker;
        this.preferences = preferences;
        this.restClient = restClient;
        this.cartConverter = cartConverter;
        this.itemConverter = itemConverter;
        this.basketStore = basketStore;
        this.osProvider = osProvider;
    }

    /**
     * Acts only without a session: it reads all local carts, copies them into a list and stores
     * them as JSON under preferences_current_cart. Observable.just with no scheduler runs map and
     * subscribe on the caller's thread before the method returns. With a session nothing happens.
     */
    @Override
    public void clearCart() {

        final boolean loggedIn = SessionState.hasSession();

        if (!loggedIn) {
            Observable.just(cartStore.getCarts())
                    .map(CartService::toCartList)
                    .subscribe(this::saveCurrentCart);
        }
    }

    /**
     * With a session, sends a deleteShoppingCart request. Without one, emits checkout()'s answer
     * (whether the local store is empty) as a delete response, OK when true. Either way the cart
     * is then reloaded and the new item count goes to every listener on the main thread. The
     * Observable emits true only if the delete status is OK, and later operators are moved back to
     * io.
     */
    @Override
    public Observable loadCart() {

        final boolean loggedIn = SessionState.hasSession();

        final Observable source;

        if (loggedIn) {
            // No error checker is attached here, so a non-OK status is not thrown by a checker; it
            // ends up as false in notifyListenersAfterDelete.
            final Request<DeleteShoppingCartResponse> request = new Request<DeleteShoppingCartResponse>(DeleteShoppingCartResponse.class)
                    .setUrl("https://{domain}/EXT-REST-API/{company}/deleteShoppingCart/{locale}/1.0;sid=")
                    .setRequestBody(new DeleteShoppingCartRequest())
                    .setAuthenticationRequired(true);


            source = restClient.observeRequestWithRecovery(request);

        } else {
            source = checkout()
                    .map(result -> toDeleteCartResponse((Boolean) result));
        }

        return source
                .flatMap(response -> refreshCartAfterDelete((DeleteShoppingCartResponse) response))
                .observeOn(MainThreadScheduler.mainThread())
                .map(tuple -> notifyListenersAfterDelete((Tuple) tuple))
                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Same flow as loadCart for a single entry. With a session it sends a deleteShoppingCartItem
     * request for cartItemId. Without one, the emitted status reflects
     * cartStore.hasCart(cartItemId) and is OK when the store reports it present.
     * handleItemDeleteResult also blanks the unloading and receiving points once the cart count
     * drops to zero.
     */
    @Override
    public Observable loadCartByNumber(String cartItemId) {

        final boolean loggedIn = SessionState.hasSession();

        final Observable source;

        if (loggedIn) {
            final Request<DeleteShoppingCartItemResponse> request = new Request<DeleteShoppingCartItemResponse>(DeleteShoppingCartItemResponse.class)
                    .setUrl("https://{domain}/EXT-REST-API/{company}/deleteShoppingCartItem/{locale}/1.0;sid=")
                    .setRequestBody(new DeleteShoppingCartItemRequest(cartItemId))
                    .setAuthenticationRequired(true);

            source = restClient.observeRequestWithRecovery(request);
        } else {
            source = Observable.just(cartStore.hasCart(cartItemId))
                    .map(CartService::toDeleteCartItemResponse);
        }

        return source
                .flatMap(response -> refreshCartAfterItemDelete((DeleteShoppingCartItemResponse) response))
                .observeOn(MainThreadScheduler.mainThread())
                .map(tuple -> handleItemDeleteResult((Tuple) tuple))
                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Plain reload with no delivery amount, no cached replay and no checkout summary. Most change
     * paths chain through it so listeners and the cache see the new state.
     */
    @Override
    public Observable refreshCart() {
        return updateTotals(null, false, false);
    }

    /**
     * Creates a cart from an earlier order, with itemId as the order UUID and orderReference as
     * the ERP order number. After the checker passes, each article in getAddedToBasket is tracked
     * as "reorder" and sent as a basket event. The cart is then reloaded, and the stream emits the
     * original order response rather than the reloaded cart.
     */
    @Override
    public Observable updateItem(String itemId, String orderReference) {

        final CreateShoppingCartFromOrderRequest orderRequest = new CreateShoppingCartFromOrderRequest();
        orderRequest.setOrderUuid(itemId);
        orderRequest.setErpOrderNo(orderReference);

        final Request<CreateShoppingCartFromOrderResponse> request = new Request<CreateShoppingCartFromOrderResponse>(CreateShoppingCartFromOrderResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/createShoppingCartFromOrder/{locale}/1.0;sid=")
                .setRequestBody(orderRequest)
                .setAuthenticationRequired(true)
                .setErrorChecker(new CreateCartFromOrderChecker());

        return restClient.observeRequestWithRecovery(request)
                .flatMap(response -> buildCartFromOrderItems((CreateShoppingCartFromOrderResponse) response))
                .flatMap(response -> refreshCartAfterOrder((CreateShoppingCartFromOrderResponse) response));
    }

    /**
     * Sends the single item through createCartFromItems, then tracks it with costUnitType and
     * costUnit. It passes on the Boolean result, which is true when the create status was OK.
     */
    @Override
    public Observable addItem(GetShoppingCartResponse.Item item, String costUnit, String costUnitType) {

        return createCartFromItems(Collections.singletonList(item))
                .map(b -> recordItemAdded(item, costUnitType, costUnit, (Boolean) b));
    }

    /**
     * Builds a cart item from a scan only when the scan has an article whose status code is OK;
     * otherwise it returns empty so addMultiScanItems can filter the scan out.
     * getPositionMetaData() must be non-null, since cost centre, cost unit type and position text
     * are read from it.
     */
    protected Optional<GetShoppingCartResponse.Item> toOptionalCartItem(MultiScanItem scanItem) {
        GetMultipleProductDataResponse.MultipleProductArticle article = scanItem.getArticle();

        if (article != null && article.getStatusCode().equals("OK")) {
            GetShoppingCartResponse.Item item = new GetShoppingCartResponse.Item();

            // Fixed media code, the same one toScanRequestCart uses.
            item.setMediaCode("FC014");
            item.setArticle(article.getNumber());
            item.setProduct(article.getProduct());
            item.setEan(article.getEan());
            // The (int) cast drops any fractional part of the article's pu.
            item.setPu((int) article.getPu());
            item.setDesignation(article.getDesignation());
            item.setName(article.getName());
            item.setCount(scanItem.getAmount());
            item.setImageUrl(article.getImageUrl());
            item.setCostUnit(scanItem.getPositionMetaData().getCostCenter());
            item.setCostUnitType(scanItem.getPositionMetaData().getCostUnitType());
            item.setText1(scanItem.getPositionMetaData().getPositionText());

            return Optional.of(item);
        } else {
            return Optional.empty();
        }
    }

    /**
     * The just(true)/observeOn pair moves the call to loadCartInternal onto an io thread, so its
     * wait on the loading flag happens there rather than on the caller's thread. The emitted
     * Boolean is handed to loadCartInternal alongside the real arguments.
     */
    @Override
    public Observable updateTotals(Float deliveryAmount, boolean useCache, boolean getCheckoutSummary) {
        return Observable.just(true)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(b -> loadCartInternal(deliveryAmount, getCheckoutSummary, useCache, b));
    }

    /**
     * With a session, sends the item in an updateShoppingCartItem 1.1 request checked by
     * UpdateCartItemChecker. Without one, the item is converted to a Cart and removed from the
     * local store. That path casts to Item, so a BaseItem of another type fails there. Neither
     * branch reloads the cart or notifies listeners.
     */
    @Override
    public Observable removeItem(GetShoppingCartResponse.BaseItem item) {

        final boolean loggedIn = SessionState.hasSession();

        if (loggedIn) {
            final UpdateShoppingCartItemRequest requestBody = new UpdateShoppingCartItemRequest(item);

            final Request<UpdateShoppingCartItemResponse> request = new Request<UpdateShoppingCartItemResponse>(UpdateShoppingCartItemResponse.class)
                    .setUrl("https://{domain}/EXT-REST-API/{company}/updateShoppingCartItem/{locale}/1.1;sid=")
                    .setRequestBody(requestBody)
                    .setAuthenticationRequired(true)
                    .setErrorChecker(new UpdateCartItemChecker());

            return restClient.observeRequestWithRecovery(request);
        } else {
            return Observable.just(cartStore.removeCart(itemConverter.toCart((GetShoppingCartResponse.Item) item)))
                    .map(CartService::toUpdateCartItemResponse);
        }
    }

    /**
     * Maps a scan to a create-request entry by EAN, with the article number as sku. Unlike
     * createCartFromItems, it sets no pu.
     */
    CreateShoppingCartRequest.Cart toScanRequestCart(MultiScanItem scanItem) {
        final CreateShoppingCartRequest.Cart cart = new CreateShoppingCartRequest.Cart();
        cart.setMediaCode("FC014");
        cart.setCount(scanItem.getAmount());
        cart.setEan(scanItem.getEan());
        cart.setSku(scanItem.getArticleNumber());
        cart.setText1(scanItem.getPositionMetaData().getPositionText());

        // Cost unit and type are sent only when a cost centre is present and non-empty, so an
        // empty string counts as no cost unit.
        if (scanItem.getPositionMetaData().getCostCenter() != null &&
                !scanItem.getPositionMetaData().getCostCenter().isEmpty()) {
            cart.setCostUnit(scanItem.getPositionMetaData().getCostCenter());
            cart.setCostUnitType(scanItem.getPositionMetaData().getCostUnitType());
        }

        return cart;
    }

    /**
     * Reads all carts from cartStore when the method is called and converts them into one
     * response. loadCartInternal uses it as the source when there is no session.
     */
    @Override
    public Observable getPrices() {
        return Observable.just(cartConverter.toShoppingCartResponse(Arrays.asList(cartStore.getCarts())));
    }

    /**
     * Returns the last response stored by cacheCartResponse that was not a cached replay. It is
     * null until a load has completed.
     */
    @Override
    public GetShoppingCartResponse getCartResponse() {
        return cachedCart;
    }

    /**
     * Tracking here passes null as the second trackAddToCart argument and costUnitType as the
     * third, for each item in the list.
     */
    @Override
    public Observable addItems(List items, String costUnitType) {
        return createCartFromItems(items)
                .map(b -> recordItemsAdded(items, costUnitType, (Boolean) b));
    }

    /**
     * Adds scanned items. status starts true and is cleared by any failed scan or missed article,
     * and the stream emits that flag at the end.
     */
    @Override
    public Observable updateItems(List items, String costUnitType) {
        // A one-element array, because the lambdas downstream must change a value captured from
        // this scope.
        final boolean[] status = {true};

        return Observable.just(items)
                .compose(source -> addMultiScanItems(status, costUnitType, (Observable) source));
    }

    /**
     * Emits whether the local store is empty at call time. No request is made, even with a
     * session.
     */
    @Override
    public Observable checkout() {
        return Observable.just(cartStore.isEmpty());
    }

    /**
     * Searches linearly by item UUID over each item that CartTotals.collectItems gathers from the
     * cached cart. Returns null when nothing is cached or no UUID matches. itemId must not be
     * null, since equals is called on it.
     */
    @Override
    public GetShoppingCartResponse.BaseItem findItem(String itemId) {
        final GetShoppingCartResponse cart = this.cachedCart;

        if (cart == null) {
            return null;
        }

        final List<GetShoppingCartResponse.BaseItem> items = CartTotals.collectItems(cart);

        for (GetShoppingCartResponse.BaseItem item : items) {
            String currentId = item.getItemUUID();

            if (itemId.equals(currentId)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Creates a cart from a quote, passing materialCode and itemCodes, then reloads the cart and
     * emits the quote response. CreateCartFromQuoteChecker lets ERROR_TRANSFER_COST_UNITS_FAILED
     * through, so callers must read the status to tell it apart from OK.
     */
    @Override
    public Observable setItemsForCode(String materialCode, List itemCodes) {

        final CreateShoppingCartFromQuoteRequest requestBody = new CreateShoppingCartFromQuoteRequest(materialCode, itemCodes);

        final Request<CreateShoppingCartFromQuoteResponse> restRequest = new Request<CreateShoppingCartFromQuoteResponse>(CreateShoppingCartFromQuoteResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/createShoppingCartFromQuote/{locale}/1.0;sid=")
                .setRequestBody(requestBody)
                .setAuthenticationRequired(true)
                .setErrorChecker(new CreateCartFromQuoteChecker());

        return restClient.observeRequestWithRecovery(restRequest)
                .flatMap(response -> refreshCartAfterQuote((CreateShoppingCartFromQuoteResponse) response));
    }

    /**
     * Rejects any status other than OK with NoBranchStockException. An OK body that still lists
     * error articles throws ErrorLists with the error and missed articles. Missed articles without
     * error articles pass, and checkMissedArticles handles them later on the scan path.
     */
    static class CreateCartResponseChecker implements Function {

        public CreateShoppingCartResponse check(CreateShoppingCartResponse body) {
            if (!"OK".equals(body.getStatusCode())) throw new NoBranchStockException();
            if (body.getErrorArticles() != null) throw new ErrorLists(body.getErrorArticles(), body.getMissedArticles());

            return body;
        }

        @Override
        public Object apply(Object o) {
            return check((CreateShoppingCartResponse) o);
        }
    }

    /**
     * Checks update status codes in order: OK returns the body, and each listed code throws its
     * own exception. Any code not listed, including null, ends in NoBranchStockException.
     * ERROR_COST_UNIT throws an ErrorLists built without article lists.
     */
    static class UpdateCartItemChecker implements Function {

        public UpdateShoppingCartItemResponse check(UpdateShoppingCartItemResponse body) {
            if ("OK".equals(body.getStatusCode())) {
                return body;
            }

            if ("ERROR_AUTHENTICATION".equals(body.getStatusCode())) {
                throw new AuthenticationException();
            }

            if ("ERROR_FIND_ITEM".equals(body.getStatusCode())) {
                throw new FindItemException();
            }

            if ("ERROR_PACKAGING".equals(body.getStatusCode())) {
                throw new PackagingException();
            }

            if ("ERROR_COST_UNIT".equals(body.getStatusCode())) {
                throw new ErrorLists();
            }

            if ("ERROR_MAT_NO".equals(body.getStatusCode())) {
                throw new MaterialNumberException();
            }

            if ("ERROR_INSUFFICIENT_STOCK".equals(body.getStatusCode())) {
                throw new InsufficientStockException();
            }

            if ("ERROR_ORDER_QUANTITY".equals(body.getStatusCode())) {
                throw new OrderQuantityException();
            }

            throw new NoBranchStockException();
        }

        @Override
        public Object apply(Object o) {
            return check((UpdateShoppingCartItemResponse) o);
        }
    }

    /**
     * Only OK passes. ERROR_AUTHENTICATION throws AuthenticationException, and any other status
     * throws NoBranchStockException.
     */
    static class CreateCartFromOrderChecker implements Function {

        public CreateShoppingCartFromOrderResponse check(CreateShoppingCartFromOrderResponse body) {
            if ("OK".equals(body.getStatusCode())) {
                return body;
            }

            if ("ERROR_AUTHENTICATION".equals(body.getStatusCode())) {
                throw new AuthenticationException();
            } else {
                throw new NoBranchStockException();
            }
        }

        @Override
        public Object apply(Object o) {
            return check((CreateShoppingCartFromOrderResponse) o);
        }
    }

    /**
     * Two statuses pass: OK and ERROR_TRANSFER_COST_UNITS_FAILED. Known error codes map to their
     * own exceptions and any other code to NoBranchStockException.
     */
    static class CreateCartFromQuoteChecker implements Function {

        public CreateShoppingCartFromQuoteResponse check(CreateShoppingCartFromQuoteResponse body) {
            switch (body.getStatusCode()) {
                case "OK":
                case "ERROR_TRANSFER_COST_UNITS_FAILED":
                    return body;
                case "ERROR_AUTHENTICATION":
                    throw new AuthenticationException();
                case "ERROR_ADDQUOTE":
                    throw new AddQuoteException();
                case "ERROR_PACKAGE_DEAL_FILTERED":
                    throw new PackageDealException();
                case "QUOTES_INACTIVE":
                    throw new FeatureNotAvailableException();
                default:
                    throw new NoBranchStockException();
            }
        }

        @Override
        public Object apply(Object o) {
            return check((CreateShoppingCartFromQuoteResponse) o);
        }
    }

    /**
     * ERROR_POSITIONS is returned like OK, so a cart with position errors still flows on to
     * listeners and the cache. Only authentication, basket and unknown statuses throw.
     */
    static class GetCartChecker implements Function {

        public GetShoppingCartResponse check(GetShoppingCartResponse body) {
            if ("OK".equals(body.getStatusCode())) {
                return body;
            }

            if ("ERROR_AUTHENTICATION".equals(body.getStatusCode())) {
                throw new AuthenticationException();
            }

            if ("ERROR_OBTAIN_BASKET".equals(body.getStatusCode())) {
                throw new ObtainBasketException();
            }

            if ("ERROR_POSITIONS".equals(body.getStatusCode())) {
                return body;
            }

            throw new NoBranchStockException();
        }

        @Override
        public Object apply(Object o) {
            return check((GetShoppingCartResponse) o);
        }
    }


    /**
     * Tracks each article the order put into the basket ("reorder" plus a basket event). Through
     * toList it waits until all are done, then emits the order response unchanged. An empty list
     * still gives one emission, so the reload still runs.
     */
    private ObservableSource buildCartFromOrderItems(final CreateShoppingCartFromOrderResponse orderResponse) {
        return Observable.fromIterable(orderResponse.getAddedToBasket())
                .doOnNext(article -> reorderArticle(article)).toList().toObservable()
                .map(articles -> keepOrderResponse(orderResponse, (List) articles));

    }

    /**
     * Reloads the cart for listeners and the cache but emits the order response.
     */
    private ObservableSource refreshCartAfterOrder(final CreateShoppingCartFromOrderResponse orderResponse) {
        return refreshCart().map(response -> keepOrderWithCart(orderResponse, (GetShoppingCartResponse) response));
    }

    /**
     * Same as refreshCartAfterOrder, for a quote response.
     */
    private ObservableSource refreshCartAfterQuote(final CreateShoppingCartFromQuoteResponse createResponse) {
        return refreshCart()
                .map(response -> keepQuoteResponse(createResponse, (GetShoppingCartResponse) response));
    }

    /**
     * Pairs the delete response with the reloaded cart's item count for
     * notifyListenersAfterDelete.
     */
    private Observable refreshCartAfterDelete(final DeleteShoppingCartResponse deleteResponse) {
        return refreshCart()
                .map(o -> toDeleteResultPair(deleteResponse, (GetShoppingCartResponse) o));
    }

    /**
     * Pairs the item-delete response with the reloaded count for handleItemDeleteResult.
     */
    private Observable refreshCartAfterItemDelete(final DeleteShoppingCartItemResponse deleteResponse) {
        return refreshCart()
                .map(cart -> toDeleteItemResultPair(deleteResponse, (GetShoppingCartResponse) cart));
    }

    /**
     * Serialises the list with a new Gson and overwrites preferences_current_cart.
     */
    private void saveCurrentCart(final List carts) {
        final Gson gson = new Gson();
        final String currentCartValue = gson.toJson(carts);

        preferences.put("preferences_current_cart", currentCartValue);
    }

    /**
     * Reloads the cart and lets checkMissedArticles clear the shared status flag if the create
     * response listed missed articles. Emits the cart.
     */
    private Observable refreshCartAfterCreate(final boolean[] status, final CreateShoppingCartResponse response) {
        return refreshCart()
                .map(cart -> checkMissedArticles(response, status, (GetShoppingCartResponse) cart));
    }

    /**
     * Pairs whether the create status was OK with the reloaded cart.
     */
    private Observable refreshCartAfterCreateResponse(final CreateShoppingCartResponse response) {
        return refreshCart()
                .map(cart -> toCreateResultPair(response, (GetShoppingCartResponse) cart));
    }

    /**
     * Stores a fresh random order token before each add. With a session, it builds one
     * createShoppingCart request for all items. Without one, it adds each item to the local store
     * and merges the results into a response that is OK if any single add succeeded. The cart is
     * then reloaded and shown to cartTracker if the add succeeded. Basket events and listener
     * counts go out on the main thread, and the stream emits the success flag.
     */
    private Observable createCartFromItems(final List<GetShoppingCartResponse.Item> newCartItems) {

        final String orderToken = UUID.randomUUID().toString();
        preferences.put("preferences_order_token", orderToken);
        final boolean loggedIn = SessionState.hasSession();

        final Observable createObservable;

        if (loggedIn) {
            final CreateShoppingCartRequest cartRequest = new CreateShoppingCartRequest();
            cartRequest.setOs(osProvider.getPlatform().getId());

            final List<CreateShoppingCartRequest.Cart> cartRequests = new ArrayList<CreateShoppingCartRequest.Cart>();

            for (GetShoppingCartResponse.Item item : newCartItems) {
                final CreateShoppingCartRequest.Cart itemRequest = new CreateShoppingCartRequest.Cart();
                itemRequest.setCount(item.getCount());
                itemRequest.setEan(item.getEan());
                itemRequest.setMediaCode(item.getMediaCode());
                itemRequest.setText1(item.getText1());

                if (item.getCostUnit() != null && !item.getCostUnit().isEmpty()) {
                    itemRequest.setCostUnit(item.getCostUnit());
                    itemRequest.setCostUnitType(item.getCostUnitType());
                }

                // Items without an EAN are identified by product number as sku plus pu. Items with
                // an EAN send only the EAN.
                if (item.getEan() == null) {
                    itemRequest.setSku(item.getProduct());
                    itemRequest.setPu(item.getPu());
                }

                cartRequests.add(itemRequest);
            }

            cartRequest.setCart(cartRequests);

            cartRequest.setMerge("merge");

            final Request<CreateShoppingCartResponse> request = new Request<CreateShoppingCartResponse>(CreateShoppingCartResponse.class)
                    .setUrl("https://{domain}/EXT-REST-API/{company}/createShoppingCart/{locale}/1.0;sid=")
                    .setRequestBody(cartRequest)
                    .setAuthenticationRequired(true)
                    .setErrorChecker(new CreateCartResponseChecker());

            createObservable = restClient.observeRequestWithRecovery(request);
        } else {
            createObservable = Observable.fromIterable(newCartItems)
                    .map(this::addSingleItem).toList().toObservable()
                    .map(CartService::toCreateCartResponse);
        }

        // showCartResponse runs on the io thread. Basket events and listener calls are moved to
        // the main thread before the stream returns to io.
        return createObservable
                .flatMap(response -> refreshCartAfterCreateResponse((CreateShoppingCartResponse) response))
                .map(tuple -> updateCacheFromResult((Tuple) tuple))
                .observeOn(MainThreadScheduler.mainThread())
                .map(response -> notifyListenersAfterAdd(newCartItems, (Tuple) response))
                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Without a session, marks status false for each scan whose article is missing or not OK,
     * drops those scans and adds the rest through addItems. It then emits status instead of the
     * add result. With a session, every scan goes into one create request, missed articles clear
     * status, listeners get the new count on the main thread, and status is emitted.
     */
    private ObservableSource addMultiScanItems(final boolean[] status, final String costUnitType, Observable items) {
        final boolean loggedIn = SessionState.hasSession();

        if (!loggedIn) {
            return items
                    .flatMapIterable(list -> asIterable((List) list))
                    .map(scanItem -> checkScanItemStatus(status, (MultiScanItem) scanItem))
                    .map(scanItem -> toOptionalCartItem((MultiScanItem) scanItem))
                    .filter(optional -> ((Optional) optional).isPresent())
                    .map(optional -> ((Optional) optional).get())
                    .toList().toObservable()
                    .flatMap(cartItems -> addItemsFromScan(costUnitType, (List) cartItems))
                    .flatMap(result -> toSuccessSingle(status, (Boolean) result));
        } else {
            return items
                    .flatMap(list -> createCartFromScanItems((List) list))
                    .flatMap(response -> refreshCartAfterCreate(status, (CreateShoppingCartResponse) response))
                    .observeOn(MainThreadScheduler.mainThread())
                    .map(c -> notifyListenersAndGetResult(status, (GetShoppingCartResponse) c))
                    .observeOn(io.reactivex.schedulers.Schedulers.io());
        }
    }

    /**
     * Passes costUnitType on to addItems, where it becomes the third tracking argument.
     */
    private ObservableSource addItemsFromScan(final String costUnitType, final List<GetShoppingCartResponse.Item> cartItems) {
        return addItems(cartItems, costUnitType);
    }

    /**
     * Sends every scan, with or without an article, as one createShoppingCart request. Scans that
     * have an article are also tracked as "scan-multi" with a minimal item holding name, product
     * and count. No order token is written here, unlike createCartFromItems.
     */
    private Observable createCartFromScanItems(List items) {
        final CreateShoppingCartRequest cartRequest = new CreateShoppingCartRequest();

        final List<CreateShoppingCartRequest.Cart> cartRequests = new ArrayList<CreateShoppingCartRequest.Cart>();

        for (MultiScanItem item : (List<MultiScanItem>) items) {
            cartRequests.add(toScanRequestCart(item));

            if (item.getArticle() != null) {
                final GetShoppingCartResponse.Item cartItem = new GetShoppingCartResponse.Item();
                cartItem.setName(item.getArticle().getName());
                cartItem.setProduct(item.getArticle().getProduct());
                cartItem.setCount(item.getAmount());
                cartTracker.trackAddToCart(cartItem, null, "scan-multi");
            }
        }

        cartRequest.setCart(cartRequests);
        cartRequest.setOs(osProvider.getPlatform().getId());
        cartRequest.setMerge("merge");

        final Request<CreateShoppingCartResponse> request = new Request<CreateShoppingCartResponse>(CreateShoppingCartResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/createShoppingCart/{locale}/1.0;sid=")
                .setRequestBody(cartRequest)
                .setAuthenticationRequired(true)
                .setErrorChecker(new CreateCartResponseChecker());

        return restClient.observeRequestWithRecovery(request);
    }

    /**
     * Pushes the reloaded item count to listeners and returns the shared flag, which
     * checkMissedArticles may already have cleared.
     */
    private static Boolean notifyListenersAndGetResult(final boolean[] status, final GetShoppingCartResponse cart) {
        for (IntListener listener : (Set<IntListener>) getListeners()) {
            listener.onValueChanged(CartTotals.countItems(cart, true));
        }

        return status[0];
    }

    /**
     * Ignores the add result, so success depends only on the shared flag.
     */
    private static Observable toSuccessSingle(final boolean[] status, final Boolean result) {
        return Observable.just(status[0]);
    }

    /**
     * Unchecked view of the list so flatMapIterable can flatten it.
     */
    private static Iterable asIterable(List list) {
        return list;
    }

    /**
     * Marks the whole batch failed but still returns the item; toOptionalCartItem does the
     * filtering.
     */
    private static MultiScanItem checkScanItemStatus(final boolean[] status, final MultiScanItem item) {
        if (item.getArticle() == null || !item.getArticle().getStatusCode().equals("OK")) {
            status[0] = false;
        }
        return item;
    }

    /**
     * A null or empty missed-article list leaves the flag unchanged.
     */
    private static GetShoppingCartResponse checkMissedArticles(final CreateShoppingCartResponse createResponse, final boolean[] status, final GetShoppingCartResponse cart) {
        if (createResponse.getMissedArticles() != null && !createResponse.getMissedArticles().isEmpty()) {
            status[0] = false;
        }

        return cart;
    }

    /**
     * Converts the item to a local Cart. The Boolean from addCart becomes one entry for
     * toCreateCartResponse.
     */
    private Boolean addSingleItem(GetShoppingCartResponse.Item item) {
        return cartStore.addCart(itemConverter.toCart(item));
    }

    /**
     * Starts as ERROR_UNKNOWN and becomes OK at the first true. For example, [false, true, false]
     * gives OK, while an empty list or all false stays ERROR_UNKNOWN.
     */
    private static CreateShoppingCartResponse toCreateCartResponse(final List booleans) {
        CreateShoppingCartResponse response = new CreateShoppingCartResponse();
        response.setStatusCode("ERROR_UNKNOWN");

        for (Boolean result : (List<Boolean>) booleans) {
            if (result) {
                response.setStatusCode("OK");
                break;
            }
        }

        return response;
    }

    /**
     * First element is true only for status OK; the second is the reloaded cart.
     */
    private static Tuple toCreateResultPair(final CreateShoppingCartResponse createResponse, final GetShoppingCartResponse response) {
        return new Tuple(createResponse.getStatusCode()
                .equals("OK"), response);
    }

    /**
     * Shows the cart to cartTracker only when the add succeeded. The tuple passes through
     * unchanged.
     */
    private Tuple updateCacheFromResult(final Tuple tuple) {
        boolean newItems = (boolean) tuple.get(0);
        GetShoppingCartResponse getShoppingCartResponse = (GetShoppingCartResponse) tuple.get(1);

        if (newItems) {
            cartTracker.showCartResponse(getShoppingCartResponse);
        }

        return tuple;
    }

    /**
     * On success, sends one basket event for each item passed in and pushes the reloaded count.
     * Listeners are not called when the add failed.
     */
    private Boolean notifyListenersAfterAdd(final List newCartItems, final Tuple tuple) {
        boolean newItems = (boolean) tuple.get(0);
        GetShoppingCartResponse getShoppingCartResponse = (GetShoppingCartResponse) tuple.get(1);

        if (newItems) {
            for (GetShoppingCartResponse.Item item : (List<GetShoppingCartResponse.Item>) newCartItems) {
                basketStore.sendBasketEvent(item);
            }

            for (IntListener listener : (Set<IntListener>) CartService.getListeners()) {
                listener.onValueChanged(CartTotals.countItems(getShoppingCartResponse, true));
            }
        }

        return newItems;
    }

    /**
     * Note the argument order: costUnitType goes second and costUnit third.
     */
    private Boolean recordItemAdded(GetShoppingCartResponse.Item item, String costUnitType, String costUnit, Boolean result) {
        cartTracker.trackAddToCart(item, costUnitType, costUnit);
        return result;
    }

    /**
     * status here is the costUnitType string from addItems, used as the third tracking argument.
     */
    private Boolean recordItemsAdded(List items, String status, Boolean result) {
        for (GetShoppingCartResponse.Item item : (List<GetShoppingCartResponse.Item>) items) {
            cartTracker.trackAddToCart(item, null, status);
        }
        return result;
    }

    /**
     * Tracks with the article's model id as second argument and "reorder" as third, then sends a
     * basket event.
     */
    private void reorderArticle(CreateShoppingCartFromOrderResponse.Article article) {

        final GetShoppingCartResponse.Item cartItem = toCartItem(article);

        cartTracker.trackAddToCart(cartItem, article.getModelId(), "reorder");

        basketStore.sendBasketEvent(cartItem);
    }

    /**
     * The count is quantity in pieces divided by pu. For example, 24 pieces with a pu of 6 gives a
     * count of 4.
     */
    private GetShoppingCartResponse.Item toCartItem(CreateShoppingCartFromOrderResponse.Article article) {
        final GetShoppingCartResponse.Item cartItem = new GetShoppingCartResponse.Item();
        cartItem.setProduct(article.getProduct());
        cartItem.setName(article.getName());
        cartItem.setEan(article.getEan());
        cartItem.setPu(article.getPu());
        cartItem.setCount(article.getQuantityInPieces() / article.getPu());
        return cartItem;
    }

    /**
     * Keeps the first argument, so the chain waits for the reload yet emits the server response.
     */
    private static CreateShoppingCartFromOrderResponse keepOrderWithCart(CreateShoppingCartFromOrderResponse cartFromOrder, GetShoppingCartResponse cartResponse) {
        return cartFromOrder;
    }

    /**
     * Keeps the order response, so the chain waits for all tracking to finish yet emits what the
     * server returned.
     */
    private static CreateShoppingCartFromOrderResponse keepOrderResponse(CreateShoppingCartFromOrderResponse orderResponse, List articles) {
        return orderResponse;
    }

    /**
     * Same pattern for a quote: the reloaded cart is dropped.
     */
    private static CreateShoppingCartFromQuoteResponse keepQuoteResponse(CreateShoppingCartFromQuoteResponse createResponse, GetShoppingCartResponse response) {
        return createResponse;
    }

    /**
     * true maps to OK and false to ERROR_UNKNOWN. The two helpers below follow the same rule.
     */
    private static DeleteShoppingCartResponse toDeleteCartResponse(Boolean result) {
        final DeleteShoppingCartResponse response = new DeleteShoppingCartResponse();
        response.setStatusCode(result ? "OK" : "ERROR_UNKNOWN");
        return response;
    }

    private static DeleteShoppingCartItemResponse toDeleteCartItemResponse(Boolean result) {
        final DeleteShoppingCartItemResponse response = new DeleteShoppingCartItemResponse();
        response.setStatusCode(result ? "OK" : "ERROR_UNKNOWN");
        return response;
    }

    /**
     * countItems is called with true here, as in each count pushed to listeners in this class.
     */
    private static Tuple toDeleteResultPair(final DeleteShoppingCartResponse deleteResponse, final GetShoppingCartResponse getResponse) {
        return new Tuple(deleteResponse, CartTotals.countItems(getResponse, true));
    }

    private static Tuple toDeleteItemResultPair(final DeleteShoppingCartItemResponse deleteResponse, final GetShoppingCartResponse getResponse) {
        return new Tuple(deleteResponse, CartTotals.countItems(getResponse, true));
    }

    private static UpdateShoppingCartItemResponse toUpdateCartItemResponse(Boolean result) {
        final UpdateShoppingCartItemResponse response = new UpdateShoppingCartItemResponse();
        response.setStatusCode(result ? "OK" : "ERROR_UNKNOWN");
        return response;
    }

    /**
     * Static, since it only touches the static listener set. Returns true only for an OK delete
     * status.
     */
    private static Boolean notifyListenersAfterDelete(final Tuple tuple) {
        final DeleteShoppingCartResponse deleteResponse = (DeleteShoppingCartResponse) tuple.get(0);
        final int totalCount = (int) tuple.get(1);

        for (IntListener listener : (Set<IntListener>) CartService.getListeners()) {
            listener.onValueChanged(totalCount);
        }

        return "OK".equals(deleteResponse.getStatusCode());
    }

    /**
     * A count of zero blanks the stored unloading and receiving points before listeners hear of
     * it.
     */
    private Boolean handleItemDeleteResult(final Tuple tuple) {
        final DeleteShoppingCartItemResponse deleteResponse = (DeleteShoppingCartItemResponse) tuple.get(0);
        final int totalCount = (int) tuple.get(1);

        if (totalCount == 0) {
            preferences.put("preferences_unloading_point", "");
            preferences.put("preferences_receiving_point", "");
        }

        for (IntListener listener : (Set<IntListener>) CartService.getListeners()) {
            listener.onValueChanged(totalCount);
        }

        return "OK".equals(deleteResponse.getStatusCode());
    }

    /**
     * Runs on the main thread in loadCartInternal, so listeners see both cached replays and fresh
     * loads.
     */
    private static GetShoppingCartResponse notifyListenersOfCart(final GetShoppingCartResponse response) {
        for (IntListener listener : (Set<IntListener>) CartService.getListeners()) {
            listener.onValueChanged(CartTotals.countItems(response, true));
        }

        return response;
    }

    /**
     * With a session, a fresh response that differs by equals from the cached one gets a new order
     * token. Only fresh responses replace cachedCart and the JSON cache, so a replay never
     * overwrites them. Any response with items, cached or not, goes to showCartResponse. getCart()
     * and its items must be non-null.
     */
    private GetShoppingCartResponse cacheCartResponse(final GetShoppingCartResponse response) {
        if (SessionState.hasSession() && !response.isFromCache() && !response.equals(this.cachedCart)) {
            preferences.put("preferences_order_token", UUID.randomUUID().toString());
        }

        if (!response.isFromCache()) {
            this.cachedCart = response;

            final Gson gson = new Gson();

            preferences.put("preferences_cart_cache", gson.toJson(response));
        }

        if (!response.getCart().getItems().isEmpty()) {
            cartTracker.showCartResponse(response);
        }

        return response;
    }

    /**
     * Method-reference target for doFinally.
     */
    private static void clearLoading() {
        setLoading(false);
    }

    /**
     * Waits for the loading flag. With a session, it then marks loading and builds a
     * getShoppingCart 1.2 request; without one, it uses the local price view and does not set the
     * flag. The chosen source is passed to listeners on the main thread and cached on io. The flag
     * is cleared when the stream ends or is disposed.
     */
    private ObservableSource loadCartInternal(final Float deliveryAmount, final boolean getCheckoutSummary, final boolean useCache, Boolean b) {

        while (CartService.loading) { // wait until current call is done
        }

        Observable source;
        final boolean loggedIn = SessionState.hasSession();

        if (loggedIn) {
            setLoading(true);
            final GetShoppingCartRequest requestBody = new GetShoppingCartRequest();
            requestBody.setDeliveryAmount(deliveryAmount);
            requestBody.setCheckoutSummary(getCheckoutSummary);
            requestBody.setOs(osProvider.getPlatform().getId());

            final Request<GetShoppingCartResponse> request = new Request<GetShoppingCartResponse>(GetShoppingCartResponse.class)
                    .setUrl("https://{domain}/EXT-REST-API/{company}/getShoppingCart/{locale}/1.2;sid=")
                    .setRequestBody(requestBody)
                    .setAuthenticationRequired(true)
                    .setErrorChecker(new GetCartChecker());

            source = restClient.observeRequestWithRecovery(request);

            // With useCache, a stored cart that has items is emitted first, flagged fromCache, so
            // listeners get the stored count before the server's.
            if (useCache) {
                final String cartCacheValue = preferences.get("preferences_cart_cache", "");

                if (!cartCacheValue.isEmpty()) {
                    final Gson gson = new Gson();
                    GetShoppingCartResponse cachedResponse = gson.fromJson(cartCacheValue, GetShoppingCartResponse.class);

                    // Only stored carts with at least one item are replayed.
                    if (CartTotals.countItems(cachedResponse, true) > 0) {
                        cachedResponse.setFromCache(true);
                        source = source.startWith(cachedResponse);
                    }
                }
            }
        } else {
            source = getPrices();
        }

        // subscribeOn(io) makes the request run on io. The main-thread hop covers only listener
        // notification.
        return source
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .map(response -> notifyListenersOfCart((GetShoppingCartResponse) response))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(response -> cacheCartResponse((GetShoppingCartResponse) response))
                .doFinally(CartService::clearLoading);
    }

    /**
     * Copies the array into a new ArrayList that can be changed without touching the array.
     */
    private static List toCartList(Cart[] dbCarts) {
        return new ArrayList<Cart>(Arrays.asList(dbCarts));
    }

    /**
     * Returns the live set rather than a copy, so callers see later additions.
     */
    public static Set getListeners() {
        return listeners;
    }

    /**
     * Static, so it affects notifications from every instance.
     */
    public static void addListener(IntListener listener) {
        listeners.add(listener);
    }

    /**
     * Static, like addListener; removing an absent listener leaves the set unchanged.
     */
    public static void removeListener(IntListener listener) {
        listeners.remove(listener);
    }

    /**
     * Synchronized on the class. Reads of the flag go straight to the volatile field.
     */
    private static synchronized void setLoading(boolean load) {
        CartService.loading = load;
    }

}
