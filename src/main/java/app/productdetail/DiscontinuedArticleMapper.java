/*
 * Builds the discontinued-article notice for one article variant. ArticleAvailabilityService finds
 * that variant's availability in the response, and its remaining quantity and unit are formatted
 * into a localized single or multi sentence, tagged with view type 11. isDiscontinued runs the
 * same lookup to decide whether the article is discontinued, and apply lets RxJava call
 * createDiscontinuedArticleItem with untyped arguments.
 */
package app.productdetail;

import io.reactivex.functions.Function3;
import app.support.ArticleAvailabilityService;
import app.support.LocalizedStrings;

import com.torlera.core.models.services.GetAvailabilityResponse;
import com.torlera.core.models.views.BetterProductDetailDisplayItem;

import java.text.MessageFormat;

public class DiscontinuedArticleMapper implements Function3 {
    
    @Override
    public Object apply(Object articleId, Object variantId, Object availabilityResponse) {
        return createDiscontinuedArticleItem((String) articleId, (String) variantId, (GetAvailabilityResponse) availabilityResponse);
    }

    public BetterProductDetailDisplayItem.DiscontinuedArticleInfoDisplayItem createDiscontinuedArticleItem(
            String articleId,
            String variantId,
            GetAvailabilityResponse availabilityResponse
    ) {
        BetterProductDetailDisplayItem.DiscontinuedArticleInfoDisplayItem item = new BetterProductDetailDisplayItem.DiscontinuedArticleInfoDisplayItem();
        // Unlike isDiscontinued, no null check follows here. When no availability matches,
        // formatAvailabilityText dereferences null, so callers need a match, for example by
        // getting true from isDiscontinued first.
        GetAvailabilityResponse.Availability articleAvailability = ArticleAvailabilityService.findAvailability(
                articleId,
                variantId,
                availabilityResponse.getAvailabilities()
        );
        String availabilityText = formatAvailabilityText(articleAvailability);

        item
                .setDescription(availabilityText)
                .setViewIdentifier(String.valueOf(11))
                .setViewType(11);

        return item;
    }

    String formatAvailabilityText(GetAvailabilityResponse.Availability availability) {
        long availableQuantity = availability.getAvailableQuantityInPackingUnits();
        // Example: 3 packing units with unit "kg" give "3 kg" and the multi template. Exactly 1
        // picks the single template, and 0 or any other count takes the multi one.
        String quantityText = availableQuantity + " " + availability.getProductQuantityUnit();
        String templateKey = availableQuantity == 1L ? "discontinued_article_text_single" : "discontinued_article_text_multi";

        // The quantity goes in as an already built String, so MessageFormat inserts it as written
        // and applies no number formatting.
        return MessageFormat.format(LocalizedStrings.translate(templateKey), quantityText);
    }

    public boolean isDiscontinued(String articleId, String variantId, GetAvailabilityResponse availabilityResponse) {
        GetAvailabilityResponse.Availability article = ArticleAvailabilityService.findAvailability(
                articleId,
                variantId,
                availabilityResponse.getAvailabilities()
        );

        if (article == null) {
            return false;
        }

        return ArticleAvailabilityService.isDiscontinued(article.getAvailabilityStatus());
    }
}
