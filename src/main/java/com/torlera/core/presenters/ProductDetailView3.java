/*
 * Presenter contract for a product detail screen: showing subscriptions and their details, showing
 * product detail with pricing amounts, updating the quantity from an amount selection, adding to
 * the cart with a quantity unit, and showing an overview.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.services.GetSubscriptionsOverviewResponse;
import com.torlera.core.models.services.helpers.QuantityUnit;
import com.torlera.core.models.views.AmountSelection;

import java.util.List;

public interface ProductDetailView3 extends BaseView {

    void showSubscriptions(List displayItems);

    void showProductDetail(int lastItem, int amountDefinedByPricingModel, String amountUnit, String description);

    void showMessage(String colorTextSecondary);

    void addToCart(String productNumber, int quantity, List calculationExamples, QuantityUnit selectedQuantity);

    void updateQuantity(AmountSelection selection, QuantityUnit unit);

    void showSubscriptionDetail(GetSubscriptionsOverviewResponse.Subscription details);

    void showOverview();
}
