/*
 * Tests CartPresenter's favorite actions with fakes for the view, the cart service and the
 * favorites service, and nulls for every other collaborator. Favorite answers are preset
 * observables, and the trampoline scheduler makes them finish inside the presenter call. Expected
 * texts come from LocalizedStrings.translate, so the assertions do not depend on wording.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.contract.CartView3;
import app.support.AppConfig;
import app.support.LocalizedStrings;

import com.torlera.core.models.services.AddFavoriteResponse;
import com.torlera.core.models.services.RemoveFavoritesResponse;
import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.services.FavoritesService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class CartPresenterTest {
    private final Calls view = new Calls();
    private final Calls favorites = new Calls();
    /**
     * Product number and favorite id differ, so each test can tell which field a call used.
     */
    private final CartDisplayItem.CartItem item =
            new CartDisplayItem.CartItem().setProductNo("0700 123").setFavoriteItemId("fav-42").setName("Drill");
    private CartPresenter presenter;

    @BeforeClass
    public static void runEverythingAtOnce() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null,
                Collections.emptyList());
    }

    @AfterClass
    public static void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Before
    public void setUp() {
        presenter = new CartPresenter(Calls.fake(CartView3.class, view), null, null,
                Calls.fake(ShoppingCartService.class, new Calls()), null, null,
                Calls.fake(FavoritesService.class, favorites), null, null, null, null, null, null, null, null,
                null, null, null, null, null, null);
    }

    @Test
    public void favoritesAreAddedByProductNumberAndRemovedByFavoriteId() {
        favorites.answers.put("addFavorite", Observable.just(new AddFavoriteResponse()));
        favorites.answers.put("removeFavorite", Observable.just(new RemoveFavoritesResponse()));

        presenter.addFavorite(item);
        // Adding must send the product number, not the favorite id, and show the translated
        // success title.
        assertEquals("0700 123", favorites.last("addFavorite")[0]);
        assertEquals(LocalizedStrings.translate("cart_add_favorite_success"), view.last("showTitle")[0]);

        presenter.removeFavorite(item);
        // Removing the same item must send its favorite id, "fav-42".
        assertEquals("fav-42", favorites.last("removeFavorite")[0]);
        assertEquals(LocalizedStrings.translate("cart_remove_favorite_success"), view.last("showTitle")[0]);
    }

    @Test
    public void failedFavoriteOnlyHidesTheProgress() {
        // The favorite call fails at once; the loading message must appear, hideLoading must
        // follow, and no success title may be shown.
        favorites.answers.put("addFavorite", Observable.error(new IllegalStateException("offline")));

        presenter.addFavorite(item);

        assertEquals(LocalizedStrings.translate("cart_add_favorite_loading"), view.last("showProgressMessage")[0]);
        // last() works as the assertion that loading was hidden.
        view.last("hideLoading");
        assertFalse(view.called("showTitle"));
    }
}
