/*
 * Runs the branch detail screen. showBranchInfo records the view, may offer a geofencing dialog,
 * calls clearCart on the FendeMex service, and loads the branch events and the branch name as two
 * separate subscriptions. performQuickAction handles phone, mail, add-to-contact and route. Each
 * branch button either checks maintenance status first (OPEN_TOKEN) or goes straight to
 * runWithLocationAccess, which can defer the action until a login has happened. The deferred
 * replay needs this order: runWithLocationAccess, then onCodeScanned, then resume. These three
 * share retryPending, loginCompleted and pendingButton, and pause and destroy end every
 * subscription.
 */
package com.torlera.core.presenters;

import app.exception.FendeMexException;

import app.support.AccessTokenPresenter;
import app.support.BranchButtonFactory;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ScanListener;
import app.support.SessionState;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.views.BranchDetailDisplayItem.BranchButton;
import com.torlera.core.models.views.BranchDetailDisplayItem.QuickAction;
import com.torlera.core.models.views.BranchDetailDisplayItem.QuickAction.QuickActionType;
import com.torlera.core.models.views.BranchEventItem;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.FendeMexService;
import com.torlera.core.services.ShoppingCartService;

import app.shop2.BranchEventCalendarHandler;
import app.shop2.BranchInfoLoader2;
import app.shop2.DefectiveBranchChecker;
import app.shop2.FendeMexAuthorizer;

import app.tracking.BranchStore;
import app.tracking.PermissionManager;
import app.tracking.SecureStorage;
import app.tracking.ThemeColors;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Presenter for the branch detail screen. Buttons that need a session go through
 * runWithLocationAccess. If no one is logged in, the pressed button is remembered and replayed
 * once in resume, after onCodeScanned has reported a completed login.
 */
public class BranchDetailPresenter implements BranchDetailView, ScanListener {

    private static final Logger logger = Logger.getLogger(BranchDetailPresenter.class.getName());

    private final BranchStore branchRepository;
    private final DefectiveBranchChecker tokenRepository;
    private final app.contract.BranchDetailView view;
    private final ShoppingCartService analytics;
    private final BranchInfoLoader2 branchEventService;
    private final LoginService locationService;
    private final AccessTokenPresenter router;
    private final PermissionManager permissionManager;
    private final FendeMexService geofenceManager;
    private final FendeMexAuthorizer dataProvider;
    private final ThemeColors themeProvider;
    private final BranchEventCalendarHandler eventHandler;
    private final SecureStorage preferences;
    private final CompositeDisposable disposables;

    /**
     * True from the moment a gated action is requested until it runs or resume consumes it.
     * When it is true, pendingButton has been set.
     */
    private boolean retryPending = false;
    /**
     * Set only by onCodeScanned and reset only by runWithLocationAccess, so it stays true across
     * resumes until the next gated request.
     */
    private boolean loginCompleted = false;
    /**
     * The button that resume replays. It is cleared when the action runs at once, but it is not
     * cleared after a replay.
     */
    private BranchButton pendingButton = null;

