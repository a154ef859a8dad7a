/*
 * Drives the favorites presenter through loading and removing wish-list entries. The view, the
 * favorites service and the cart service are each built by Calls.fake over their own Calls record.
 * Each test puts an answer per method name into a record's answers map before triggering the
 * presenter, then reads back what the presenter did through last, names and called. The class
 * setup replaces the io scheduler with the trampoline and passes Runnable::run to AppConfig, so
 * every result is in the records before the next line runs. tearDown destroys the presenter after
 * each test.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.contract.FavoritesView;
import app.support.AppConfig;

import com.google.gson.Gson;
import com.torlera.core.helpers.converters.FavoriteConverter;
import com.torlera.core.models.services.GetFavoritesResponse;
import com.torlera.core.models.services.RemoveFavoritesResponse;
import com.torlera.core.models.views.FavoriteDisplayItem;
import com.torlera.core.services.FavoritesService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class FavoritesPresenterTest {
    /**
     * The tracker record backs the ShoppingCartService, which is where the presenter reports
     * removals.
     */
    private final Calls view = new Calls();
    private final Calls tracker = new Calls();
    private final Calls favorites = new Calls();
    private final FavoritesPresenter presenter = new FavoritesPresenter(Calls.fake(FavoritesView.class, view),
            Calls.fake(FavoritesService.class, favorites), new FavoriteConverter(),
            Calls.fake(ShoppingCartService.class, tracker), null);

    @BeforeClass
    public static void runEverythingAtOnce() {
        // Without the trampoline, work subscribed on the io scheduler would finish on another
        // thread after the assertions had run.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null,
                Collections.emptyList());
    }

    @AfterClass
    public static void resetSchedulers() {
        // Restores the default scheduler handlers so later test classes don't inherit the
        // trampoline.
        RxJavaPlugins.reset();
    }

    @After
    public void tearDown() {
        presenter.destroy();
    }

    /**
     * Wraps one removal response with the given status code in a single-item Observable; the tests
     * use OK for success and ERROR for a refused removal.
     */
    private static Observable<RemoveFavoritesResponse> removal(String status) {
        RemoveFavoritesResponse response = new RemoveFavoritesResponse();
        response.setStatusCode(status);
        return Observable.just(response);
    }

    @Test
    public void theEmptyStateShowsOnceTheLastFavoriteIsReallyRemoved() {
        // Two favorites with list item ids L1 and L2; the converter keeps their order, so shown
        // index 0 is the first and index 1 the second.
        favorites.answers.put("getFavorites", Observable.just(new Gson().fromJson("{favorites:[{number:'0700 0001',"
                + "name:'Bohrer',listItemID:'L1'},{number:'0700 0002',name:'Dübel',listItemID:'L2'}]}", GetFavoritesResponse.class)));
        presenter.start();
        List<?> shown = (List<?>) view.last("showFavorites")[0];
        FavoriteDisplayItem drill = (FavoriteDisplayItem) shown.get(0);
        FavoriteDisplayItem dowel = (FavoriteDisplayItem) shown.get(1);

        favorites.answers.put("removeFavorite", removal("OK"));
        presenter.removeFavorite(drill);
        // The service is asked by list item id, not by article number.
        assertArrayEquals(new Object[]{"L1"}, favorites.last("removeFavorite"));
        // The tracking arguments are a leading null, then the item's name, its number and the
        // source label favorites.
        assertArrayEquals(new Object[]{null, "Bohrer", "0700 0001", "favorites"}, tracker.last("trackRemoveFromWishlist"));

        // A refused removal puts the item back into the view together with the error key, instead
        // of counting it as gone.
        favorites.answers.put("removeFavorite", removal("ERROR"));
        presenter.removeFavorite(dowel);
        assertArrayEquals(new Object[]{dowel, "remove_favorite_error"}, view.last("showFavorite"));
        favorites.answers.put("removeFavorite", Observable.error(new IllegalStateException("offline")));
        // Clearing first means last and frequency below only see the failed attempt, so showEmpty
        // is shown to be absent after an Observable error.
        view.clear();
        presenter.removeFavorite(dowel);
        assertSame(dowel, view.last("showFavorite")[0]);
        assertEquals(0, Collections.frequency(view.names, "showEmpty"));

        favorites.answers.put("removeFavorite", removal("OK"));
        // Only the second successful removal empties the list; the bare last call serves as the
        // check that showEmpty happened.
        presenter.removeFavorite(dowel);
        view.last("showEmpty");
    }

    @Test
    public void anEmptyListShowsTheEmptyStateAtOnce() {
        // An empty favorites array still produces showFavorites with an empty list, followed by
        // showEmpty.
        favorites.answers.put("getFavorites", Observable.just(new Gson().fromJson("{favorites:[]}", GetFavoritesResponse.class)));
        presenter.start();
        assertEquals(Collections.emptyList(), view.last("showFavorites")[0]);
        view.last("showEmpty");
    }
}
