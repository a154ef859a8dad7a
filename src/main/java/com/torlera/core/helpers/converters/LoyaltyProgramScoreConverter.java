/*
 * Builds the loyalty score screen as a flat list: a title text item, one score item per bonus
 * point entry and a closing description text item. apply only forwards its three arguments to
 * buildScoreItems. Each score item's currency label is looked up in the configured currencies:
 * first the entry for the app language, then within it the currency whose code equals the point
 * entry's name, falling back to the raw name when either lookup finds nothing.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.LoyaltyProgramScoreDisplayItem;

import app.support.LocalizedStrings;

import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyProgramScoreConverter implements Function3<LoginResponse.LoyaltyProgramBonusPoints, String, List<ConfigResponse.LoyaltyProgramCurrency>, List<LoyaltyProgramScoreDisplayItem>> {

    @Override
    public List<LoyaltyProgramScoreDisplayItem> apply(LoginResponse.LoyaltyProgramBonusPoints bonusPoints, String appLanguage, List<ConfigResponse.LoyaltyProgramCurrency> currencies) {
        return buildScoreItems(bonusPoints, appLanguage, currencies);
    }

    /**
     * Create a list of display items for the score screen
     *
     * @param loyaltyProgramBonusPoints The customers score points
     * @param appLanguage               The current app language
     * @param loyaltyProgramCurrencies  The configured loyalty program currencies per language
     * @return A list with the title, one score item per connex point and a description
     */
    public List<LoyaltyProgramScoreDisplayItem> buildScoreItems(LoginResponse.LoyaltyProgramBonusPoints loyaltyProgramBonusPoints, String appLanguage, List<ConfigResponse.LoyaltyProgramCurrency> loyaltyProgramCurrencies) {
        // Title and description are always added, so the list has at least two items even with no
        // points.
        List<LoyaltyProgramScoreDisplayItem> loyaltyProgramScoreDisplayItems = new ArrayList<>();

        // create screen title item
        LoyaltyProgramScoreDisplayItem titleItem = new LoyaltyProgramScoreDisplayItem.TextItem()
                .setText(LocalizedStrings.translate("customer_loyalty_program_score_title"))
                .setStyle("h3withSubtitle")
                .setViewType(0)
                .setViewIdentifier("0_title");
        loyaltyProgramScoreDisplayItems.add(titleItem);

        // create score item for each connex point amount
        if (loyaltyProgramBonusPoints != null && !loyaltyProgramBonusPoints.getConnexPoints().isEmpty()) {
            // Reached only when bonus points exist and hold at least one entry; otherwise the
            // screen shows only title and description.
            for (LoginResponse.BonusPoints connexPoint : loyaltyProgramBonusPoints.getConnexPoints()) {
                String scoreCurrencyDescription = resolveScoreCurrencyDescription(connexPoint.getName(), appLanguage, loyaltyProgramCurrencies);
                // View type 1 separates score rows from the view type 0 text items; the identifier
                // "1_" plus the point name means two entries with the same name share an
                // identifier.
                LoyaltyProgramScoreDisplayItem scoreDisplayItem = new LoyaltyProgramScoreDisplayItem.ScoreItem()
                        .setScore(connexPoint.getValue())
                        .setScoreCurrencyDescription(scoreCurrencyDescription)
                        .setViewType(1)
                        .setViewIdentifier("1_" + connexPoint.getName());
                loyaltyProgramScoreDisplayItems.add(scoreDisplayItem);
            }
        }

        // create description item
        LoyaltyProgramScoreDisplayItem descriptionItem = new LoyaltyProgramScoreDisplayItem.TextItem()
                .setText(LocalizedStrings.translate("customer_loyalty_program_collect_description"))
                .setStyle("subtitle")
                .setViewType(0)
                .setViewIdentifier("0_description");
        loyaltyProgramScoreDisplayItems.add(descriptionItem);
        return loyaltyProgramScoreDisplayItems;
    }

    /**
     * Returns the raw currency name when no currencies are configured. Only the first
     * configuration whose language matches is searched, so a second entry for the same language is
     * never consulted; for example, app language "de" matches an entry with language "DE", and a
     * name missing from its currencies is returned unchanged.
     */
    String resolveScoreCurrencyDescription(String connexCurrency, String appLanguageCode, List<ConfigResponse.LoyaltyProgramCurrency> loyaltyProgramCurrencies) {
        if (loyaltyProgramCurrencies == null || loyaltyProgramCurrencies.isEmpty())
            return connexCurrency;

        return loyaltyProgramCurrencies.stream()
                .filter(loyaltyProgramCurrency -> isLanguageMatch(appLanguageCode, loyaltyProgramCurrency))
                .findFirst().map(loyaltyProgramCurrency -> findCurrencyName(connexCurrency, loyaltyProgramCurrency))
                .orElse(connexCurrency);
    }

    /**
     * Exact, case-sensitive comparison of the point name with the configured currency code.
     */
    static boolean isCurrencyMatch(String connexCurrency, ConfigResponse.Currency currency) {
        return matchesCurrencyCode(connexCurrency, currency);
    }

    static boolean isLanguageMatch(String appLanguageCode, ConfigResponse.LoyaltyProgramCurrency loyaltyProgramCurrency) {
        return matchesLanguageCode(appLanguageCode, loyaltyProgramCurrency);
    }

    /**
     * Only the app code is upper-cased, so the configured language must already be upper case to
     * match.
     */
    private static boolean matchesLanguageCode(String appLanguageCode, ConfigResponse.LoyaltyProgramCurrency loyaltyProgramCurrency) {
        return appLanguageCode.toUpperCase().equals(loyaltyProgramCurrency.getLanguage());
    }

    private static boolean matchesCurrencyCode(String connexCurrency, ConfigResponse.Currency currency) {
        return connexCurrency.equals(currency.getCurrency());
    }

    /**
     * Returns the description of the first currency in this configuration whose code matches, or
     * the raw name when none does.
     */
    static String findCurrencyName(String connexCurrency, ConfigResponse.LoyaltyProgramCurrency loyaltyProgramCurrency) {
        return loyaltyProgramCurrency.getCurrencies().stream()
                .filter(currency -> isCurrencyMatch(connexCurrency, currency))
                .findFirst().map(ConfigResponse.Currency::getDescription)
                .orElse(connexCurrency);
    }
}
