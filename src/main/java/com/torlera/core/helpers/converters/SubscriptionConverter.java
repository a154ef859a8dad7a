/*
 * Maps one subscription overview entry to a subscription display item. apply is the RxJava
 * Function entry that casts and delegates. Most labels are translated patterns filled through
 * MessageFormat, and the net value goes through the price formatter. The overview status decides
 * the state text, the state color and whether the item is editable.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetSubscriptionsOverviewResponse;
import com.torlera.core.models.views.SubscriptionsDisplayItem;

import app.support.LocalizedStrings;
import app.support.PriceFormatter;
import app.support.ErrorMessages;
import app.tracking.ThemeColors;
import io.reactivex.functions.Function;

import java.text.MessageFormat;

public class SubscriptionConverter implements Function {

    private final ThemeColors colors;

    public SubscriptionConverter(ThemeColors themeColors) {
        this.colors = themeColors;
    }

    public SubscriptionsDisplayItem toDisplayItem(GetSubscriptionsOverviewResponse.Subscription subscription) {
        // Status "PROGRESS" is the only one that makes the item non-editable, while the progress
        // hint is set for every status. A null status throws NullPointerException in stateText's
        // switch before editability is reached.
        return new SubscriptionsDisplayItem()
                .setRequisitionId(subscription.getRequisitionId())
                .setTitle(subscription.getName())
                .setCreatedAt(MessageFormat.format(LocalizedStrings.translate("subscription_created_at"), subscription.getCreationTimestamp()))
                .setCreatedBy(MessageFormat.format(LocalizedStrings.translate("subscription_created_by"), ErrorMessages.formatFullName(subscription.getCreatedBy())))
                .setArticleCount(MessageFormat.format(LocalizedStrings.translate("subscription_article_count"), subscription.getArticleCount()))
                .setInterval(MessageFormat.format(LocalizedStrings.translate("subscription_interval_placeholder"), ErrorMessages.formatRhythm(subscription.getInterval())))
                .setStateText(stateText(subscription.getOverviewStatus()))
                .setStateColor(stateColor(subscription.getOverviewStatus()))
                .setNextRun(MessageFormat.format(LocalizedStrings.translate("subscription_next_run"), subscription.getNextRun()))
                .setNetValue(PriceFormatter.formatPrice(subscription.getTotalNetPrice(), subscription.getCurrency()))
                .setEditable(!"PROGRESS".equals(subscription.getOverviewStatus()))
                .setHintText(LocalizedStrings.translate("subscription_status_progress_hint"));
    }

    @Override
    public Object apply(Object subscription) {
        return toDisplayItem((GetSubscriptionsOverviewResponse.Subscription) subscription);
    }

    /**
     * Switching on a String compares with equals, so matching is case-sensitive: "active" falls to
     * the default branch.
     */
    String stateColor(String overviewState) {
        switch (overviewState) {
            case "ACTIVE":
                return colors.getAccentColor();
            case "PROGRESS":
                return colors.getPrimaryColor();
            default:
                return colors.getFontFamily();
        }
    }

    /**
     * Any status other than "ACTIVE" or "PROGRESS" gets the disabled text, so an unknown value
     * such as "PAUSED" is shown as disabled.
     */
    String stateText(String overviewState) {
        switch (overviewState) {
            case "ACTIVE":
                return LocalizedStrings.translate("subscription_state_active");
            case "PROGRESS":
                return LocalizedStrings.translate("subscription_state_progress");
            default:
                return LocalizedStrings.translate("subscription_state_disabled");
        }
    }
}