    public BranchDetailPresenter(BranchStore branchRepository, DefectiveBranchChecker tokenRepository, app.contract.BranchDetailView view, ShoppingCartService analytics, BranchInfoLoader2 branchEventService, LoginService locationService, AccessTokenPresenter router, PermissionManager permissionManager, FendeMexService geofenceManager, FendeMexAuthorizer dataProvider, ThemeColors themeProvider, BranchEventCalendarHandler eventHandler, SecureStorage preferences) {
        this.branchRepository = branchRepository;
        this.tokenRepository = tokenRepository;
        this.view = view;
        this.analytics = analytics;
        this.branchEventService = branchEventService;
        this.locationService = locationService;
        this.router = router;
        this.permissionManager = permissionManager;
        this.geofenceManager = geofenceManager;
        this.dataProvider = dataProvider;
        this.themeProvider = themeProvider;
        this.eventHandler = eventHandler;
        this.preferences = preferences;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Adds one day's line to message: the day name, then " HH:mm - HH:mm" for each period, or the
     * closed text. Example: from "", Monday with 08:00–12:00 and 13:00–17:00 gives "Monday 08:00 -
     * 12:00 13:00 - 17:00", and the next call starts with "\n".
     */
    private String formatOpeningHours(String message, String day, List<Branch.OpeningPeriod> openings) {
        // A line break goes only between days, so the first day has no leading newline.
        if (message.length() > 0) {
            message += "\n" + day;
        } else {
            message += day;
        }
        // A null list and an empty list are both shown as closed.
        if (openings == null || openings.isEmpty()) {
            message = message + " " + LocalizedStrings.translate("branch_closed");
        } else {
            StringBuilder msgBuilder = new StringBuilder(message);
            for (Branch.OpeningPeriod opening : openings) {
                msgBuilder.append(" ").append(opening.getOpen().toString("HH:mm"));
                msgBuilder.append(" - ");
                msgBuilder.append(opening.getClose().toString("HH:mm"));
            }
            message = msgBuilder.toString();
        }
        return message;
    }

    /**
     * Runs task at once only if locationService reports a login. Otherwise it stores the button
     * and opens the login so resume can replay it later. loginCompleted is reset first so
     * that a completion reported before this request cannot trigger the replay.
     */
    private void runWithLocationAccess(BranchButton button, LocationAction task) {
        retryPending = true;
        loginCompleted = false;
        if (locationService.isLoggedIn()) {
            // Clearing the pending state before the task runs means a later resume finds
            // retryPending false and replays nothing.
            retryPending = false;
            pendingButton = null;
            task.run();
        } else {
            pendingButton = button;
            view.openLogin();
        }
    }

    /**
     * The emitted Boolean is ignored. Each emitted value opens the FendeMex cart, whether it is
     * true or false.
     */
    private void onFendeMexResult(Boolean result) {
        view.openFendeMexCart();
    }

    /**
     * A FendeMexException gets the not-allowed message; every other error gets the generic
     * unknown-error text.
     */
    private void showFendeMexError(Throwable e) {
        // A FendeMexException gets the not-allowed text, and every other error gets the generic
        // text.
        logger.log(Level.SEVERE, e.toString(), e);
        if (e instanceof FendeMexException) {
            view.showPair(LocalizedStrings.translate("mywuerth_error"), LocalizedStrings.translate("scan_and_go_not_allowed_message"));
        } else {
            view.showPair(LocalizedStrings.translate("mywuerth_error"), LocalizedStrings.translate("wuerthapp_error_unknown"));
        }
    }

    /**
     * Boolean.TRUE.equals treats a null flag as "not in maintenance". In maintenance, the button
     * is replaced with one built from the negative text color and the maintenance message.
     */
    private void handleOpenToken(BranchButton button, String tokenUrl, Boolean isMaintenance) {
        if (Boolean.TRUE.equals(isMaintenance)) {
            String errorMessage = LocalizedStrings.translate("branch_maintenance");
            BranchButton disabledBuyboxButton = BranchButtonFactory.createBranchButton(themeProvider.getColor("defaultTextNegative"), errorMessage);
            view.replaceOpenTokenButton(disabledBuyboxButton);
            view.showPair(errorMessage, LocalizedStrings.translate("branch_maintenance_description"));
            view.hideLoading();
        } else {
            // tokenUrl is passed on as handleWuerth24Button's second argument, which that method
            // names branchId.
            handleWuerth24Button(button, tokenUrl);
        }
    }

    /**
     * Shows the generic error text whatever the error type. It then hides loading.
     */
    private void showTokenError(Throwable e) {
        String errorMessage = e.toString();
        logger.log(Level.SEVERE, errorMessage, e);
        view.showPair(LocalizedStrings.translate("mywuerth_error"), LocalizedStrings.translate("wuerthapp_error_unknown"));
        view.hideLoading();
    }

    /**
     * Used as a method reference for requestPermission, so its signature must match that callback.
     */
    private static void onBackgroundLocationResult(boolean result) {
        // the permission result is not used
    }

    private void showBranchEvents(List<BranchEventItem> items) {
        view.hideLoading();
        view.showBranches(items);
    }

    /**
     * A failure to load events is only logged, and the view gets no error text.
     */
    private void showEventsError(Throwable e) {
        view.hideLoading();
        logger.log(Level.SEVERE, e.toString(), e);
    }

    private void showBranch(Branch branch) {
        view.showMessage(branch.getBranch());
    }

    @Override
    public void openBranchMap(String branchId) {
        view.openBranchMap(branchId);
    }

    @Override
    public void declineGeofencing() {
        preferences.put("preferences_geofencing_response", "DECLINED");
    }

    @Override
    public void performQuickAction(QuickAction quickAction, String branchId) {
        // A quick action type other than these four does nothing.
        QuickActionType quickActionType = quickAction.getQuickActionType();
        if (quickActionType == QuickActionType.PHONE) {
            analytics.trackContactBranch("phone", branchId);
            String phoneNumber = quickAction.getDescription().getText();
            view.dialPhone(phoneNumber);
        } else if (quickActionType == QuickActionType.MAIL) {
            analytics.trackContactBranch("email", branchId);
            String emailAddress = quickAction.getDescription().getText();
            view.sendEmail(emailAddress);
        } else if (quickActionType == QuickActionType.ADD_TO_CONTACT) {
            // Builds the contact note by chaining formatOpeningHours from Monday to Sunday. Each
            // call extends the text returned by the one before.
            Branch branch = branchRepository.getBranch(branchId);
            Branch.Openings openings = branch.getOpeningsAsObject();
            String message = "";
            message = formatOpeningHours(message, LocalizedStrings.translate("branch_single_monday"), openings.getMonday().getOpenings());
            message = formatOpeningHours(message, LocalizedStrings.translate("branch_single_tuesday"), openings.getTuesday().getOpenings());
            message = formatOpeningHours(message, LocalizedStrings.translate("branch_single_wednesday"), openings.getWednesday().getOpenings());
            message = formatOpeningHours(message, LocalizedStrings.translate("branch_single_thursday"), openings.getThursday().getOpenings());
            message = formatOpeningHours(message, LocalizedStrings.translate("branch_single_friday"), openings.getFriday().getOpenings());
            message = formatOpeningHours(message, LocalizedStrings.translate("branch_single_saturday"), openings.getSaturday().getOpenings());
            message = formatOpeningHours(message, LocalizedStrings.translate("branch_single_sunday"), openings.getSunday().getOpenings());
            analytics.trackContactBranch("add-to-contacts", branchId);
            view.addContact(LocalizedStrings.translate("app_name"), branch.getBranch(), branch.getPhone(), branch.getEmail(), branch.getAddress(), branch.getZip(), branch.getLocation(), message);
        } else if (quickActionType == QuickActionType.ROUTE) {
            Branch branch = branchRepository.getBranch(branchId);
            analytics.trackContactBranch("navigation", branchId);
            analytics.showItemCount(7);
            view.startNavigation(branch.getLatitude(), branch.getLongitude(), branch.getAddress(), branch.getZip(), branch.getLocation());
        }
    }

    void startFendeMex() {
        view.showNote(LocalizedStrings.translate("applications_garneto_please_wait"));
        // doFinally comes after observeOn, so hideNote runs on the main thread after success or
        // error. It also runs when pause clears the subscription.
        disposables.add(((io.reactivex.Observable<Boolean>) dataProvider.checkFendeMexAuthorization())
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .doFinally(view::hideNote)
                .subscribe(this::onFendeMexResult, this::showFendeMexError));
    }

    private void openWuerth24Url(String tokenUrl) {
        router.requestAccessToken(tokenUrl, ShopMode.WUERTH24);
    }

    /**
     * The second parameter gets a token URL from handleOpenToken and is passed to the access-token
     * request. The button is kept so resume can replay it.
     */
    protected void handleWuerth24Button(BranchButton button, final String branchId) {
        runWithLocationAccess(button, () -> openWuerth24Url(branchId));
    }

    @Override
    public void addEventToCalendar(BranchEventItem item) {
        eventHandler.addToCalendar(item, view);
    }

    @Override
    public void onBranchButtonClicked(BranchButton button, String token) {
        BranchButton.ButtonType buttonType = button.getButtonType();
        if (buttonType == BranchButton.ButtonType.OPEN_TOKEN) {
            // OPEN_TOKEN first asks whether the branch is offline, and handleOpenToken then
            // chooses the maintenance path or the gated path. LOGIN_TOKEN and SCAN_AND_GO are
            // gated at once. Any other type is ignored.
            disposables.add(tokenRepository.isBranchOffline(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.getInstance())
                    .subscribe(isMaintenance -> handleOpenToken(button, token, (Boolean) isMaintenance), value -> showTokenError((Throwable) value)));
        } else if (buttonType == BranchButton.ButtonType.LOGIN_TOKEN) {
            runWithLocationAccess(button, () -> openBuyboxLogin(token));
        } else if (buttonType == BranchButton.ButtonType.SCAN_AND_GO) {
            runWithLocationAccess(button, this::startFendeMex);
        }
    }

    private void openBuyboxLogin(String tokenUrl) {
        router.requestAccessToken(tokenUrl, ShopMode.BUYBOX_LOGIN_CREDENTIALS);
    }

    @Override
    public void onCodeScanned(String articleNumber) {
        // The scanned value is ignored and only the flag is set. The listener was registered on
        // SessionState in showBranchInfo.
        loginCompleted = true;
    }

    @Override
    public void resume(String branchId) {
        analytics.addArticles("BranchDetail", branchId);
        // The replay happens only if a gated request is pending and a completion was reported
        // after it. The stored button is replayed with branchId as its token argument.
        if (retryPending && loginCompleted) {
            onBranchButtonClicked(pendingButton, branchId);
        }
        // Cleared whether or not the replay ran, so a resume without a completed login drops the
        // pending action.
        retryPending = false;
    }

    @Override
    public void showBranchInfo(String branchId, String eventId) {
        // The listener is added on each showBranchInfo call and removed in destroy.
        SessionState.addListener(this);
        analytics.trackViewBranch(branchId, eventId);
        view.showShimmer();
        // The dialog appears only when all five checks pass, one of them being that the stored
        // geofencing response is still "EMPTY". After acceptGeofencing or declineGeofencing it is
        // not offered again.
        if (locationService.isLoggedIn() &&
                permissionManager.isPermissionGranted(PermissionManager.Permission.ACCESS_BACKGROUND_LOCATION) &&
                permissionManager.shouldShowRationale(PermissionManager.Permission.ACCESS_COARSE_LOCATION) &&
                !permissionManager.shouldShowRationale(PermissionManager.Permission.ACCESS_BACKGROUND_LOCATION) &&
                "EMPTY".equals(preferences.get("preferences_geofencing_response", "EMPTY"))) {
            view.showGeofencingDialog(
                    LocalizedStrings.translate("branch_detail_geofencing_dialog_title"),
                    LocalizedStrings.translate("branch_detail_geofencing_dialog_msg"),
                    LocalizedStrings.translate("STR_OK"),
                    LocalizedStrings.translate("branch_detail_geofencing_dialog_negative")
            );
        }
        geofenceManager.clearCart();
        // The events and the branch name load as separate subscriptions, so an error in one does
        // not stop the other.
        disposables.add(branchEventService.loadBranchInfo(branchId)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(value -> showBranchEvents((List) value), value -> showEventsError((Throwable) value)));
        // Observable.just calls getBranch at once on the calling thread, so subscribeOn moves only
        // the emission and the branch lookup still runs here.
        disposables.add(Observable.just(branchRepository.getBranch(branchId))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(this::showBranch));
    }

    @Override
    public void pause() {
        // Cancels any access-token request still running before the subscriptions are cleared.
        router.cancel();
        disposables.clear();
    }

    @Override
    public void destroy() {
        // Undoes showBranchInfo's listener registration, then releases the router and disposes the
        // subscriptions for good.
        SessionState.removeListener(this);
        router.dispose();
        disposables.dispose();
    }

    @Override
    public void acceptGeofencing() {
        // The response is stored before the permission request, so the dialog is not offered again
        // whatever the user answers to the permission.
        preferences.put("preferences_geofencing_response", "ACCEPTED");
        permissionManager.requestPermission(
                LocalizedStrings.translate("branch_detail_background_location_rationale"),
                PermissionManager.Permission.ACCESS_BACKGROUND_LOCATION,
                BranchDetailPresenter::onBackgroundLocationResult
        );
    }

    @Override
    public void onLogout() {
        // unused
    }

    /**
     * Takes no arguments, so the deferred work depends only on the values its lambda captured.
     */
    interface LocationAction {

        void run();
    }

    @Override
    public void start() {
    }
}
