/*
 * onApplicationSelected stores the application world id, shows its title, description and image,
 * and loads that world's theme worlds. The result is mapped through the converter and shown as
 * fields on the main thread, or replaced by a generic error. start reports the screen with the
 * stored id, which is null before any selection. onCategorySelected opens a form for a selected
 * category. Subscriptions share one CompositeDisposable that is cleared on pause and disposed on
 * destroy.
 */
package com.torlera.core.presenters;

import app.contract.ProfileFormView;
import static app.support.LocalizedStrings.translate;
import app.support.MainThreadScheduler;
import app.support.ProductDetailState;

import io.reactivex.disposables.CompositeDisposable;

import com.torlera.core.helpers.converters.ThemeWorldConverter;
import com.torlera.core.models.views.ApplicationWorldDisplayItem;
import com.torlera.core.models.views.ThemeWorldDisplayItem;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.WorldService;

import io.reactivex.schedulers.Schedulers;

public class ThemeWorldPresenter implements ApplicationWorldView {
    private final WorldService appWorldService;
    private final ShoppingCartService analytics;
    private final ProfileFormView view;
    private final ThemeWorldConverter converter;
    private final CompositeDisposable disposables;
    /**
     * Set by onApplicationSelected and read by start() for tracking.
     */
    private String appWorldId;

    public ThemeWorldPresenter(WorldService appWorldService,
                               ShoppingCartService analytics,
                               ProfileFormView view,
                               ThemeWorldConverter converter
    ) {
        this.appWorldService = appWorldService;
        this.analytics = analytics;
        this.view = view;
        this.converter = converter;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onCategorySelected(ThemeWorldDisplayItem.CategoryDisplayItem category) {
        // A category with an empty identifier is ignored: nothing is tracked and no form is
        // opened.
        if (category.getIdentifier().length() > 0) {
            analytics.trackSelectContent("model");
            ProductDetailState state = ProductDetailState.ofCategoryMedia(category.getIdentifier(), "CS003");
            view.showForm(state);
        }
    }

    /**
     * The throwable is not used; every load failure shows the same translated heading and message.
     */
    private void showLoadError(Throwable t) {
        view.showPair(
                translate("dashboard_loading_error_heading"),
                translate("wuerthapp_error_unknown")
        );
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
        analytics.addArticles("ThemeWorld", appWorldId);
    }

    @Override
    public void onApplicationSelected(ApplicationWorldDisplayItem item) {
        // The id is stored before loading, so start() reports it even if the load fails.
        appWorldId = item.getAppWorldID();

        this.view.showTotals(item.getTitle(), item.getDescription(), item.getImageUrl());
        // The converter is applied through map to the service result, so the conversion runs on
        // the io scheduler before delivery.
        disposables.add(appWorldService.getThemeWorldsByApplicationWorld(item.getAppWorldID())
                        .map(converter)
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(
                                fields -> view.showFields((java.util.List) fields),
                                value -> showLoadError((Throwable) value)
                        )
        );
    }
}
