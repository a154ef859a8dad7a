/*
 * Presenter for an access-token screen: it shows a token as a code, refreshes it from TokenService
 * on a timer for the ShopMode.WUERTH24 and WUERTH24_CHECKOUT_GUIDE modes, and listens to QR-reader
 * messages over MQTT. initialize must run first, because it stores accessKey and formCategory and
 * stamps creationTime, which onResume reads. onStart looks up the branch and fetches store info,
 * then connects MQTT topics whose messages go through handleQrReaderMessage to open a prompt or
 * the scan area. Rx work lives in disposables, cleared in onStop and disposed in onDestroy;
 * release disconnects MQTT.
 */
package com.torlera.core.presenters;

import static app.support.LocalizedStrings.translate;
import static app.support.MainThreadScheduler.mainThread;

import app.contract.ReceiptView2;
import app.exception.NotAllowedException;
import app.support.MqttCredentialsFactory;
import app.tracking.BranchStore;
import app.tracking.MqttClient;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.GetTokenResponse;
import com.torlera.core.models.services.MQTTCredentials;
import com.torlera.core.models.services.QRReaderMQTTResponse;
import com.torlera.core.models.services.fendemex.FendeMexGetStoreInfoResponse;
import com.torlera.core.services.FendeMexService;
import com.torlera.core.services.ServerTimeSource;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.TokenService;

