/*
 * Builds the price-and-availability display item for one product from three inputs: its essential
 * data, the optional head data (price, availability and packaging-unit responses) and an optional
 * availability response. buildPriceAvailabilityItem fills a new item in a fixed sequence: price,
 * then availability, then the amount from the matching packaging unit, then identifiers and
 * localized texts. The price and availability parts each end as loaded, as unavailable or unknown
 * when the response equals a default-constructed one, or as loading. apply adapts the method to
 * RxJava's Function4.
 */
package app.productdetail;

import app.support.ArticleAvailabilityService;
import app.support.ArticleFinder;
import app.support.LocalizedStrings;
import app.support.LockTableProvider;
import app.support.PriceFormatter;
import app.support.QuantityFormatter;

import io.reactivex.functions.Function4;

import com.torlera.core.models.presenters.AdditionalProductDetailHeadData;
import com.torlera.core.models.services.GetArticlesPriceResponse;
import com.torlera.core.models.services.GetAvailabilityResponse;
import com.torlera.core.models.services.GetEssentialProductDataResponse;
import com.torlera.core.models.services.GetPackagingUnitsResponse;
import com.torlera.core.models.services.GetPackagingUnitsResponse.PackagingUnit;
import com.torlera.core.models.views.BetterProductDetailDisplayItem.PriceAvailabilityDisplayItem;

import java.util.Optional;

import java.text.MessageFormat;
import java.util.List;

/**
 * Factory for BetterProductDetailDisplayItem's PriceAvailabilityDisplayItem
 */
public class PriceAvailabilityMapper implements Function4 {

    /**
     * Turns a raw availability status and text into the display status via statusForCompany.
     */
    private final ArticleAvailabilityService availabilityFactory;
    private final LockTableProvider lockTableProvider;

    public PriceAvailabilityMapper(ArticleAvailabilityService availabilityFactory, LockTableProvider lockTableProvider) {
        this.availabilityFactory = availabilityFactory;
        this.lockTableProvider = lockTableProvider;
    }

    /**
     * Exposes the private EAN-or-SKU rule to other classes.
     */
    public static boolean matchesPackagingUnit(String ean, String sku, GetPackagingUnitsResponse.PackagingUnit packagingUnit) {
        return matchesEanOrSku(ean, sku, packagingUnit);
    }

    /**
     * The EAN takes priority. With a non-null ean only the EAN is compared, even if the SKU would
     * match. With a null ean the SKU must match, and if sku is also null, sku.equals throws
     * NullPointerException.
     */
    private static boolean matchesEanOrSku(String ean, String sku, GetPackagingUnitsResponse.PackagingUnit packagingUnit) {
        return (ean != null) ? ean.equals(packagingUnit.getEan()) : sku.equals(packagingUnit.getSku());
    }

    /**
     * There are three outcomes. If head data holds a non-empty availability response, the status
     * comes from the entry matched by EAN or product number, or is null when none matches. If that
     * response equals an empty one, the status is "UNKNOWN" with localized text. Otherwise no
     * status is set and the loading flag mirrors whether availability is present.
     */
    private void applyAvailability(Optional<AdditionalProductDetailHeadData> headData, Optional<GetAvailabilityResponse> availability, PriceAvailabilityDisplayItem item, String ean, String productNumber) {
        boolean getAvailabilityResponseIsNotNullRaw = headData.isPresent() && headData.get().getGetAvailabilityResponse() != null;
        // Emptiness is detected by equality with a default-constructed response, so this depends
        // on GetAvailabilityResponse.equals comparing field values.
        boolean getAvailabilityResponseIsEmpty = getAvailabilityResponseIsNotNullRaw && new GetAvailabilityResponse().equals(headData.get().getGetAvailabilityResponse());

        if (getAvailabilityResponseIsNotNullRaw && !getAvailabilityResponseIsEmpty) {
            GetAvailabilityResponse.Availability article = ArticleAvailabilityService.findAvailability(ean, productNumber, headData.get().getGetAvailabilityResponse().getAvailabilities());
            item.setAvailability(article != null ? availabilityFactory.statusForCompany(article.getAvailabilityStatus(), article.getAvailabilityText()) : null);
            item.setAvailabilityLoading(false);
        } else if (getAvailabilityResponseIsEmpty) {
            item.setAvailability(availabilityFactory.statusForCompany("UNKNOWN", LocalizedStrings.translate("product_detail_availability_unknown")));
            item.setAvailabilityLoading(false);
        } else {
            item.setAvailability(null);
            item.setAvailabilityLoading(availability.isPresent());
        }
    }

