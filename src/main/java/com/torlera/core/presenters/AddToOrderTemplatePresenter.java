/*
 * Adds a product to an order template. load sets the screen text and fetches the templates through
 * the basket service, and templateConverter turns them into rows for the view. orderFromTemplate
 * opens an amount picker, and each selection it makes starts an add request. Both requests run on
 * the io scheduler, report back on the main thread and are held in one CompositeDisposable, which
 * pause clears and destroy disposes. Each failure is logged and shown as localized text, and the
 * kind of exception decides which text appears.
 */
package com.torlera.core.presenters;

import app.exception.OrderTemplateNoRightException;
import app.exception.ServiceException;

import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.QuantityFormatter;

import com.torlera.core.helpers.converters.DalteRioConverter;
import com.torlera.core.models.services.AddProductToOrderTemplateResponse;
import com.torlera.core.models.views.AmountPickerDisplayItem;
import com.torlera.core.models.views.AmountSelection;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.services.BasketService;
import com.torlera.core.services.ShoppingCartService;

import app.contract.OrderView2;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AddToOrderTemplatePresenter implements ChatBotView {

    private static final Logger logger = Logger.getLogger(AddToOrderTemplatePresenter.class.getName());

    private final OrderView2 view;

    private final ShoppingCartService analytics;

    private final BasketService orderTemplateService;

    private final DalteRioConverter templateConverter;

    /**
     * Holds the load and add subscriptions. Once destroy has disposed it, RxJava disposes anything
     * added afterwards at once, so no later request reaches the view.
     */
    private final CompositeDisposable disposables;


    public AddToOrderTemplatePresenter(OrderView2 view, ShoppingCartService analytics, BasketService orderTemplateService, DalteRioConverter templateConverter) {
        this.view = view;
        this.analytics = analytics;
        this.orderTemplateService = orderTemplateService;
        this.templateConverter = templateConverter;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void start() {
        analytics.addArticles("AddProductToOrderTemplate");
    }


    /**
     * Hides the loading state before the converted rows are shown. The raw List is whatever
     * templateConverter produced.
     */
    private void showTemplates(List items) {
        view.hideLoading();
        view.showOrders(items);
    }

    private void showLoadError(Throwable e) {
        // getMessage may be null, so an empty string is logged in its place. The throwable itself
        // is still passed on for the stack trace.
        final String message = e.getMessage() != null ? e.getMessage() : "";
        logger.log(Level.SEVERE, message, e);
        view.hideLoading();
        view.showError(buildErrorText(e));
    }

    /**
     * Only the amount is taken from the selection. quantityUnit and orderId are the values
     * captured when orderFromTemplate opened the picker.
     */
    private void addWithSelection(String quantityUnit, String orderId, AmountSelection selection) {
        addToOrderTemplate(quantityUnit, selection.getAmount(), orderId);
    }

    /**
     * The response body is not read. Success only ends progress, shows the confirmation title and
     * closes the dialog.
     */
    private void showAddSuccess(AddProductToOrderTemplateResponse response) {
        view.hideProgress();
        view.showTitle(LocalizedStrings.translate("add_to_order_template_success_message"));
        view.dismiss();
    }

    private void showAddError(Throwable e) {
        final String message = e.getMessage() != null ? e.getMessage() : "";
        logger.log(Level.SEVERE, message, e);
        view.hideProgress();
        view.showPair(LocalizedStrings.translate("add_to_order_template_general_error_title"), getAddErrorMessage(e));
    }

    /**
     * A ServiceException is shown as "no templates" with its own icon key. Any other throwable
     * gets the generic icon and text, and so does null, because instanceof is false for null.
     */
    ErrorText buildErrorText(Throwable throwable) {
        if (throwable instanceof ServiceException) {
            return new ErrorText(
                    "wuerth_artikel_zu_bestellvorlage_hinzufuegen",
                    LocalizedStrings.translate("STR_OrderTemplate_No_Templates"),
                    LocalizedStrings.translate("STR_OrderTemplate_No_Templates_Hint")
            );
        } else {
            return new ErrorText(
                    "web_warning",
                    LocalizedStrings.translate("receipt_detail_error_unknown_title"),
                    LocalizedStrings.translate("mywuerth_dalterio_unknown_error")
            );
        }
    }

    @Override
    public void orderFromTemplate(String quantityUnit, int minimumOrderQuantity, String orderId) {
        // The picker is built from minimumOrderQuantity. The callback runs once per selection, and
        // each run sends a separate add request.
        AmountPickerDisplayItem item = QuantityFormatter.createAmountPicker(minimumOrderQuantity);
        view.showAmountPicker(item, selection -> addWithSelection(quantityUnit, orderId, selection));
    }

    void addToOrderTemplate(String quantityUnit, int quantity, String orderId) {
        // The wait note is set before the request starts. showAddSuccess and showAddError both
        // call hideProgress when it ends.
        view.showNote(LocalizedStrings.translate("applications_garneto_please_wait"));
        // The service call runs on the io scheduler and its result comes back on the main thread.
        // The casts are needed because the emitted values are untyped at this point.
        disposables.add(orderTemplateService.addProductToOrderTemplate(quantityUnit, quantity, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(value -> showAddSuccess((AddProductToOrderTemplateResponse) value), value -> showAddError((Throwable) value)));
    }

    @Override
    public void load() {
        // The header text is set before loadTemplates, so it is already visible while loading
        // runs.
        view.showMessage(LocalizedStrings.translate("product_detail_add_to_order_template"));
        loadTemplates();
    }

    void loadTemplates() {
        view.showLoading();
        // subscribeOn affects the whole upstream chain, so map(templateConverter) also runs on the
        // io thread and not on the main thread.
        disposables.add(orderTemplateService.getDalteRio(true)
                .map(templateConverter)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(value -> showTemplates((List) value), value -> showLoadError((Throwable) value)));
    }

    @Override
    public void pause() {
        // clear cancels the running requests but leaves the container usable, so load can
        // subscribe again later.
        disposables.clear();
    }

    @Override
    public void destroy() {
        // dispose is final: any subscription added after this is cancelled straight away.
        disposables.dispose();
    }

    /**
     * Only OrderTemplateNoRightException gets its own message; every other error gets the generic
     * add-error text.
     */
    String getAddErrorMessage(Throwable e) {
        if (e instanceof OrderTemplateNoRightException) {
            return LocalizedStrings.translate("customer_loyalty_program_registration_authorization_error_message");
        } else {
            return LocalizedStrings.translate("add_to_order_template_unknown_error_message");
        }
    }
}
