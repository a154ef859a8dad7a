/*
 * Confirms that the order transfer presenter still reports a transfer result arriving after pause,
 * in both the success and the service error case. The transfer service is overridden to hand out
 * one PublishSubject. The test releases each result by emitting into it after transferOrder has
 * subscribed.
 */
package com.torlera.core.presenters;

import static app.support.LocalizedStrings.translate;
import static org.junit.Assert.assertEquals;

import app.shop2.FendeMexTransferOrderService;
import app.support.AppConfig;

import com.torlera.core.models.usecases.TransferFendeMexOrderResult;
import app.contract.ProfileView;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class FendeMexTransferPresenterTest {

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
    public void transferStartedAfterAPauseShowsTheOrderOrTheServiceError() {
        // Shared by both transfers and never completed, so it can deliver a second result.
        PublishSubject<TransferFendeMexOrderResult> reply = PublishSubject.create();
        FendeMexTransferOrderService orders = new FendeMexTransferOrderService(null, null, null, null,
                null, null, null, null, null, null) {
            @Override
            public Observable<TransferFendeMexOrderResult> transferOrder(String plant) {
                return reply;
            }
        };
        Calls view = new Calls();
        FendeMexTransferPresenter presenter = new FendeMexTransferPresenter(Calls.fake(ProfileView.class, view),
                Calls.fake(ShoppingCartService.class, new Calls()), orders);

        // Pausing first shows that results arriving afterwards are not dropped.
        presenter.pause();
        presenter.transferOrder("P-7");
        reply.onNext(new TransferFendeMexOrderResult(TransferFendeMexOrderResult.ResultType.SUCCESS));
        // On success the view shows the plant id that was passed to transferOrder.
        assertEquals("P-7", view.last("showName")[0]);

        presenter.transferOrder("P-7");
        // An ERROR_TRANSFER_ORDER result carries its message, which the alert gets as its second
        // argument after the translated title.
        reply.onNext(new TransferFendeMexOrderResult(TransferFendeMexOrderResult.ResultType.ERROR_TRANSFER_ORDER, "closed"));
        assertEquals(translate("scan_and_go_transfer_order_error_title"), view.last("showAlert")[0]);
        assertEquals("closed", view.last("showAlert")[1]);
    }
}
