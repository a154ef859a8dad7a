/*
 * Drives RecommendationsPresenter2 through one whole recommendation session using recording fakes
 * for the view, tracking service, secure storage and preference store. Each fake records its calls
 * in its own Calls instance, and the test puts canned answers in before triggering the presenter.
 * The Rx io scheduler is replaced by a trampoline, so the recommendation request completes inside
 * showMessage and the assertions can follow directly. One presenter is built per test instance and
 * destroyed after each test.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.contract.SettingsView;
import app.support.AppConfig;
import app.support.ProductDetailState;
import app.tracking.PreferenceStore;
import app.tracking.SecureStorage;

import com.google.gson.Gson;
import com.torlera.core.helpers.converters.RecommendationConverter2;
import com.torlera.core.models.presenters.RecommendationParameter;
import com.torlera.core.models.services.GetRecommendationsResponse;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.TrackingService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RecommendationsPresenter2Test {
    private final Calls view = new Calls();
    private final Calls reco = new Calls();
    private final Calls coachmarks = new Calls();
    private final Calls customer = new Calls();
    /**
     * The cart fake gets a throwaway recorder because nothing about it is asserted.
     * RecommendationConverter2 is the real class, so the mapping from response to display items is
     * exercised too.
     */
    private final RecommendationsPresenter2 presenter = new RecommendationsPresenter2(Calls.fake(SettingsView.class, view),
            Calls.fake(TrackingService.class, reco), Calls.fake(ShoppingCartService.class, new Calls()),
            Calls.fake(SecureStorage.class, coachmarks), Calls.fake(PreferenceStore.class, customer),
            new RecommendationConverter2());

    @BeforeClass
    public static void runEverythingAtOnce() {
        // Every io-scheduled subscription runs on the calling thread. Without this the assertions
        // would run before the observable had emitted.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Static configuration shared by every test in the class, set once before any presenter
        // method runs.
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null,
                Collections.emptyList());
    }

    @AfterClass
    public static void resetSchedulers() {
        // Restores the default Rx hooks so the trampoline does not leak into other test classes in
        // the same JVM.
        RxJavaPlugins.reset();
    }

    @After
    public void tearDown() {
        presenter.destroy();
    }

    @Test
    public void aTapOpensTheTopCardAndEachSwipeRatesItUntilTheStackIsEmpty() {
        // The stored customer id "12345" is expected to reach the request zero-padded to ten
        // characters: five zeros plus five digits gives "0000012345", asserted below.
        customer.answers.put("get", "12345");
        // Starting from "0", showMessage is expected to write "1" under the coachmark key.
        coachmarks.answers.put("get", "0");
        // The recoId before the '@' and the part after it come back as the last two click-event
        // arguments ("box1", "usershouldlike"). The stack empties after M1 and M2 alone, so M9 in
        // the second box never reaches it.
        reco.answers.put("getRecommendations", Observable.just(new Gson().fromJson("{recommendations:["
                + "{recoId:'usershouldlike@box1',recommendedModels:[{label:'<b>Bohrer</b>',value:'M1'},{value:'M2'}]},"
                + "{recoId:'topseller@box2',recommendedModels:[{value:'M9'}]}]}", GetRecommendationsResponse.class)));
        // The media code passed here reappears in every ProductDetailState the presenter opens.
        presenter.showMessage("CS018");
        // The second argument of getRecommendations is the parameter list, and its first entry
        // carries the user id.
        RecommendationParameter user = ((List<RecommendationParameter>) reco.last("getRecommendations")[1]).get(0);
        assertEquals("userid=0000012345", user.getName() + "=" + user.getValue());
        assertEquals(2, ((List<?>) view.last("showSettings")[0]).size());
        assertArrayEquals(new Object[]{"preferences_reco_coachmark_already_shown", "1"}, coachmarks.last("put"));

        // Position 0 opens the selection for M1 and sends one click event for its box.
        presenter.setQuantity(0);
        assertEquals(ProductDetailState.ofCategoryMedia("M1", "CS018"), view.last("showSelection")[0]);
        assertArrayEquals(new Object[]{"M1", "box1", "usershouldlike"}, reco.last("sendClickEvent"));
        // Rating sends a custom event tagged "CATEGORY". Increment and decrement send different
        // codes for the model they rate.
        presenter.onIncrement(0);
        assertArrayEquals(new Object[]{"M1", "61", "CATEGORY"}, reco.last("sendCustomEvent"));
        presenter.setQuantity(1);
        assertEquals(ProductDetailState.ofCategoryMedia("M2", "CS018"), view.last("showSelection")[0]);
        // No empty state is shown while a card is still left.
        assertEquals(0, Collections.frequency(view.names, "showPair"));
        // Rating the last card empties the stack, which shows the empty-state title and message
        // keys.
        presenter.onDecrement(1);
        assertArrayEquals(new Object[]{"M2", "62", "CATEGORY"}, reco.last("sendCustomEvent"));
        assertArrayEquals(new Object[]{"recommendation_empty_title", "recommendation_empty_message"}, view.last("showPair"));
    }
}
