/*
 * Records the subscription detail screen with the tracker on start and answers errors by showing a
 * fixed title, then reloading; pause and destroy do nothing.
 */
package com.torlera.core.presenters;

import app.support.LocalizedStrings;

import com.torlera.core.services.ShoppingCartService;

import app.contract.ReloadView;

public class SubscriptionDetailPresenter2 implements ProductSearchView {
    private final ShoppingCartService tracker;
    private final ReloadView view;

    public SubscriptionDetailPresenter2(ShoppingCartService tracker,
                          ReloadView view) {
        this.tracker = tracker;
        this.view = view;
    }

    @Override
    public void start() {
        tracker.addArticles("SubscriptionDetail");
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    /**
     * The message argument is not shown; the view always gets the translated title, then reloads.
     */
    @Override
    public void showError(String message) {
        view.showMessage(LocalizedStrings.translate("subscription_detail_title"));
        view.reload();
    }
}
