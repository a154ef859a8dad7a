/*
 * Checks the presenter that unlocks invoices by number: each server refusal must be tracked with
 * its own code and shown with its own message, and a success must close the screen even when the
 * unlock was sent after a pause. assertRefusal runs one unlock per exception type and checks both
 * the tracking call and the view's title and message.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import app.contract.SearchView2;
import app.exception.NoBranchStockException;
import app.exception.NotOkException;
import app.exception.SelfBillingProcessException;
import app.support.AppConfig;
import app.support.LocalizedStrings;

import com.torlera.core.models.services.UnlockReceiptsResponse;
import com.torlera.core.services.ReceiptService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class UnlockInvoicesPresenterTest {
    private final Calls view = new Calls();
    private final Calls tracker = new Calls();
    private final Calls receipts = new Calls();
    private final UnlockInvoicesPresenter presenter = new UnlockInvoicesPresenter(
            Calls.fake(ShoppingCartService.class, tracker), Calls.fake(ReceiptService.class, receipts),
            Calls.fake(SearchView2.class, view));

    @BeforeClass
    public static void runEverythingAtOnce() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The computation scheduler is replaced as well, so any time-based operator the presenter
        // uses runs on the test thread too.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null,
                Collections.emptyList());
    }

    @AfterClass
    public static void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void eachRefusalOfTheServerIsTrackedAndExplainedByItsKind() {
        // NotOkException is tracked as "error-not-found" and shown with the invoice-not-found
        // message.
        assertRefusal(new NotOkException(), "error-not-found", "unlock_invoices_error_invoice_not_found");
        assertRefusal(new SelfBillingProcessException(), "error-self_billing", "unlock_invoices_error_self_billing");
        // Kinds without a case of their own, such as NoBranchStockException, fall back to
        // "error-unknown" and the unknown message.
        assertRefusal(new NoBranchStockException(), "error-unknown", "unlock_invoices_error_unknown");
        // None of the refusals closes the screen.
        assertFalse(view.called("finish"));
    }

    /**
     * Makes the next unlockReceipts fail with the given exception, unlocks "R-1", and compares the
     * latest tracking call and the latest showSuggestion call with what is expected.
     */
    private void assertRefusal(RuntimeException refusal, String code, String messageKey) {
        receipts.answers.put("unlockReceipts", Observable.error(refusal));
        presenter.unlockInvoice("R-1");
        assertArrayEquals(new Object[]{"R-1", code}, tracker.last("trackUnlockInvoices"));
        assertArrayEquals(new Object[]{LocalizedStrings.translate("unlock_invoices_error_title"),
                LocalizedStrings.translate(messageKey)}, view.last("showSuggestion"));
    }

    @Test
    public void aNumberSentAfterAPauseStillUnlocksAndClosesTheScreen() {
        // timeoutMillis is set straight through package access, before any unlock is sent.
        presenter.timeoutMillis = 0;
        // The first unlock never gets an answer, so it is still pending when pause comes.
        receipts.answers.put("unlockReceipts", PublishSubject.create());
        presenter.unlockInvoice("R-1");
        presenter.pause();

        PublishSubject<Object> unlock = PublishSubject.create();
        receipts.answers.put("unlockReceipts", unlock);
        presenter.unlockInvoice("R-2");
        // The answer to the unlock sent after the pause still leads to a "success" tracking call
        // for "R-2" and to finish.
        unlock.onNext(new UnlockReceiptsResponse());

        assertArrayEquals(new Object[]{"R-2", "success"}, tracker.last("trackUnlockInvoices"));
        view.last("finish");
    }
}
