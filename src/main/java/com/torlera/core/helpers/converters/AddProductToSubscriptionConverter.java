/*
 * Builds the view model for the add-product-to-subscription dialog from a tuple holding a
 * packaging-units response at index 0 and a subscriptions overview at index 1. It preselects the
 * first packaging unit and the first subscription, formats a starting amount of one unit, and
 * attaches translated labels. The two injected converters turn the raw first subscription and the
 * raw packaging units into their display forms.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.presenters.PackagingUnit;
import com.torlera.core.models.services.GetPackagingUnitsResponse;
import com.torlera.core.models.services.GetSubscriptionsOverviewResponse;
import com.torlera.core.models.views.AddProductToSubscriptionDisplayItem;
import com.torlera.core.models.views.SubscriptionsDisplayItem;

import app.support.LocalizedStrings;
import app.support.QuantityFormatter;
import app.support.Tuple;

import io.reactivex.functions.Function;

import java.util.List;

public class AddProductToSubscriptionConverter implements Function<Tuple, AddProductToSubscriptionDisplayItem> {

    private final SubscriptionConverter subscriptionConverter;
    private final PackagingUnitConverter packagingUnitConverter;

    public AddProductToSubscriptionConverter(SubscriptionConverter subscriptionConverter,
                                             PackagingUnitConverter packagingUnitConverter) {
        this.subscriptionConverter = subscriptionConverter;
        this.packagingUnitConverter = packagingUnitConverter;
    }

    @Override
    public AddProductToSubscriptionDisplayItem apply(Tuple tuple) {

        // The tuple positions are fixed: swapping the order makes these casts throw
        // ClassCastException.
        GetPackagingUnitsResponse packagingUnitsResponse = (GetPackagingUnitsResponse) tuple.get(0);
        GetSubscriptionsOverviewResponse subscriptionsResponse = (GetSubscriptionsOverviewResponse) tuple.get(1);

        List<GetSubscriptionsOverviewResponse.Subscription> rawSubscriptions = subscriptionsResponse.getSubscriptions();
        // Both lists must be non-empty; get(0) throws IndexOutOfBoundsException when the service
        // returns no packaging units or no subscriptions.
        GetPackagingUnitsResponse.PackagingUnit defaultPackagingUnit = packagingUnitsResponse.getPackagingUnits().get(0);
        SubscriptionsDisplayItem defaultSubscription =
                subscriptionConverter.toDisplayItem(subscriptionsResponse.getSubscriptions().get(0));
        // The selected unit below is taken from this converted list, while the amount text and
        // quantity unit come from the raw first unit, so both sides read index 0.
        List<PackagingUnit> packagingUnits = packagingUnitConverter.apply(packagingUnitsResponse);

        // assemble display items
        AddProductToSubscriptionDisplayItem.TextContent textContent =
                new AddProductToSubscriptionDisplayItem.TextContent()
                .setAmountTitle(LocalizedStrings.translate("cart_item_select_amount"))
                .setSubscriptionTitle(LocalizedStrings.translate("subscription_select"))
                .setCancelButtonTitle(LocalizedStrings.translate("STR_Cancel"))
                .setAddButtonTitle(LocalizedStrings.translate("STR_Add"));

        AddProductToSubscriptionDisplayItem.AmountData amountData =
                new AddProductToSubscriptionDisplayItem.AmountData()
                .setSelectedPackagingUnit(packagingUnits.get(0))
                .setSelectedAmountText(QuantityFormatter.formatAmount(1, defaultPackagingUnit.getPu(), defaultPackagingUnit.getQuantityUnit()))
                .setQuantityUnit(defaultPackagingUnit.getQuantityUnit())
                .setPackagingUnits(packagingUnits);

        AddProductToSubscriptionDisplayItem.SubscriptionData subscriptionData =
                new AddProductToSubscriptionDisplayItem.SubscriptionData()
                .setSelectedSubscription(defaultSubscription)
                .setSubscriptions(rawSubscriptions);

        return new AddProductToSubscriptionDisplayItem()
                .setTextContent(textContent)
                .setAmountData(amountData)
                .setSubscriptionData(subscriptionData);
    }
}
