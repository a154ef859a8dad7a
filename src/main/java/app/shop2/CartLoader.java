package app.shop2;

import bd.c_2;
import bd.f_2;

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

import j$.util.Optional;

import java.util.logging.Level;
import java.util.logging.Logger;

import rd.a_2;

/**
 * Builds the cart view from the cart, favorites, stored actions, user and config. It then handles
 * coupon cleanup and removal of the encore article, in that order.
 */
public class CartLoader {
    private static final Logger logger = Logger.getLogger(CartLoader.class.getName());

    private final ShoppingCartService cartService;
    private final ShoppingCartService2 userService;
    private final ConfigService configService;
    private final SimpleQueryService couponService;
    private final EncoreActionsService storageService;
    private final FavoritesService preferenceService;
    private final LoginService sessionService;
    private final SecureStorage preferenceStore;
    private final CartViewModelMapper cartConverter;

    public CartLoader(ShoppingCartService cartService, ShoppingCartService2 userService,
                       ConfigService configService, SimpleQueryService couponService,
                       EncoreActionsService storageService, FavoritesService preferenceService,
                       LoginService sessionService, SecureStorage preferenceStore,
                       CartViewModelMapper cartConverter) {
        this.cartService = cartService;
        this.userService = userService;
        this.configService = configService;
        this.couponService = couponService;
        this.storageService = storageService;
        this.preferenceService = preferenceService;
        this.sessionService = sessionService;
        this.preferenceStore = preferenceStore;
        this.cartConverter = cartConverter;
    }

    public c_2 getCart(GetCartParams params) {
        c_2 main = this.loadCart(params.isLoadFromCache());
        c_2 preferences = this.loadPreferredCart();
        c_2 cart = this.loadStoredCart();
        c_2 user = this.loadOptionalCart();
        c_2 config = c_2.N(this.configService.getDefaultCompanyConfig());

        c_2 params$ = c_2.N(params);

        // The cart, favorites and stored-actions sources each have a log handler that supplies
        // Optional.empty() when they fail.
        return c_2.i(main, preferences, cart, user, config, params$, this.cartConverter)
            .G(result -> this.removeInvalidCoupon((GetCartResult) result))
            .G(result -> this.removeEncoreArticle(params, (GetCartResult) result));
    }

    /**
     * A logged-out session yields an empty Optional instead of a user.
     */
    private c_2 loadOptionalCart() {
        if (this.sessionService.isLoggedIn()) {
            return c_2.N(this.sessionService.getUser()).O(v -> Optional.of(v));
        }
        else {
            return c_2.N(Optional.empty());
        }
    }

    private c_2 loadCart(boolean loadFromCache) {
        return this.userService.updateTotals(null, loadFromCache, false).O(v -> Optional.of(v)).U(CartLoader::logWishlistError);
    }

    private c_2 loadPreferredCart() {
        return this.preferenceService.getFavorites().O(v -> Optional.of(v)).U(CartLoader::logPreferenceError).h0(a_2.b());
    }

    private c_2 loadStoredCart() {
        return this.storageService.getEncoreActions().U(CartLoader::logCartError).h0(a_2.b());
    }

    /**
     * Logs at SEVERE and supplies an empty Optional in place of the cart.
     */
    private static f_2 logWishlistError(Throwable throwable) {
        logger.log(Level.SEVERE, throwable.toString(), throwable);
        return c_2.N(Optional.empty());
    }

    private static f_2 logPreferenceError(Throwable throwable) {
        logger.log(Level.SEVERE, throwable.toString(), throwable);
        return c_2.N(Optional.empty());
    }

    private static f_2 logCartError(Throwable throwable) {
        logger.log(Level.SEVERE, throwable.toString(), throwable);
        return c_2.N(Optional.empty());
    }

    /**
     * An error result clears the cart cache and skips coupon handling. With no coupon, an empty
     * Coupon is stored. A coupon whose conditions hold is stored as is. Any other coupon is
     * removed with reason "auto" and the stored coupon is reset.
     */
    private f_2 removeInvalidCoupon(GetCartResult result) {
        if (result.isError()) {
            // we purge the cache on errors
            this.preferenceStore.put("preferences_cart_cache", "");
            return c_2.N(result);
        }

        Gson gson = new Gson();

        Coupon coupon = result.getCoupon();
        // Stored instead of nothing, so readers of the coupon preference get a serialized Coupon
        // either way.
        String emptyCoupon = gson.toJson(new Coupon());

        if (coupon == null) {
            this.preferenceStore.put("preferences_checkout_coupon", emptyCoupon);
            return c_2.N(result);
        }

        if (coupon.isConditionsFulFilled()) {
            this.preferenceStore.put("preferences_checkout_coupon", gson.toJson(coupon));
            return c_2.N(result);
        }

        return this.couponService.findByKeyword(coupon.getCouponCode()).O(removeCoupon -> {
                this.cartService.onCouponRemoved(coupon.getCouponCode(), "auto");

                this.preferenceStore.put("preferences_checkout_coupon", emptyCoupon);

                return result;
        });
    }

    private f_2 removeEncoreArticle(GetCartParams params, GetCartResult result) {
        // Skipped for cached loads, so reading from cache never triggers a removal.
        if (result.isRemoveEncoreArticleFromCart() && !params.isLoadFromCache()) {
            return this.userService.loadCartByNumber(result.getEncoreCartItemUUID())
                .U(CartLoader::recoverEncoreRemoval)
                .O(removed -> result.setDidRemoveEncoreArticleFromCart(true));
        }
        else {
            return c_2.N(result);
        }
    }

    /**
     * A failed removal is treated as done: the handler supplies TRUE, so the result is flagged as
     * removed either way.
     */
    private static f_2 recoverEncoreRemoval(Throwable throwable) {
        return c_2.N(Boolean.TRUE);
    }
}
