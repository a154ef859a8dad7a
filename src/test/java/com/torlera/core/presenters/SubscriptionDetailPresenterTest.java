/*
 * Checks the presenter for a single subscription's positions: changing a position's amount,
 * guarding positions that are in progress, and deleting a position. The fakes answer by method
 * name, and a PublishSubject in place of a finished Observable lets a test choose when the answer
 * arrives, for example after pause. JUnit builds a new instance for each test, so the position
 * fixture changed by setOverviewStatus in one test is not seen by another.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.contract.PositionView;
import app.exception.SubscriptionInProgressException;
import app.support.AppConfig;
import app.support.LocalizedStrings;

import com.google.gson.Gson;
import com.torlera.core.models.services.DeleteSubscriptionItemResponse;
import com.torlera.core.models.services.GetSubscriptionDetailResponse;
import com.torlera.core.models.views.AmountSelection;
import com.torlera.core.models.views.SubscriptionCartDisplayItem;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SubscriptionDetailPresenterTest {
    private final Calls view = new Calls();
    private final Calls tracker = new Calls();
    private final Calls subscriptions = new Calls();
    /**
     * Only the ShoppingService, ShoppingCartService and view fakes take part in these tests; the
     * four nulls are not reached.
     */
    private final SubscriptionDetailPresenter presenter = new SubscriptionDetailPresenter(
            Calls.fake(ShoppingService.class, subscriptions), Calls.fake(ShoppingCartService.class, tracker),
            null, null, null, null, Calls.fake(PositionView.class, view));
    /**
     * The setters return the item itself, so the whole fixture is built in one chained expression.
     */
    private final SubscriptionCartDisplayItem.PositionItem position =
            new SubscriptionCartDisplayItem.PositionItem().setItemUUID("item-7").setArticleNo("0700 1").setName("Drill");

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

    @Test
    public void anAmountChangedAfterAPauseStillGetsTheReasonOfItsRefusal() {
        // The pause comes first, and the update is answered later through the subject, to show
        // that a refusal arriving after a pause still reaches the view.
        presenter.pause();
        PublishSubject<Object> update = PublishSubject.create();
        subscriptions.answers.put("getShoppingListPage", update);
        presenter.updatePositionAmount("S-1", position, new AmountSelection().setAmount(3).setPu(10));
        // The arguments reach the service in this order: subscription id, the position's item
        // UUID, the amount 3, then the pu value 10.
        assertArrayEquals(new Object[]{"S-1", "item-7", 3, 10}, subscriptions.last("getShoppingListPage"));

        // A SubscriptionInProgressException turns into the "progressed" message, passed as the
        // second argument of showTotals.
        update.onError(new SubscriptionInProgressException());
        assertEquals(LocalizedStrings.translate("subscription_update_item_error_progressed"),
                view.last("showTotals")[1]);
    }

    @Test
    public void positionsInProgressStayAndRemovingTheLastPositionCountsAsSuccess() {
        // A position with status PROGRESS is not offered for removal, so showPositionDetails is
        // never called; with OPEN the same position arrives as its fifth argument.
        presenter.removePosition(position.setOverviewStatus("PROGRESS"));
        assertFalse(view.called("showPositionDetails"));
        presenter.removePosition(position.setOverviewStatus("OPEN"));
        assertEquals(position, view.last("showPositionDetails")[4]);

        subscriptions.answers.put("getShoppingItems", Observable.just(new DeleteSubscriptionItemResponse()));
        // Gson reads the unquoted key leniently; the detail that comes back has an empty cart,
        // which is the "last position removed" case.
        subscriptions.answers.put("deleteShoppingList", Observable.just(new Gson().fromJson("{cart:[]}",
                GetSubscriptionDetailResponse.class)));
        presenter.deletePosition("S-1", "item-7", "0700 1");

        // Removing the last position is tracked as "success", the view gets the item UUID, and
        // setFlag gets the success message with false.
        assertArrayEquals(new Object[]{"S-1", "0700 1", "success"}, tracker.last("trackDeleteSubscriptionPosition"));
        assertArrayEquals(new Object[]{"item-7"}, view.last("showSubtitle"));
        assertArrayEquals(new Object[]{LocalizedStrings.translate("subscription_detail_delete_position_success"), false},
                view.last("setFlag"));
    }
}