import java.util.Timer;
import java.util.TimerTask;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public class AccessTokenPresenter implements ShopView {

    private final TokenService tokenService;
    private final ReceiptView2 view;

    /**
     * Sent as the argument of every token request; set from the buyboxLogin argument of
     * initialize.
     */
    private String accessKey;
    /**
     * Set in initialize; picks code size and texts and decides whether onResume starts the refresh
     * timer.
     */
    private ShopMode formCategory;
    /**
     * Null until onResume schedules refreshes and again after onStop; onResume cancels any old
     * timer first, so at most one timer runs.
     */
    private Timer refreshTimer;
    /**
     * Reset whenever a token is shown. onResume() compares it with the current time to decide whether
     * to refresh immediately.
     */
    private DateTime creationTime;
    private final ServerTimeSource userSession;
	/**
	 * Holds token and store-info subscriptions; clear() in onStop cancels them but keeps the
	 * container usable, while after dispose() in onDestroy any added subscription is disposed at
	 * once.
	 */
	private final io.reactivex.disposables.CompositeDisposable disposables;
    private final MqttClient mqttClient;
    private final MqttCredentialsFactory credentialsFactory;
    private final BranchStore branchStore;
    private final ShoppingCartService cartService;
    private final FendeMexService fendeMexService;

    public AccessTokenPresenter(ReceiptView2 view, TokenService tokenService, ServerTimeSource userSession,
                                MqttClient mqttClient, MqttCredentialsFactory credentialsFactory,
                                BranchStore branchStore, ShoppingCartService cartService, FendeMexService fendeMexService) {
        this.view = view;
        this.tokenService = tokenService;
        this.userSession = userSession;
        this.mqttClient = mqttClient;
        this.credentialsFactory = credentialsFactory;
        this.branchStore = branchStore;
        this.cartService = cartService;
        this.fendeMexService = fendeMexService;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Hides the loader only when loadToken showed one, and restamps creationTime so onResume
     * measures age from this token; a reloaded token is always shown LARGE, whatever formCategory
     * is.
     */
    private void onTokenLoaded(boolean showLoader, GetTokenResponse response) {
        if (showLoader) {
            view.hideLoading();
        }
        creationTime = userSession.currentTime();
        view.showAction(response.getToken(), CodeSize.LARGE);
    }

    private void retryLoadToken() {
        loadToken(true);
    }

    /**
     * Both error kinds share one retry action, which calls loadToken(true) so the retry shows a
     * loader; only the message key differs for NotAllowedException.
     */
    private void onTokenError(boolean showLoader, Throwable e) {
        e.printStackTrace();
        if (showLoader) {
            view.hideLoading();
        }
        ReceiptView2.ReceiptActionListener action = () -> retryLoadToken();
        if (e instanceof NotAllowedException) {
            view.showLines(translate("branchdetail_accesstoken_error_title"),
                    translate("branchdetail_accesstoken_error_not_allowed"), translate("STR_CONFIG_REQUIRED_TRY_AGAIN"),
                    translate("STR_Cancel"), action);
        } else {
            view.showLines(translate("branchdetail_accesstoken_error_title"),
                    translate("branchdetail_accesstoken_error_unknown"), translate("STR_CONFIG_REQUIRED_TRY_AGAIN"),
                    translate("STR_Cancel"), action);
        }
    }

    private void onQrReaderMessage(String topic, String branchId, String message) {
        handleQrReaderMessage(message, topic, branchId);
    }

    /**
     * Credentials are set before any connect call. Two topics are subscribed, the reader topic of
     * the showroom access device and the scan-area topic, and each callback captures its own topic
     * so handleQrReaderMessage can tell which reader sent the message.
     */
    private void onStoreInfo(String branchId, Branch branch, FendeMexGetStoreInfoResponse response) {
        MQTTCredentials credentials = credentialsFactory.createCredentials();
        mqttClient.setCredentials(credentials);
        String[] topics = {
                credentialsFactory.getReaderTopic(branchId, response.getShowroomAccessDevice()),
                credentialsFactory.getScanAreaTopic(branchId)};
        for (String leaf : topics) {
            mqttClient.connect(leaf, qrReaderMessage -> this.onQrReaderMessage(leaf, branchId, qrReaderMessage));
        }
        // A notice appears only when the store reports operation mode NIGHT and the branch is
        // self-checkout; any other mode shows nothing.
        if ("NIGHT".equals(response.getOperationMode()) && branch.isSelfCheckoutApp()) {
            String title = "wuerth_niederlassung";
            String text = translate("branch_start_scan_and_go");
            view.showPair(title, text);
        }
    }

    /**
     * The request runs on the io scheduler and its result or error is delivered on the main
     * thread. Timer ticks pass false, so background refreshes neither show nor hide a loader.
     */
    private void loadToken(boolean showLoader) {
        if (showLoader) {
            view.showNote(translate("webview_loading"));
        }
        disposables.add(tokenService
                .requestToken(accessKey)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainThread())
                .subscribe(response -> onTokenLoaded(showLoader, (GetTokenResponse) response), throwable -> onTokenError(showLoader, (Throwable) throwable)));
    }

    /**
     * Returns the text after the last slash: "shop/12/Scan_Area_QR_Reader" gives
     * "Scan_Area_QR_Reader"; with no slash, lastIndexOf is -1 and the whole string comes back.
     */
    String lastPathSegment(String routing) {
        int lastSlashIndex = routing.lastIndexOf("/");
        return routing.substring(lastSlashIndex + 1);
    }

    /**
     * Tracks the scan and shows the loader before parsing, so even malformed JSON is tracked; its
     * parse error is only printed. Action follows only when access equals 1 and the branch is
     * self-checkout; the topic's last segment then picks the scan-and-go prompt or the scan area,
     * and any other segment does nothing.
     */
    void handleQrReaderMessage(String message, String routing, String branchId) {
        String leaf = lastPathSegment(routing);
        cartService.trackOpenTokenScan(branchId, routing, leaf);
        view.showLoading();
        try {
            QRReaderMQTTResponse qrReaderMQTTResponse = new Gson().fromJson(message, QRReaderMQTTResponse.class);
            Branch branch = branchStore.getBranch(branchId);
            boolean hasAccess = qrReaderMQTTResponse.getCustomerData().getAccess() == 1;
            boolean isSelfCheckoutApp = branch.isSelfCheckoutApp();
            if (hasAccess && isSelfCheckoutApp) {
                if ("Entrance_QR_Reader".equals(leaf) || "Showroom_QR_Reader".equals(leaf)) {
                    showStartFendeMex();
                } else if ("Scan_Area_QR_Reader".equals(leaf)) {
                    openScanArea(branchId);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    void showStartFendeMex() {
        String title = translate("branch_start_scan_and_go");
        String message = translate("scan_and_go_start_from_qr_code");
        String positiveText = translate("scan_and_go_start_from_qr_code_positive_text");
        String negativeText = translate("STR_Cancel");
        view.showTotals(title, message, positiveText, negativeText);
    }

    void openScanArea(String branchId) {
        view.showDate(branchId);
    }

    CodeSize codeSizeFor(ShopMode formCategory) {
        switch (formCategory) {
            case BUYBOX:
                return CodeSize.SMALL;
            case BUYBOX_LOGIN_CREDENTIALS:
                return CodeSize.MEDIUM;
            default:
                return CodeSize.LARGE;
        }
    }

    /**
     * Null for every mode but the checkout-guide one; initialize passes that null on to
     * showTitleAndMessage.
     */
    String titleFor(ShopMode formCategory) {
        if (formCategory == ShopMode.WUERTH24_CHECKOUT_GUIDE) {
            return translate("scan_and_go_checkout_token_title");
        }
        return null;
    }

    String messageFor(ShopMode formCategory, String token) {
        switch (formCategory) {
            case BUYBOX:
                // Inserts a space after each full group of four characters: "ABCDEFGHIJ" becomes
                // "ABCD EFGH IJ", and an 8-character token gains a trailing space.
                return token.replaceAll("(.{4})", "$1 ");
            case WUERTH24_CHECKOUT_GUIDE:
                return translate("scan_and_go_checkout_token_message");
            default:
                return null;
        }
    }

    /**
     * Shows the token passed in instead of requesting one; size and texts come from the three
     * helpers above.
     */
    @Override public void initialize(String token, String buyboxLogin, ShopMode formCategory) {
        this.accessKey = buyboxLogin;
        this.formCategory = formCategory;
        // Treats the passed token as fresh, so onResume() does not reload it immediately.
        creationTime = userSession.currentTime();
        CodeSize codeSize = codeSizeFor(formCategory);
        String headingText = titleFor(formCategory);
        String infoText = messageFor(formCategory, token);
        view.showAction(token, codeSize);
        view.showTitleAndMessage(headingText, infoText);
    }

    @Override public void release() {
        mqttClient.disconnect();
    }

    @Override public void onResume() {
        cartService.addArticles("OpenToken");
        // Only Wuerth24 targets refresh; other targets keep the token passed to initialize.
        if (formCategory == ShopMode.WUERTH24 || formCategory == ShopMode.WUERTH24_CHECKOUT_GUIDE) {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.purge();
            }
            // The first tick fires one period after scheduling, then every 110000 ms (110 s);
            // ticks run on the timer's thread, and loadToken moves results to the main thread.
            refreshTimer = new Timer();
            int periodMillis = 110000;
            refreshTimer.scheduleAtFixedRate(new TimerTask() {
                @Override public void run() {
                    loadToken(false);
                }
            }, periodMillis, periodMillis);
            // Covers the wait before the first tick: a token shown 200 s ago is reloaded at once
            // with a loader, while one shown 30 s ago waits for the timer.
            Seconds secondsBetween = Seconds.secondsBetween(creationTime, userSession.currentTime());
            if (secondsBetween.getSeconds() >= 110) {
                loadToken(true);
            }
        }
    }

    /**
     * Null or empty branch ids and branches whose isWuerth24() is false get no store info and
     * therefore no MQTT connection; request errors are only printed.
     */
    @Override public void onStart(String branchId) {
        if (branchId == null || branchId.isEmpty()) {
            return;
        }
        Branch branch = branchStore.getBranch(branchId);
        boolean isWuerth24App = branch.isWuerth24();
        if (!isWuerth24App) {
            return;
        }
        disposables.add(
                fendeMexService
                        .addCartItem(branchId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(mainThread())
                        .subscribe(response -> onStoreInfo(branchId, branch, (FendeMexGetStoreInfoResponse) response), throwable -> ((Throwable) throwable).printStackTrace()));
    }

    public enum CodeSize {LARGE, MEDIUM, SMALL}

    @Override public void onStop() {
        // Stops periodic refreshes while paused; onResume() creates a new timer.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
        // clear keeps the container usable, so subscriptions made after the next start still work.
        disposables.clear();
    }

    @Override public void startFendeMex(String token) {
        view.showHeader(token);
    }

    /**
     * Final teardown: after dispose, subscriptions added later by loadToken or onStart are
     * disposed immediately.
     */
    @Override public void onDestroy() {
        disposables.dispose();
    }
}