    /**
     * Without head data only the loading flag is set, so price texts stay unset until a later call
     * with head data.
     */
    private void applyPrice(Optional<AdditionalProductDetailHeadData> headData, PriceAvailabilityDisplayItem item, String ean, String productNumber) {
        if (!headData.isPresent()) {
            item.setPriceLoading(true);
            return;
        }

        boolean getArticlesPriceResponseIsNotNullRaw = headData.get().getGetArticlesPriceResponse() != null;
        // The second flag already implies the first, so the condition below comes down to "a
        // non-null, non-empty price response".
        boolean getArticlesPriceResponseIsNotNull = getArticlesPriceResponseIsNotNullRaw && !new GetArticlesPriceResponse().equals(headData.get().getGetArticlesPriceResponse());

        if (getArticlesPriceResponseIsNotNullRaw && getArticlesPriceResponseIsNotNull) {
            // The article is matched by EAN or product number and dereferenced directly, so the
            // price response must contain it.
            GetArticlesPriceResponse.Article article = ArticleFinder.findArticle(ean, productNumber, headData.get().getGetArticlesPriceResponse().getArticles());

            String priceText = PriceFormatter.formatPrice(article.getPrice(), article.getCurrency(), true, article.isPriceVisible());
            item.setPriceText(priceText);
            item.setPriceLoading(false);

            // Scale prices appear only when the list is non-empty and the price is visible.
            if (article.getScalePriceInfos() != null && !article.getScalePriceInfos().isEmpty() && article.isPriceVisible()) {
                String scalePriceText = LocalizedStrings.translate("scale_price");
                item.setScalePriceInfoText(scalePriceText);
                item.setScalePriceInfos(article.getScalePriceInfos());
            }

            // Disposal costs appear only when positive and the price is visible. The amount is
            // formatted with false as the third argument (the main price uses true) and then
            // inserted into the localized pattern with MessageFormat.
            if (article.getDisposalCosts() > 0 && article.isPriceVisible()) {
                String disposalCostsText = PriceFormatter.formatPrice(article.getDisposalCosts(), article.getCurrency(), false, article.isPriceVisible());
                disposalCostsText = MessageFormat.format(LocalizedStrings.translate("product_detail_disposal_costs_sum"), disposalCostsText);
                item.setDisposalCostsText(disposalCostsText);
            }
        } else {
            // A null or empty price response stops the loading indicator and shows the unavailable
            // text.
            item.setPriceLoading(false);
            item.setPriceText(PriceFormatter.formatUnavailable());
        }
    }

    @Override
    public Object apply(Object amount, Object essData, Object headData, Object availabilityResponse) {
        return buildPriceAvailabilityItem((Integer) amount, (GetEssentialProductDataResponse) essData, (Optional<AdditionalProductDetailHeadData>) headData, (Optional<GetAvailabilityResponse>) availabilityResponse);
    }

    /**
     * Each call creates a new item; nothing is cached between calls. ean, product number and sku
     * are read once and reused by every step.
     */
    public PriceAvailabilityDisplayItem buildPriceAvailabilityItem(Integer amount, GetEssentialProductDataResponse essData, Optional<AdditionalProductDetailHeadData> headData, Optional<GetAvailabilityResponse> availabilityResponse) {
        PriceAvailabilityDisplayItem item = new PriceAvailabilityDisplayItem();

        String ean = essData.getEan();
        String productNumber = essData.getProduct();
        String sku = essData.getSku();

        applyPrice(headData, item, ean, productNumber);
        applyAvailability(headData, availabilityResponse, item, ean, productNumber);

        if (headData.isPresent()) {
            // determine packaging unit an format amount
            GetPackagingUnitsResponse.PackagingUnit packagingUnit = findPackagingUnit(ean, sku, headData.get().getGetPackagingUnitsResponse().getPackagingUnits());
            // With no matching unit, the amount text and quantity unit stay unset, but the raw
            // amount is still stored and loading ends.
            if (packagingUnit != null) {
                // Formats the requested amount using the unit's pu value and quantity unit.
                String formatted = QuantityFormatter.format(amount, packagingUnit.getPu(), packagingUnit.getQuantityUnit());
                item.setAmountText(formatted);
                item.setQuantityUnit(packagingUnit.getQuantityUnit());
            }
            item.setAmount(amount);
            item.setAmountLoading(false);
        } else {
            item.setAmountLoading(true);
        }

        // Inserts the product number into the localized article-number pattern.
        String productNumberText = MessageFormat.format(LocalizedStrings.translate("subscription_detail_articlenumber"), productNumber);
        item.setEan(ean)
                .setProductNumber(productNumber)
                .setSku(sku)
                .setAmountSelectionEnabled(ean != null)
                .setProductNumberText(productNumberText)
                .setGeneralLoadingText(LocalizedStrings.translate("productdetail_availability_loading"))
                .setViewType(2)
                .setViewIdentifier(String.valueOf(2));

        return item;
    }

    /**
     * Resolves Packaging unit
     */
    PackagingUnit findPackagingUnit(String ean, String sku, List<PackagingUnit> packagingUnits) {
        return (PackagingUnit) packagingUnits.stream()
                .filter(new PackagingUnitFilter(ean, sku))
                .findFirst()
                .orElse(null);
    }
}
