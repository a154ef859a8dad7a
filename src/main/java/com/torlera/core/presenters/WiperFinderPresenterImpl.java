/*
 * Runs a stepwise wiper lookup through manufacturer, model, build date and type to matching
 * products. search stores the four choices and fetches the next list for the deepest one set. The
 * list is converted on an io thread and shown on the main thread. select turns a tapped item into
 * the next set of choices for the view, filling earlier levels from the fields search stored, or
 * opens a product.
 */
package com.torlera.core.presenters;

import app.contract.FilterView;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ProductDetailState;

import com.torlera.core.helpers.converters.ModelListConverter;
import com.torlera.core.helpers.converters.WiperFinderBuildDateConverter;
import com.torlera.core.helpers.converters.WiperFinderManufacturerConverter;
import com.torlera.core.helpers.converters.WiperListConverter;
import com.torlera.core.helpers.converters.WiperTypeConverter;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.services.CustomerService;
import com.torlera.core.services.ShoppingCartService;

import java.util.List;

/**
 * Orchestrates wiper finder filtering and result navigation.
 */
public class WiperFinderPresenterImpl implements WiperFinderPresenter {
    private final CustomerService customerService;
    private final FilterView filterView;
    private final ShoppingCartService cartService;
    /**
     * Every lookup subscription is added here. pause calls clear() and destroy calls dispose().
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final WiperFinderManufacturerConverter manufacturerConverter;
    private final ModelListConverter modelConverter;
    private final WiperFinderBuildDateConverter buildDateConverter;
    private final WiperTypeConverter typeConverter;
    private final WiperListConverter wiperConverter;
    /**
     * These fields hold the last arguments passed to search. select copies them into showRange for
     * the levels above the tapped one.
     */
    private String manufacturer = null;
    private String model = null;
    private String buildDate = null;
    private String type = null;

    public WiperFinderPresenterImpl(CustomerService customerService, FilterView filterView, ShoppingCartService cartService) {
        this.customerService = customerService;
        this.filterView = filterView;
        this.cartService = cartService;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.manufacturerConverter = new WiperFinderManufacturerConverter();
        this.modelConverter = new ModelListConverter();
        this.buildDateConverter = new WiperFinderBuildDateConverter();
        this.typeConverter = new WiperTypeConverter();
        this.wiperConverter = new WiperListConverter();
    }

    /**
     * Each result handler clears the shown filters first, so a new list replaces the old one
     * instead of being appended.
     */
    private void showWiperResults(List items) {
        filterView.clearFilters();
        filterView.showFilters(items);
    }

    /**
     * Each error handler drops the throwable and shows the same translated unknown-error text.
     */
    private void showWiperError(Throwable error) {
        filterView.showError(LocalizedStrings.translate("wuerthapp_error_unknown"));
    }

    private void showTypeResults(List items) {
        filterView.clearFilters();
        filterView.showFilters(items);
    }

    private void showTypeError(Throwable error) {
        filterView.showError(LocalizedStrings.translate("wuerthapp_error_unknown"));
    }

    private void showBuildDateResults(List items) {
        filterView.clearFilters();
        filterView.showFilters(items);
    }

    private void showBuildDateError(Throwable error) {
        filterView.showError(LocalizedStrings.translate("wuerthapp_error_unknown"));
    }

    private void showModelResults(List items) {
        filterView.clearFilters();
        filterView.showFilters(items);
    }

    private void showModelError(Throwable error) {
        filterView.showError(LocalizedStrings.translate("wuerthapp_error_unknown"));
    }

    private void showManufacturerResults(List items) {
        filterView.clearFilters();
        filterView.showFilters(items);
    }

    private void showManufacturerError(Throwable error) {
        filterView.showError(LocalizedStrings.translate("wuerthapp_error_unknown"));
    }

    @Override
    public void search(String manufacturer, String model, String buildDate, String type) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.buildDate = buildDate;
        this.type = type;
        filterView.applyFilters();
        // Levels are checked from deepest to shallowest, and the first non-null one wins whatever
        // the others hold. For example, search("A", "B", null, null) skips type and buildDate,
        // matches model, calls login("A", "B") and turns the result into build-date choices. A
        // non-null type goes to register even when earlier values are null.
        if (type != null) {
            disposables.add(customerService.register(manufacturer, model, buildDate, type)
                    .map(wiperConverter)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(MainThreadScheduler.getInstance())
                    .subscribe(value -> showWiperResults((List) value), value -> showWiperError((Throwable) value)));
        } else if (buildDate != null) {
            disposables.add(customerService.updateCustomer(manufacturer, model, buildDate)
                    .map(typeConverter)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(MainThreadScheduler.getInstance())
                    .subscribe(value -> showTypeResults((List) value), value -> showTypeError((Throwable) value)));
        } else if (model != null) {
            disposables.add(customerService.login(manufacturer, model)
                    .map(buildDateConverter)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(MainThreadScheduler.getInstance())
                    .subscribe(value -> showBuildDateResults((List) value), value -> showBuildDateError((Throwable) value)));
        } else if (manufacturer != null) {
            disposables.add(customerService.getCustomer(manufacturer)
                    .map(modelConverter)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(MainThreadScheduler.getInstance())
                    .subscribe(value -> showModelResults((List) value), value -> showModelError((Throwable) value)));
        } else {
            // With nothing chosen the call is logout, and its result becomes the manufacturer
            // list.
            disposables.add(customerService.logout()
                    .map(manufacturerConverter)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(MainThreadScheduler.getInstance())
                    .subscribe(value -> showManufacturerResults((List) value), value -> showManufacturerError((Throwable) value)));
        }
    }

    @Override
    public void select(DisplayItem displayItem) {
        // The item is dispatched on getIdentifier2, and getIdentifier1 supplies the chosen value.
        // A null identifier makes the string switch throw NullPointerException.
        switch (displayItem.getIdentifier2()) {
            case "MANUFACTURER":
                filterView.showRange(displayItem.getIdentifier1(), null, null, null);
                break;
            case "MODEL":
                // Choosing a level keeps the stored earlier choices and clears every later one.
                // For example, a model picked after manufacturer A gives showRange(A, model, null,
                // null).
                filterView.showRange(manufacturer, displayItem.getIdentifier1(), null, null);
                break;
            case "BUILDDATE":
                filterView.showRange(manufacturer, model, displayItem.getIdentifier1(), null);
                break;
            case "TYPE":
                filterView.showRange(manufacturer, model, buildDate, displayItem.getIdentifier1());
                break;
            case "PRODUCT":
                // A product is tracked as product, then the detail form opens for the item's
                // number with the fixed second argument FS001.
                cartService.trackSelectContent("product");
                filterView.showForm(ProductDetailState.ofProductNumberMedia(displayItem.getIdentifier1(), "FS001"));
                break;
            // Items of any other kind are ignored.
            default:
                break;
        }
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
    public void start() {
        cartService.addArticles("Application", "WiperFinder");
    }
}
