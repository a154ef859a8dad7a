/*
 * Drives a receipt payment screen: showPaymentInfo stores the receipt ID and key and loads the
 * payment methods, and setPaymentOption later uses the same ID and key to request a payment URL
 * for the chosen option. Both requests run on the io scheduler, report on the main thread and
 * share one disposable group that pause clears and destroy disposes.
 */
package com.torlera.core.presenters;

import static app.support.LocalizedStrings.translate;

import app.support.MainThreadScheduler;

import io.reactivex.Observable;

import com.torlera.core.helpers.converters.ReceiptPaymentConverter;
import com.torlera.core.models.services.GetReceiptPaymentUrlResponse;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.ReceiptPayment;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.PaymentService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.disposables.CompositeDisposable;

import app.contract.PaymentView2;

import io.reactivex.schedulers.Schedulers;

public class ReceiptPaymentPresenter implements ReceiptPaymentView {

    private final PaymentView2 view;
    private final ReceiptPaymentConverter converter;
    private final ConfigService configService;
    private final PaymentService paymentService;
    private final ShoppingCartService tracker;
    private final CompositeDisposable disposables;
    /**
     * Null until showPaymentInfo runs; both requests read these fields, so it must be called
     * first.
     */
    String receiptId;
    String receiptKey;

    public ReceiptPaymentPresenter(PaymentView2 _view,
                                   ReceiptPaymentConverter converter,
                                   ConfigService configService,
                                   PaymentService paymentService,
                                   ShoppingCartService tracker) {
        view = _view;
        this.converter = converter;
        this.configService = configService;
        this.paymentService = paymentService;
        this.tracker = tracker;
        disposables = new CompositeDisposable();
    }

    private void showPaymentResult(ReceiptPayment payment) {
        view.showLoading();
        view.showPayment(payment);
    }

    /**
     * Tracks the option value together with the stored receipt ID before handing the URL to
     * view.showCardType.
     */
    private void onPaymentUrlReceived(ReceiptPayment.PaymentOption paymentOption, GetReceiptPaymentUrlResponse urlResponse) {
        tracker.trackReceiptPayment(paymentOption.getValue(), receiptId);
        view.hideLoading();
        view.showCardType(urlResponse.getPaymentUrl());
    }

    private void onPaymentUrlError(Throwable e) {
        view.hideLoading();
        view.showPaymentError(new ErrorText(translate("receipt_payment_error_unknown_title"),translate("receipt_payment_error_unknown_message_urlcreation")));
    }

    /**
     * Prints the error and passes the view an ErrorText built from the literal "web_warning" plus
     * a translated title and message.
     */
    private void onPaymentError(Throwable e) {
        e.printStackTrace();
        view.showLoading();
        view.showError(new ErrorText("web_warning", translate("receipt_payment_error_unknown_title"), translate("receipt_payment_error_unknown_message")));
    }


    /**
     * Zips the payment methods with a one-item stream of the default company config through the
     * converter; zip pairs items one to one, so only the first payment emission is combined and
     * shown. The config is read at call time rather than on the io thread, and an error in the
     * payment stream goes to onPaymentError.
     */
    void loadReceiptPayment() {
        view.hideContent();
        final Observable paymentStream = paymentService.getReceiptPaymentMethods(receiptId);
        final Observable configStream = Observable.just(configService.getDefaultCompanyConfig());
        disposables.add(Observable
                .zip(paymentStream, configStream, converter)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(value -> showPaymentResult((ReceiptPayment) value), value -> onPaymentError((Throwable) value)));
    }

    @Override
    public void showPaymentInfo(String receiptId, String receiptKey) {
        this.receiptId = receiptId;
        this.receiptKey = receiptKey;
        view.showMessage(translate("receipt_payment_title"));
        loadReceiptPayment();
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void setPaymentOption(ReceiptPayment.PaymentOption paymentOption) {
        view.showAmount(translate("preparing_payment"));
        // Sends the stored receipt ID and key with the option value; success and failure both end
        // with view.hideLoading.
        disposables.add(paymentService.getReceiptPaymentUrl(receiptId, receiptKey, paymentOption.getValue())
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(urlResponse -> onPaymentUrlReceived(paymentOption, (GetReceiptPaymentUrlResponse) urlResponse), value -> onPaymentUrlError((Throwable) value)));
    }

    @Override
    public void start() {
        // Tracks the screen as "ReceiptPayment" on each start.
        tracker.addArticles("ReceiptPayment");
    }
}
