/*
 * Checks the subscriptions overview presenter: when the list reloads after a pause, and the delete
 * flow with its tracking. The converter is replaced by an anonymous subclass, so the list shown
 * depends only on each subscription's requisitionId. Loads are counted through the recorder's
 * names list, and PublishSubjects let a load stay open or finish when the test decides.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.contract.ProductDetailView;
import app.support.AppConfig;
import app.support.LocalizedStrings;

import com.google.gson.Gson;
import com.torlera.core.helpers.converters.SubscriptionConverter;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.services.DeleteSubscriptionResponse;
import com.torlera.core.models.services.GetSubscriptionsOverviewResponse;
import com.torlera.core.models.views.SubscriptionsDisplayItem;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SubscriptionsPresenterTest {
    private final Calls view = new Calls();
    private final Calls tracker = new Calls();
    private final Calls subscriptions = new Calls();
    /**
     * SubscriptionConverter is built with null, and apply is overridden to map each overview
     * subscription to a display item that carries only its requisitionId.
     */
    private final SubscriptionsPresenter presenter = new SubscriptionsPresenter(
            Calls.fake(ShoppingCartService.class, tracker), Calls.fake(ShoppingService.class, subscriptions),
            new SubscriptionConverter(null) {
                @Override
                public Object apply(Object subscription) {
                    return new SubscriptionsDisplayItem().setRequisitionId(
                            ((GetSubscriptionsOverviewResponse.Subscription) subscription).getRequisitionId());
                }
            }, Calls.fake(ProductDetailView.class, view));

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

    @After
    public void tearDown() {
        // Runs after every test, including ones that leave a subject's load unfinished.
        presenter.destroy();
    }

    @Test
    public void aChangedPositionReloadsTheListOnceOnTheNextStartAfterAPause() {
        // A subject that never emits keeps the first load pending; onViewReady followed by start
        // makes exactly one getShoppingListSummary call.
        subscriptions.answers.put("getShoppingListSummary", PublishSubject.create());
        presenter.onViewReady();
        presenter.start();
        assertEquals(1, Collections.frequency(subscriptions.names, "getShoppingListSummary"));

        // A position deletion reported through the bus event marks the list to be reloaded at the
        // next start after the pause.
        presenter.onSubscriptionPositionDelete(new BusEvents.SubscriptionPositionDeleteEvent("S-1"));
        presenter.pause();
        PublishSubject<Object> reload = PublishSubject.create();
        subscriptions.answers.put("getShoppingListSummary", reload);
        presenter.start();
        // Gson accepts the unquoted keys and single quotes here; the emitted overview holds one
        // subscription, "S-2".
        reload.onNext(new Gson().fromJson("{subscriptions:[{requisitionId:'S-2'}]}",
                GetSubscriptionsOverviewResponse.class));
        reload.onComplete();

        // The reloaded list reaches the view through showImages, and its first item carries "S-2".
        List<?> shown = (List<?>) view.last("showImages")[0];
        assertEquals("S-2", ((SubscriptionsDisplayItem) shown.get(0)).getRequisitionId());
        // A further start with nothing changed asks for no new load, so the count stays at two.
        presenter.start();
        assertEquals(2, Collections.frequency(subscriptions.names, "getShoppingListSummary"));
    }

    @Test
    public void onlyEditableSubscriptionsAreOfferedForDeletionAndTheOutcomeIsTracked() {
        // A subscription that can't be edited gets the "progressed" message through showBrand and
        // no confirmation.
        presenter.confirmDelete(new SubscriptionsDisplayItem().setRequisitionId("S-1").setEditable(false));
        assertArrayEquals(new Object[]{LocalizedStrings.translate("subscription_delete_error_progressed")},
                view.last("showBrand"));
        presenter.confirmDelete(new SubscriptionsDisplayItem().setRequisitionId("S-1").setEditable(true));
        // An editable one gets a confirmation whose fifth argument is the requisition id.
        assertEquals("S-1", view.last("showSpecs")[4]);

        subscriptions.answers.put("getShoppingListById", Observable.just(new DeleteSubscriptionResponse()));
        presenter.deleteSubscription("S-1");
        // A successful delete is tracked as "success" and the third argument of showStock is
        // false.
        assertArrayEquals(new Object[]{"S-1", "success"}, tracker.last("trackDeleteSubscription"));
        assertEquals(false, view.last("showStock")[2]);

        subscriptions.answers.put("getShoppingListById", Observable.error(new IllegalStateException("offline")));
        presenter.deleteSubscription("S-1");
        // Any other failure, such as this IllegalStateException, is tracked as "error-unknown" and
        // the third argument of showStock becomes true.
        assertArrayEquals(new Object[]{"S-1", "error-unknown"}, tracker.last("trackDeleteSubscription"));
        assertEquals(true, view.last("showStock")[2]);
    }
}
