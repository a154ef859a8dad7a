package com.torlera.core.presenters;

import com.torlera.core.models.views.SubscriptionsDisplayItem;

/**
 * Contract for showing and opening subscriptions and for the loading state.
 */
public interface SubscriptionsView extends BaseView {
    void showSubscription(SubscriptionsDisplayItem subscription);
    void openSubscription(SubscriptionsDisplayItem subscription);
    void showContent();
    void hideLoading();
    void showMessage(String title);
}
