/*
 * Declares order screen events: readiness, order clicks, retries, and payment outcomes tied to a
 * basket UUID.
 */
package com.torlera.core.presenters;

public interface OrderTemplateView extends BaseView {

    void onPaymentFailed(String basketUuid);

    void onRetryConfirmed(String query);

    void onPaymentCanceled(String basketUuid);

    void onViewReady(String query);

    void onPaymentCompleted();

    void onOrderClicked();
}
