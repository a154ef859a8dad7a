/*
 * Loads the application worlds from WorldService on an I/O thread, turns the response's world list
 * into display data with the injected converter and hands it to the view on the main thread. The
 * loading indicator goes up before the request and comes down on both success and failure.
 * Failures map to one of three localized messages by exception type. Subscriptions live in one
 * CompositeDisposable: pause clears it and leaves it usable, while destroy disposes it for good.
 */
package com.torlera.core.presenters;

import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;

import app.contract.ApplicationWorldView;

import app.exception.NoResultsException2;
import app.exception.FendeMexException;

import com.torlera.core.models.services.GetApplicationWorldsResponse;
import com.torlera.core.helpers.converters.ApplicationWorldConverter;
import com.torlera.core.models.views.ApplicationWorldDisplayItem;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.WorldService;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ApplicationWorldsPresenter implements ApplicationWorldView2 {

    private final ApplicationWorldView view;
    /**
     * Holds the request subscription so that pause can cancel it and destroy can shut the
     * container down.
     */
    private final CompositeDisposable disposables;
    private final WorldService worldService;
    private final ShoppingCartService shoppingCartService;
    private final ApplicationWorldConverter converter;

    public ApplicationWorldsPresenter(final ApplicationWorldView view,
                                      final WorldService worldService,
                                      final ShoppingCartService shoppingCartService,
                                      final ApplicationWorldConverter converter) {
        this.view = view;
        this.disposables = new CompositeDisposable();
        this.worldService = worldService;
        this.shoppingCartService = shoppingCartService;
        this.converter = converter;
    }

    private void showWorlds(final List worlds) {
        view.hideLoading();
        view.showWorlds(worlds);
    }

    /**
     * The message is picked by exception type, checking NoResultsException2 first and then
     * FendeMexException. Any other throwable falls through to the generic unknown-error text.
     */
    private void handleError(final Throwable throwable) {
        throwable.printStackTrace();
        view.hideLoading();
        if (throwable instanceof NoResultsException2) {
            view.showError(LocalizedStrings.translate("appworld_error_no_results"));
        } else if (throwable instanceof FendeMexException) {
            view.showError(LocalizedStrings.translate("login_necessary_message"));
        } else {
            view.showError(LocalizedStrings.translate("wuerthapp_error_unknown"));
        }
    }

    /**
     * ApplicationWorldView2
     */

    @Override
    public void showApplicationWorld() {
        shoppingCartService.addArticles("ApplicationWorlds");
        view.showLoading();
        // The first map unwraps the world list and the second applies converter as a function.
        // subscribeOn moves the request to the I/O scheduler, and observeOn returns both callbacks
        // to the main thread so they may touch the view.
        disposables.add(worldService.getApplicationWorlds()
                .map(response -> ((GetApplicationWorldsResponse) response).getApplicationWorlds())
                .map(converter)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(worlds -> showWorlds((List) worlds),
                        throwable -> handleError((Throwable) throwable)));
    }

    @Override
    public void showApplicationWorldItem(final ApplicationWorldDisplayItem applicationWorld) {
        view.showWorld(applicationWorld);
    }

    /**
     * BaseView
     */

    @Override
    public void start() {
        shoppingCartService.addArticles("ApplicationWorlds");
    }

    @Override
    public void pause() {
        // clear cancels a pending request but keeps the container, so a later showApplicationWorld
        // can subscribe again.
        disposables.clear();
    }

    @Override
    public void destroy() {
        // After dispose, any subscription added later is disposed at once, so nothing should run
        // after this call.
        disposables.dispose();
    }
}
