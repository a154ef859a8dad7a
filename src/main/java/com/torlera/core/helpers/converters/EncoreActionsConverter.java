/*
 * Decides whether a cart should show an encore-actions card, and builds it. buildEncoreActions
 * gates on threshold items, a present login, the consumer-group filters, reward availability, and
 * the absence of both a cart match and a coupon match. Only then does buildEncoreActionsItem take
 * texts from the highest applicable threshold and collect coupon or product entries from every
 * applicable threshold through buildEncoreItems. Coupon rewards depend on the injected
 * CouponCodeAvailability.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.EncoreActionsResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.CartDisplayItem;

import app.support.CouponCodeAvailability;
import app.support.EncoreActionsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EncoreActionsConverter {

    /**
     * Consulted only for the "coupon" reward type, to tell whether coupon codes are currently
     * enabled.
     */
    private final CouponCodeAvailability availability;

    /**
     * Outcome of the reward check. Only NOT_AVAILABLE blocks the card, so WRONG_TYPE, which is
     * returned for any non-coupon reward, still lets it through.
     */
    enum RewardAvailability {
        AVAILABLE, NOT_AVAILABLE, WRONG_TYPE
    }

    /**
     * Konstruktor, der die Verfuegbarkeit des Rabattcode-Rewards injiziert.
     *
     * @param availability Service, der prueft, ob der Coupon-Reward aktiviert ist.
     */
    public EncoreActionsConverter(CouponCodeAvailability availability) {
        this.availability = availability;
    }

    // Baut die EncoreActions-Card und prueft die relevanten Bedingungen.
    public CartDisplayItem.EncoreActionsItem buildEncoreActions(EncoreActionsResponse encoreActions, GetShoppingCartResponse cart, LoginResponse loginResponse) {
        // A missing login returns null, as do threshold data the helper rejects; a null result
        // means no card is shown.
        boolean hasUser = loginResponse != null;
        // Wenn keine Schwellenwerte vorliegen oder kein User, kein Item anlegen.
        if (!EncoreActionsHelper.hasThresholdItems(encoreActions) || !hasUser) {
            return null;
        }
        // Gruppen/Blacklist/Whitelist pruefen.
        List<String> blacklist = encoreActions.getBlacklist();
        List<String> whitelist = encoreActions.getWhitelist();
        List<String> consumerGroups = loginResponse.getUser().getConsumerGroups();
        // With a non-empty whitelist, only the user's highest-priority consumer group is checked
        // instead of all of the user's groups.
        if (whitelist != null && !whitelist.isEmpty()) {
            consumerGroups = Collections.singletonList(loginResponse.getUser().getHighestPriorityConsumerGroup());
        }

        boolean displayPrices = loginResponse.getSettings().isDisplayPrices();
        boolean matched = EncoreActionsHelper.matchesFilters(consumerGroups, blacklist, whitelist);
        // All four checks run before the decision, so every helper is called even when an earlier
        // check has already failed.
        boolean rewardAvailable = resolveRewardAvailability(encoreActions.getRewardType()) != RewardAvailability.NOT_AVAILABLE;
        boolean matchesCartItem = EncoreActionsHelper.findMatchingCartItem(cart, encoreActions) != null;
        boolean couponMatched = EncoreActionsHelper.isCouponMatched(cart, encoreActions);
        // Nur bauen, wenn Filter passen, der Reward nicht als nicht verfuegbar gilt und weder Cart-Treffer noch Coupon-Match vorliegen.
        if (matched && rewardAvailable && !matchesCartItem && !couponMatched) {
            return buildEncoreActionsItem(encoreActions, cart, displayPrices);
        }
        return null;
    }

    /** Erzeugt die UI-Display-Daten fuer die EncoreActions-Card. */
    CartDisplayItem.EncoreActionsItem buildEncoreActionsItem(EncoreActionsResponse encoreActions, GetShoppingCartResponse cart, boolean displayPrices) {
        List<EncoreActionsResponse.ThresholdItem> applicableItems = EncoreActionsHelper.getApplicableThresholdItems(encoreActions, cart);
        // The highest of the applicable thresholds supplies the description, images and button
        // title, while the entry list below merges entries from all applicable thresholds.
        EncoreActionsResponse.ThresholdItem highestThresholdItem = EncoreActionsHelper.getHighestThresholdItem(applicableItems);
        // Texte/Bilder anhand des hoechsten passenden Schwellenwerts.
        String descriptionText = EncoreActionsHelper.getDescription(highestThresholdItem, encoreActions);
        String imageUrl = EncoreActionsHelper.getImageUrl(highestThresholdItem, encoreActions);
        String darkImageUrl = EncoreActionsHelper.getDarkImageUrl(highestThresholdItem, encoreActions);
        String actionButtonText = EncoreActionsHelper.getActionButtonTitle(highestThresholdItem, encoreActions);
        List<CartDisplayItem.EncoreItem> encoreItems = new ArrayList();
        for (EncoreActionsResponse.ThresholdItem thresholdItem : applicableItems) {
            // Entries are appended threshold by threshold, in the order
            // getApplicableThresholdItems returns them, so the same coupon or product can appear
            // more than once if several thresholds list it.
            encoreItems.addAll(buildEncoreItems(thresholdItem, encoreActions.getRewardType()));
        }
        // Button bleibt nur aktiv, wenn Preise sichtbar sind und Items existieren.
        CartDisplayItem.EncoreActionsItem encoreActionsItem = new CartDisplayItem.EncoreActionsItem()
                .setDescription(descriptionText)
                .setImageUrl(imageUrl)
                .setDarkImageUrl(darkImageUrl)
                .setButtonTitle(actionButtonText)
                .setRewardType(encoreActions.getRewardType())
                .setButtonEnabled(displayPrices && !encoreItems.isEmpty())
                .setEncoreItems(encoreItems);
        encoreActionsItem.setType(2);
        return encoreActionsItem;
    }

    /** Wandelt einen Schwellenwert in Items (Coupon oder Produkte) um. */
    List<CartDisplayItem.EncoreItem> buildEncoreItems(EncoreActionsResponse.ThresholdItem thresholdItem, String rewardType) {
        List<CartDisplayItem.EncoreItem> encoreItems = new ArrayList();
        // For coupon rewards, each code becomes an entry whose name and value are both the code;
        // every other reward type lists the threshold's products by name and product number.
        if ("coupon".equals(rewardType)) {
            for (String couponCode : thresholdItem.getCoupons()) {
                CartDisplayItem.EncoreItem encoreItem = new CartDisplayItem.EncoreItem();
                encoreItem.setName(couponCode);
                encoreItem.setValue(couponCode);
                encoreItems.add(encoreItem);
            }
        } else {
            for (EncoreActionsResponse.Product product : thresholdItem.getProducts()) {
                CartDisplayItem.EncoreItem encoreItem = new CartDisplayItem.EncoreItem();
                encoreItem.setName(product.getName());
                encoreItem.setValue(product.getProductNumber());
                encoreItems.add(encoreItem);
            }
        }
        return encoreItems;
    }

    /** Ermittelt, ob der Reward-Typ aktuell nutzbar ist. */
    RewardAvailability resolveRewardAvailability(String rewardType) {
        if ("coupon".equals(rewardType)) {
            // A coupon reward is AVAILABLE or NOT_AVAILABLE depending on the injected availability
            // flag.
            return availability.isCouponCodeEnabled() ? RewardAvailability.AVAILABLE : RewardAvailability.NOT_AVAILABLE;
        }
        return RewardAvailability.WRONG_TYPE;
    }
}
