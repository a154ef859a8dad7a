/*
 * Shows the scan-and-go cart summary and transfers the scanned order. showBarcodeError fills the
 * summary from the cart store and company config. showMessage runs a chain on io threads that
 * looks up the branch, may mark the cart started, runs a deactivation check, and then either
 * transfers the order or skips it. Each step's emission feeds the next flatMap, and the final
 * Guava Optional picks the view call: absent, success, transfer error or any other result.
 * doFinally calls showProgress when the chain ends, fails or is disposed.
 */
package com.torlera.core.presenters;

import app.contract.PromoView;
import app.shop2.FendeMexTransferOrderService;
import app.shop2.StoreDeactivatorChecker;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.tracking.BranchStore;
import app.tracking.FendeMexCartStore;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.CompositeDisposable;

import com.google.common.base.Optional;
import com.torlera.core.helpers.converters.SummaryConverter;
import com.torlera.core.models.database.Branch;
import com.torlera.core.models.usecases.TransferFendeMexOrderResult;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.FendeMexService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for the Scan &amp; Go summary.
 */
public class FendeMexSummaryPresenterImpl implements ScanInputView {
    private final FendeMexTransferOrderService transferOrderService;
    private final FendeMexService transferService;
    private final ConfigService settingsRepository;
    private final StoreDeactivatorChecker orderRepository;

    private final FendeMexCartStore branchRepository;
    private final BranchStore orderService;
    private final PromoView view;
    private final ShoppingCartService analytics;

    private final SummaryConverter summaryConverter;

    private final CompositeDisposable disposables;

    public FendeMexSummaryPresenterImpl(PromoView view,
                                         ShoppingCartService analytics,
                                         FendeMexCartStore branchRepository,
                                         ConfigService settingsRepository,
                                         FendeMexService transferService,
                                         BranchStore orderService,
                                         SummaryConverter summaryConverter,
                                         FendeMexTransferOrderService transferOrderService,
                                         StoreDeactivatorChecker orderRepository) {
        this.view = view;
        this.analytics = analytics;
        this.branchRepository = branchRepository;
        this.settingsRepository = settingsRepository;
        this.transferService = transferService;
        this.orderService = orderService;
        this.summaryConverter = summaryConverter;
        this.transferOrderService = transferOrderService;
        this.orderRepository = orderRepository;

        this.disposables = new CompositeDisposable();

    }

    /**
     * When the branch's flag is set, the cart is marked STARTED for this code; otherwise an empty
     * string is emitted so the chain still moves on.
     */
    private ObservableSource startTransfer(String barcode, Branch result) {
        if (result.isWuerth24()) {
            return
                    transferService.updateCartItemQuantity(barcode, "STARTED");
        }
        return Observable.just("");
    }

    /**
     * The Boolean from the check is passed straight through: true skips the transfer and yields an
     * absent value.
     */
    private ObservableSource checkTransferOnline(String barcode, Boolean isOffline) {
        return loadSummary(isOffline, barcode);
    }

    /**
     * Absent means the check returned true and no transfer ran, so the view gets showWarning with
     * the code.
     */
    private void onTransferResult(String code, com.google.common.base.Optional<TransferFendeMexOrderResult> data) {
        if (!data.isPresent()) {
            view.showWarning(code);
        } else if (data.get().getResultType() == TransferFendeMexOrderResult.ResultType.SUCCESS) {
            view.showName(code);
        } else if (data.get().getResultType() == TransferFendeMexOrderResult.ResultType.ERROR_TRANSFER_ORDER) {
            view.showAlert(LocalizedStrings.translate("scan_and_go_transfer_order_error_title"),
                    data.get().getErrorMessage());
        } else {
            showUnknownError();
        }
    }

    /**
     * Any exception in the chain, from the branch lookup on, ends here and shows the same alert as
     * an unknown result type.
     */
    private void onTransferError(Throwable throwable) {
        throwable.printStackTrace();
        showUnknownError();
    }

    /**
     * Ignores the previous step's value and runs the check for the barcode alone; its emission
     * must be a Boolean for the cast in the next step.
     */
    private ObservableSource fetchOrderStatus(String barcode, String history) {
        return orderRepository.checkDeactivator(barcode);
    }

    /**
     * Emits an absent result when the flag is set, otherwise transfers the order and wraps its result.
     */
    ObservableSource loadSummary(boolean isOnline, String barcode) {
        // Example: true gives one absent value and no request; false gives transferOrder's
        // results, each wrapped as present.
        if (isOnline) {
            return Observable.just(com.google.common.base.Optional.absent());
        }

        return transferOrderService
                .transferOrder(barcode)
                .map(com.google.common.base.Optional::of);
    }

    /**
     * Starts the order transfer for the given code.
     */
    @Override
    public void showMessage(String barcode) {
        view.showNote(LocalizedStrings.translate("applications_garneto_please_wait"));
        // The branch lookup sits inside fromCallable so it runs on the io scheduler too; a null
        // branch fails the callable and reaches onTransferError.
        disposables.add(
                Observable.fromCallable(() -> orderService.getBranch(barcode))
                .flatMap(branch -> startTransfer(barcode, branch))
                .flatMap(otr -> fetchOrderStatus(barcode, (String) otr))
                .flatMap(online -> checkTransferOnline(barcode, (Boolean) online))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .doFinally(view::showProgress)
                .subscribe(
                        d -> onTransferResult(barcode, (Optional<TransferFendeMexOrderResult>) d),
                        throwable -> onTransferError((Throwable) throwable))
        );
    }

    @Override
    public void showBarcodeError(String barcode) {
        // Fills the summary from local data only, with no request: cart store items built against
        // the default company config.
        view.showMessage(LocalizedStrings.translate("scan_and_go_summary_title"));
        view.showTitle(LocalizedStrings.translate("STR_Approve"));
        List shoppingCartItemList = branchRepository.getItems();
        view.showItems(summaryConverter.buildSummaryItems(shoppingCartItemList, settingsRepository.getDefaultCompanyConfig()));
    }

    @Override
    public void showBarcode(String barcode) {
        // Tracks the screen name together with the code.
        analytics.addArticles("FendeMexSummary", barcode);
    }

    void showUnknownError() {
        view.showAlert(LocalizedStrings.translate("scan_and_go_transfer_order_error_title"),
                LocalizedStrings.translate("scan_and_go_transfer_order_unknown_error_message"));
    }

    @Override
    public void showScanStarted() {
        view.dismiss();
    }

    @Override
    public void pause() {
        // Clearing drops a transfer in flight, and doFinally still calls showProgress on that
        // disposal.
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void start() {
    }
}
