/*
 * Loads the current user's contract details and turns them into display items, using the login
 * response and the default company config. It shows them with a book or cancel button, and
 * toggling sends the opposite of the current active state and then reloads. Data runs from
 * contractService.getContractDetails on the io scheduler, through buildContractsResult, into
 * showContracts on the main thread. showContracts sets isActive from the first contract's status,
 * and toggleContractStatus and onStatusUpdated both read that flag, so a toggle depends on a load
 * having answered. Every subscription goes into one CompositeDisposable, which pause clears and
 * destroy disposes.
 */
package com.torlera.core.presenters;

import app.contract.OrderView;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.Tuple;

import io.reactivex.disposables.CompositeDisposable;

import com.torlera.core.helpers.converters.ContractItemConverter;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetContractDetailsResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.UpdateContractStatusResponse;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ContractService;
import com.torlera.core.services.FeaturePromotion;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ContractsPresenter implements ActivityView {

    private final ContractService contractService;
    private final LoginService loginService;
    private final ConfigService configService;
    private final ShoppingCartService analytics;
    private final FeaturePromotion navigator;
    private final ContractItemConverter contractConverter;
    private final OrderView view;
    private final CompositeDisposable disposables;
    /**
     * True only when the first contract of the last successful load had status ACTIVE. It stays
     * false until a load answers, so a toggle before then asks for the active state.
     */
    private boolean isActive = false;

    public ContractsPresenter(OrderView view, ContractService contractService, LoginService loginService,
                              ConfigService configService, ShoppingCartService analytics, FeaturePromotion navigator,
                              ContractItemConverter contractConverter) {
        this.view = view;
        this.contractService = contractService;
        this.loginService = loginService;
        this.configService = configService;
        this.analytics = analytics;
        this.navigator = navigator;
        this.contractConverter = contractConverter;
        disposables = new CompositeDisposable();
    }

    /**
     * Runs on the io scheduler inside map, so the login lookup, config lookup and conversion all
     * happen off the main thread. The Tuple keeps the raw response next to the items so
     * showContracts can still read the first contract's status and booking tip.
     */
    private Tuple buildContractsResult(GetContractDetailsResponse response) {
        LoginResponse login = this.loginService.getLoginResponse();
        ConfigResponse.CompanyConfig config = this.configService.getDefaultCompanyConfig();
        List items = this.contractConverter.buildContractItems(response, login, config);
        return new Tuple(new Object[]{items, response});
    }

    private void showLoadError(Throwable error) {
        error.printStackTrace();
        view.showProgress();
        view.showDialog(LocalizedStrings.translate("unknown_error_title"), LocalizedStrings.translate("wuerthred_error_loading"));
    }

    /**
     * isActive still holds the state from before the toggle: false means the request booked, true
     * means it cancelled. start() then reloads, which sets isActive from the new status and tracks
     * the screen again.
     */
    private void onStatusUpdated(UpdateContractStatusResponse response) {
        if (!this.isActive) {
            analytics.trackPremiumServiceBooked();
        } else {
            analytics.trackPremiumServiceCanceled();
        }

        view.hideProgress();
        start();
    }

    private void showUpdateError(Throwable error) {
        error.printStackTrace();
        view.hideProgress();
        view.showAlert(LocalizedStrings.translate("unknown_error_title"), LocalizedStrings.translate("wuerthred_error_update"));
    }

    private void showContracts(Tuple result) {
        // Index 0 holds the converted items, index 1 the raw response.
        List contracts = (List) result.get(0);
        GetContractDetailsResponse response = (GetContractDetailsResponse) result.get(1);
        view.showProgress();

        // Only the first contract is read, and an empty contracts list throws here on the main
        // thread. Status NEW gives bookable, not active and the book text. ACTIVE gives bookable,
        // active and the cancel text. Any other status gives not bookable, not active and the book
        // text.
        String status = response.getContracts().get(0).getStatus();
        boolean isBookable = "NEW".equals(status) || "ACTIVE".equals(status);
        isActive = "ACTIVE".equals(status);
        String buttonText = LocalizedStrings.translate(isActive ? "wuerthred_cancel" : "wuerthred_book");

        // Same branch as setActionEnabled(isActive), so the view state matches what a caller of
        // that method would set.
        if (isActive) {
            view.showEmpty();
        } else {
            view.clearItems();
        }

        // The fourth argument is the negation of isActive, so it is true for NEW and for every
        // non-ACTIVE status.
        view.showOrder(contracts,
                response.getContracts().get(0).getBookingTip(),
                isBookable,
                !isActive,
                buttonText);
    }

    /**
     * The please-wait warning is shown before subscribing. Failures from the service or from
     * buildContractsResult both reach showLoadError, because map runs inside the same chain.
     */
    private void loadContracts() {
        view.showRetry();
        view.close();
        view.showWarning(LocalizedStrings.translate("applications_garneto_please_wait"));

        disposables.add(contractService.getContractDetails()
                .map(value -> buildContractsResult((GetContractDetailsResponse) value))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                        value -> showContracts((Tuple) value),
                        value -> showLoadError((Throwable) value)
                ));
    }

    @Override
    public void markContractsSeen() {
        this.navigator.markSeen("contracts");
    }

    @Override
    public void toggleContractStatus() {
        view.showMessage(LocalizedStrings.translate("applications_garneto_please_wait"));

        // Asks for the opposite of the last loaded state. The response reaches onStatusUpdated on
        // the main thread, and any failure goes to showUpdateError without a reload.
        disposables.add(this.contractService.updateContractStatus(!this.isActive)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                        value -> onStatusUpdated((UpdateContractStatusResponse) value),
                        value -> showUpdateError((Throwable) value)
                )
        );
    }

    @Override
    public void start() {
        // Tracked on every call, including the reload that onStatusUpdated triggers after each
        // successful toggle.
        this.analytics.addArticles("Contracts");

        loadContracts();
    }

    @Override
    public void setActionEnabled(boolean enabled) {
        if (enabled) {
            view.showEmpty();
        } else {
            view.clearItems();
        }
    }

    @Override
    public void pause() {
        // clear cancels pending loads and updates but leaves the composite usable, so a later
        // start can subscribe again. After destroy, anything added is disposed at once.
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }
}
