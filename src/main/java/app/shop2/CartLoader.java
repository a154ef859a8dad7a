/*
 * Loads the cart screen data by combining six streams through the cart converter: cart totals,
 * favorites, encore actions, the logged-in user, the default company config and the request
 * params. Two follow-up steps then run on each combined result. Cart, favorites and encore
 * failures are logged and replaced by empty Optionals, so one failed source does not fail the
 * whole combination. The first follow-up keeps the stored checkout coupon in step with the cart
 * and may drop a coupon whose conditions are unmet; the second may remove an encore article from
 * the cart.
 */
package app.shop2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.tracking.SecureStorage;

import com.google.gson.Gson;
import com.torlera.core.helpers.converters.CartViewModelMapper;
import com.torlera.core.models.services.helpers.Coupon;
import com.torlera.core.models.usecases.GetCartParams;
import com.torlera.core.models.usecases.GetCartResult;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.EncoreActionsService;
import com.torlera.core.services.FavoritesService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingCartService2;
import com.torlera.core.services.SimpleQueryService;

import java.util.Optional;

import java.util.logging.Level;
import java.util.logging.Logger;

import io.reactivex.schedulers.Schedulers;

public class CartLoader {
    private static final Logger logger = Logger.getLogger(CartLoader.class.getName());

    private final ShoppingCartService trackingService;
    private final ShoppingCartService2 cartService;
    private final ConfigService configService;
    private final SimpleQueryService couponService;
    private final EncoreActionsService encoreActionsService;
    private final FavoritesService favoritesService;
    private final LoginService sessionService;
    private final SecureStorage preferenceStore;
    private final CartViewModelMapper cartConverter;

    public CartLoader(ShoppingCartService trackingService, ShoppingCartService2 cartService,
                       ConfigService configService, SimpleQueryService couponService,
                       EncoreActionsService encoreActionsService, FavoritesService favoritesService,
                       LoginService sessionService, SecureStorage preferenceStore,
                       CartViewModelMapper cartConverter) {
        this.trackingService = trackingService;
        this.cartService = cartService;
        this.configService = configService;
        this.couponService = couponService;
        this.encoreActionsService = encoreActionsService;
        this.favoritesService = favoritesService;
        this.sessionService = sessionService;
        this.preferenceStore = preferenceStore;
        this.cartConverter = cartConverter;
    }

    /**
     * combineLatest emits only after every source has emitted once, and each later emission from
     * any source re-runs the converter and both follow-up steps; the user and the config are read
     * once, when getCart is called.
     */
    public Observable getCart(GetCartParams params) {
        Observable cart = this.loadCart(params.isLoadFromCache());
        Observable favorites = this.loadFavorites();
        Observable encoreActions = this.loadEncoreActions();
        Observable user = this.loadUser();
        Observable config = Observable.just(this.configService.getDefaultCompanyConfig());

        Observable params$ = Observable.just(params);

        return Observable.combineLatest(cart, favorites, encoreActions, user, config, params$, this.cartConverter)
            .flatMap(result -> this.removeInvalidCoupon((GetCartResult) result))
            .flatMap(result -> this.removeEncoreArticle(params, (GetCartResult) result));
    }

    private Observable loadUser() {
        if (this.sessionService.isLoggedIn()) {
            return Observable.just(this.sessionService.getLoginResponse()).map(v -> Optional.of(v));
        }
        else {
            return Observable.just(Optional.empty());
        }
    }

    private Observable loadCart(boolean loadFromCache) {
        // Success values are wrapped in Optional, so the converter gets an Optional whether the
        // load worked or fell back to Optional.empty().
        return this.cartService.updateTotals(null, loadFromCache, false).map(v -> Optional.of(v)).onErrorResumeNext((io.reactivex.functions.Function) e -> logCartError((Throwable) e));
    }

    private Observable loadFavorites() {
        // Subscribes on the io scheduler, so the favorites request does not run on the thread that
        // subscribes to getCart.
        return this.favoritesService.getFavorites().map(v -> Optional.of(v)).onErrorResumeNext((io.reactivex.functions.Function) e -> logFavoritesError((Throwable) e)).subscribeOn(Schedulers.io());
    }

    private Observable loadEncoreActions() {
        // Unlike cart and favorites, successful encore actions are passed on without an Optional
        // wrapper, while a failure still becomes Optional.empty().
        return this.encoreActionsService.getEncoreActions().onErrorResumeNext((io.reactivex.functions.Function) e -> logEncoreActionsError((Throwable) e)).subscribeOn(Schedulers.io());
    }

    private static ObservableSource logCartError(Throwable throwable) {
        // Logs at SEVERE with the throwable's text as the message and its stack trace attached;
        // the three error handlers differ only in which load they serve.
        logger.log(Level.SEVERE, throwable.toString(), throwable);
        return Observable.just(Optional.empty());
    }

    private static ObservableSource logFavoritesError(Throwable throwable) {
        logger.log(Level.SEVERE, throwable.toString(), throwable);
        return Observable.just(Optional.empty());
    }

    private static ObservableSource logEncoreActionsError(Throwable throwable) {
        logger.log(Level.SEVERE, throwable.toString(), throwable);
        return Observable.just(Optional.empty());
    }

    /**
     * Rules, in order: an error result writes an empty string to the cart cache key; a missing
     * coupon stores a serialized empty Coupon; a coupon whose conditions are fulfilled is stored
     * as JSON; any other coupon is looked up by its code and then replaced by the empty one.
     */
    private ObservableSource removeInvalidCoupon(GetCartResult result) {
        if (result.isError()) {
            // we purge the cache on errors
            this.preferenceStore.put("preferences_cart_cache", "");
            return Observable.just(result);
        }

        Gson gson = new Gson();

        Coupon coupon = result.getCoupon();
        String emptyCoupon = gson.toJson(new Coupon());

        if (coupon == null) {
            this.preferenceStore.put("preferences_checkout_coupon", emptyCoupon);
            return Observable.just(result);
        }

        if (coupon.isConditionsFulFilled()) {
            this.preferenceStore.put("preferences_checkout_coupon", gson.toJson(coupon));
            return Observable.just(result);
        }

        // The lookup's value is ignored. Each emission tracks an automatic removal and overwrites
        // the stored coupon with the empty one, and the cart result passes on unchanged. A lookup
        // error is not recovered here, and a lookup that emits nothing emits no cart result.
        return this.couponService.findByKeyword(coupon.getCouponCode()).map(removeCoupon -> {
                this.trackingService.trackRemoveCoupon(coupon.getCouponCode(), "auto");

                this.preferenceStore.put("preferences_checkout_coupon", emptyCoupon);

                return result;
        });
    }

    private ObservableSource removeEncoreArticle(GetCartParams params, GetCartResult result) {
        // Skipped when the cart was requested from cache, even if the result flags the encore
        // article for removal.
        if (result.isRemoveEncoreArticleFromCart() && !params.isLoadFromCache()) {
            return this.cartService.loadCartByNumber(result.getEncoreCartItemUUID())
                .onErrorResumeNext((io.reactivex.functions.Function) e -> recoverEncoreRemoval((Throwable) e))
                .map(removed -> result.setDidRemoveEncoreArticleFromCart(true));
        }
        else {
            return Observable.just(result);
        }
    }

    private static ObservableSource recoverEncoreRemoval(Throwable throwable) {
        // The error is neither logged nor passed on.
        return Observable.just(Boolean.TRUE);
    }
}
