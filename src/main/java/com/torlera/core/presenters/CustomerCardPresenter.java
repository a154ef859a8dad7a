/*
 * Shows the customer card. showLoading turns the stored login response into card rows and picks a
 * code format from the company config. hideLoadingIndicator fetches a wallet pass image on the io
 * scheduler and shows the image or an error text on the main thread. The work is done in these two
 * lifecycle-style methods, and pause and destroy do nothing.
 */
package com.torlera.core.presenters;

import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;

import com.torlera.core.helpers.converters.CustomerCardConverter;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.WalletPassService;

import app.contract.ReceiptView;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CustomerCardPresenter implements LoadingView {

    private final ReceiptView view;

    private final LoginService sessionService;

    private final WalletPassService cardService;

    private final ShoppingCartService analytics;

    private final ConfigService settingsProvider;

    private final CustomerCardConverter cardConverter;

    public CustomerCardPresenter(ReceiptView view, LoginService sessionService, WalletPassService cardService, ShoppingCartService analytics, ConfigService settingsProvider, CustomerCardConverter cardConverter) {
        this.view = view;
        this.sessionService = sessionService;
        this.cardService = cardService;
        this.analytics = analytics;
        this.settingsProvider = settingsProvider;
        this.cardConverter = cardConverter;
    }

    /**
     * Prints the stack trace, then calls showProgress and passes the localized error text to
     * showUrl.
     */
    private void showCardError(Throwable e) {
        e.printStackTrace();
        view.showProgress();
        view.showUrl(LocalizedStrings.translate("customer_card_error_generating"));
    }

    /**
     * Each image that arrives is first reported with the source "manual", then the bytes are
     * handed to the view.
     */
    private void showCardImage(byte[] image) {
        analytics.trackAddToWallet("manual");
        view.showProgress();
        view.showImage(image);
    }

    @Override
    public void start() {
        analytics.addArticles("CustomerCard");
    }

    @Override
    public void showLoading() {
        LoginResponse response = sessionService.getLoginResponse();
        List items = cardConverter.toCustomerCardItems(response);
        // CODE128 is used when the company config asks for a barcode, and QRCODE in every other
        // case.
        String codeFormat = settingsProvider.getDefaultCompanyConfig().isCustomerCardAsBarcode() ? "CODE128" : "QRCODE";
        view.showList(items, codeFormat);
    }

    @Override
    public void hideLoadingIndicator() {
        // The wait message is set before the wallet request starts.
        view.showMessage(LocalizedStrings.translate("applications_garneto_please_wait"));
        // The request runs on the io scheduler and its result comes back on the main thread. The
        // casts are needed because the emitted values are untyped here.
        cardService.getWalletPass()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(value -> showCardImage((byte[]) value), value -> showCardError((Throwable) value));
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }
}
