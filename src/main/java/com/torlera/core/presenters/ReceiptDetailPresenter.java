/*
 * Shows one receipt after two local checks: the user must be logged in and, when an owner customer
 * id was given, must be that customer. The detail is fetched, its date reduced to a year in
 * receiptAge, tracked, converted to a ReceiptDetail and shown. A ForbiddenException starts
 * unlockReceipts, whose success runs loadReceipt again; other errors map to an ErrorText through
 * ReceiptUnlockErrors, and an AuthenticationException also logs the user out. reloadOnResume ties
 * this to the lifecycle so resume() reloads once. initialize must run first, since it stores the
 * ids and registers with SessionState, which destroy() undoes.
 */
package com.torlera.core.presenters;

import app.exception.AuthenticationException;
import app.exception.ForbiddenException;

import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ReceiptUnlockErrors;
import app.support.ScanListener;
import app.support.SessionState;

import app.contract.ReceiptDetailView;

import app.tracking.PermissionManager;

import com.torlera.core.helpers.converters.ReceiptDetailConverter;
import com.torlera.core.models.services.GetReceiptDetailResponse;
import com.torlera.core.models.services.UnlockReceiptsResponse;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.ReceiptDetail;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ReceiptService;
import com.torlera.core.services.ShoppingCartService;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ReceiptDetailPresenter implements ViewWithFilters, ScanListener {

    private final ReceiptDetailView view;
    private final LoginService userSession;
    private final ReceiptService receiptService;
    private final ShoppingCartService trackingService;
    private final ReceiptDetailConverter receiptDetailConverter;
    private final PermissionManager permissionHelper;
    private final io.reactivex.disposables.CompositeDisposable subscriptions;

    /**
     * Set by initialize and read by each load, unlock and most tracking calls.
     */
    String receiptId;
    String docType;
    String ownerCustomerId;
    /**
     * Year of the receipt date as text, set in onReceiptLoaded; null until a receipt has loaded,
     * and that null is what showDeliveryInfo sends then.
     */
    String receiptAge;
    private boolean reloadOnResume = false;

    public ReceiptDetailPresenter(
            ReceiptDetailView receiptDetailView,
            LoginService userSession,
            ReceiptService receiptService,
            ShoppingCartService trackingService,
            ReceiptDetailConverter receiptDetailConverter,
            PermissionManager permissionHelper
    ) {

        view = receiptDetailView;
        this.userSession = userSession;
        this.receiptService = receiptService;
        this.trackingService = trackingService;
        this.receiptDetailConverter = receiptDetailConverter;
        this.permissionHelper = permissionHelper;
        subscriptions = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void initialize(String receiptId, String docType, String ownerCustomerId) {
        this.receiptId = receiptId;
        this.ownerCustomerId = ownerCustomerId;
        this.docType = docType;
        // Registration lets onCodeScanned and onLogout flag a reload; destroy() removes it.
        SessionState.addListener(this);
        loadReceipt();
        String receiptDetailTitle = LocalizedStrings.translate("receipt_detail_title");
        // MessageFormat fills {0} in the translated title with receiptId; for example, a pattern
        // "Receipt {0}" with id R7 gives "Receipt R7".
        view.setTitle(MessageFormat.format(receiptDetailTitle, receiptId));
    }

    @Override
    public void downloadReceipt(String pdfPath, String filename) {
        // When shouldShowRationale is true the download is tracked and started at once; otherwise
        // savePdf runs after the permission request.
        if (permissionHelper.shouldShowRationale(PermissionManager.Permission.WRITE_EXTERNAL_STORAGE)) {
            trackingService.trackDownloadReceipt(receiptId, "receiptdetail");
            view.downloadPdf(pdfPath, filename);
        } else {
            requestPermissionAndDownload(pdfPath, filename);
        }
    }

    @Override
    public void closeView() {
        view.close();
    }

    @Override
    public void showDeliveryInfo() {
        view.showDeliveryInfo(receiptId, receiptAge);
    }

    void loadReceipt() {
        if (!userSession.isLoggedIn()) {
            trackingService.trackReceiptDisplayFailed(receiptId, "error-not-logged-in");
            // The true flag is the same navigate-to-login flag that handleError sets for an
            // AuthenticationException.
            view.showError(
                    new ErrorText(
                            "user_lock",
                            LocalizedStrings.translate("receipt_detail_error_login_title"),
                            LocalizedStrings.translate("receipt_detail_error_login_message")
                    ),
                    true
            );
            return;
        }
        // Skipped when ownerCustomerId is null, so a receipt with no given owner is loaded for any
        // logged-in user.
        if (ownerCustomerId != null && !ownerCustomerId.equals(userSession.getLoginResponse().getUser().getCustomerID())) {
            trackingService.trackReceiptDisplayFailed(receiptId, "error-not-own");
            view.showError(
                    new ErrorText(
                            "web_warning",
                            LocalizedStrings.translate("receipt_detail_error_not_yours_title"),
                            LocalizedStrings.translate("receipt_detail_error_not_yours_message")
                    ),
                    false
            );
            return;
        }

        // Called before the request; showReceiptDetail, handleError and handleUnlockError call
        // showLoading when it ends.
        view.hideLoading();
        // onReceiptLoaded and the converter run as map steps, so a ParseException from the date
        // reaches handleError like a network error.
        subscriptions.add(
                receiptService
                        .getReceiptDetail(receiptId, docType)
                        .map(this::onReceiptLoaded)
                        .map(receiptDetailConverter)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .doOnDispose(() -> reloadOnResume = true)
                        .subscribe(
                                detail -> showReceiptDetail((ReceiptDetail) detail),
                                error -> handleError((Throwable) error)
                        )
        );
    }

    private void showReceiptDetail(ReceiptDetail receiptDetail) {
        view.showLoading();
        view.showReceipt(receiptDetail);
    }

    private GetReceiptDetailResponse onReceiptLoaded(GetReceiptDetailResponse response) throws ParseException {
        // Expects receiptDate as yyyy-MM-dd; any other shape throws ParseException, which fails
        // the whole load.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Only the year is kept: the parsed date's milliseconds feed a Joda DateTime whose
        // getYear() is turned into text.
        receiptAge = Integer.toString(new org.joda.time.DateTime(format.parse(response.getReceiptDate()).getTime()).getYear());
        // Tracking happens here, before conversion, so a receipt whose conversion fails is still
        // tracked as displayed.
        trackingService.trackReceiptDisplay(receiptId, response.getGrossValue(), response.getDiscount(), response.getTotalValue());
        return response;
    }

    private void handleError(Throwable throwable) {
        throwable.printStackTrace();
        // A ForbiddenException shows no error: it is tracked and unlockReceipts is started
        // instead.
        if (throwable instanceof ForbiddenException) {
            trackingService.trackReceiptDisplayFailed(receiptId, "error-missing-right");
            unlockReceipts();
            return;
        }
        boolean navigateToLogin = false;
        if (throwable instanceof AuthenticationException) {
            // Logout happens before the error is shown, and the flag passed to showError becomes
            // true.
            userSession.logout();
            navigateToLogin = true;
        }
        view.showLoading();
        // Key and text both come from ReceiptUnlockErrors, so display errors and unlock errors
        // share one mapping.
        String errorKey = ReceiptUnlockErrors.errorCode(throwable);
        ErrorText errorText = ReceiptUnlockErrors.toErrorText(throwable);
        trackingService.trackReceiptDisplayFailed(receiptId, errorKey);
        view.showError(errorText, navigateToLogin);
    }

    void requestPermissionAndDownload(String pdfPath, String filename) {
        permissionHelper.requestPermission(
                LocalizedStrings.translate("downloads_extstorage_perm_expl_message"),
                PermissionManager.Permission.WRITE_EXTERNAL_STORAGE,
                (isEnabled) -> savePdf(pdfPath, filename, isEnabled)
        );
    }

    void unlockReceipts() {
        // After an interrupted unlock, resume() calls loadReceipt rather than unlockReceipts, so
        // the unlock is reached again only through a new ForbiddenException.
        subscriptions.add(
                receiptService
                        .unlockReceipts(receiptId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .doOnDispose(() -> reloadOnResume = true)
                        .subscribe(
                                this::onUnlockSuccess,
                                this::handleUnlockError
                        )
        );
    }

    private void savePdf(String pdfPath, String filename, boolean isEnabled) {
        if (isEnabled) {
            trackingService.trackDownloadReceipt(receiptId, "receiptdetail");
            view.downloadPdf(pdfPath, filename);
        } else {
            view.showStatus(
                    LocalizedStrings.translate("downloads_extstorage_perm_expl_title"),
                    LocalizedStrings.translate("downloads_extstorage_perm_expl_message")
            );
        }
    }

    private void onUnlockSuccess(UnlockReceiptsResponse response) {
        trackingService.trackUnlockInvoices(receiptId, "success");
        // Reloads through loadReceipt, so the login and owner checks run again before the receipt
        // is fetched.
        loadReceipt();
    }

    private void handleUnlockError(Throwable throwable) {
        String errorKey = ReceiptUnlockErrors.errorCode(throwable);
        ErrorText errorText = ReceiptUnlockErrors.toErrorText(throwable);
        trackingService.trackUnlockInvoices(receiptId, errorKey);
        view.showLoading();
        // Passes false, so unlock failures do not send the user to login, unlike the
        // AuthenticationException case in handleError.
        view.showError(errorText, false);
    }

    @Override
    public void resume(String screenName) {
        trackingService.addArticles("ReceiptDetail", screenName);
        // Set by onCodeScanned or onLogout while away, or when pause() cut a load or an unlock
        // short, and consumed by a single reload here.
        if (reloadOnResume) {
            loadReceipt();
            // Reset after loadReceipt returns; loadReceipt only starts the request, so a pause()
            // during it sets the flag again through doOnDispose.
            reloadOnResume = false;
        }
    }

    @Override
    public void pause() {
        // A receipt load or unlock dropped here runs again in resume().
        subscriptions.clear();
    }

    @Override
    public void destroy() {
        subscriptions.dispose();
        SessionState.removeListener(this);
    }

    @Override
    public void onCodeScanned(String barcode) {
        // The scanned value is ignored; only the reload flag is set.
        reloadOnResume = true;
    }

    @Override
    public void onLogout() {
        // The reload in resume() then stops at loadReceipt's login check and shows the login
        // error, unless the user has logged in again.
        reloadOnResume = true;
    }
}
