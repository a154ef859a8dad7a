/*
 * Combines seven inputs into one cart row, so it can act as the combiner of a seven-source RxJava
 * zip or combineLatest: product data, packaging units, an optional price response, an optional
 * availability response, scan metadata, an amount and a loading flag. buildCartItem fills
 * identity, position and quantity fields first. applyPrice and applyAvailability then match
 * response entries against the scanned code. Last, it picks a hint text. An absent price or
 * availability Optional means that data has not arrived, and the loading flag decides whether the
 * row shows a loading state for it or just leaves it empty.
 */
package com.torlera.core.helpers.converters;

import app.support.ArticleAvailabilityService;
import app.support.LocalizedStrings;
import app.support.LockTableEntry;
import app.support.LockTableProvider;
import app.support.PriceFormatter;
import app.support.QuantityFormatter;
import com.google.common.base.Optional;
import com.torlera.core.models.presenters.ScanMetaData;
import com.torlera.core.models.services.GetArticlesPriceResponse;
import com.torlera.core.models.services.GetAvailabilityResponse;
import com.torlera.core.models.services.GetEssentialProductDataResponse;
import com.torlera.core.models.services.GetPackagingUnitsResponse;
import com.torlera.core.models.views.CartDisplayItem;
import io.reactivex.functions.Function7;

import java.text.MessageFormat;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CartItemConverter implements Function7 {
    private static final Logger logger = Logger.getLogger(CartItemConverter.class.getName());

    private final ArticleAvailabilityService availabilityFormatter;
    /**
     * Looks up lock-table entries in a price response; a hit locks the amount and supplies the
     * row's hint.
     */
    private final LockTableProvider priceResolver;

    public CartItemConverter(ArticleAvailabilityService availabilityFormatter, LockTableProvider priceResolver) {
        this.availabilityFormatter = availabilityFormatter;
        this.priceResolver = priceResolver;
    }

    @Override
    public Object apply(Object productData, Object packagingUnits, Object priceResponse, Object availabilityResponse, Object scanMetaData, Object amount, Object isLoadingStates) {
        return buildCartItem(
            (GetEssentialProductDataResponse) productData,
            (GetPackagingUnitsResponse) packagingUnits,
            (Optional<GetArticlesPriceResponse>) priceResponse,
            (Optional<GetAvailabilityResponse>) availabilityResponse,
            (ScanMetaData) scanMetaData,
            (Integer) amount,
            (Boolean) isLoadingStates
        );
    }

    public CartDisplayItem.CartItem buildCartItem(
            final GetEssentialProductDataResponse productData,
            final GetPackagingUnitsResponse packagingUnits,
            final Optional<GetArticlesPriceResponse> priceResponse,
            final Optional<GetAvailabilityResponse> availabilityResponse,
            final ScanMetaData scanMetaData,
            final Integer amount,
            final Boolean isLoadingStates
    ) {
        // The scanned value drives price and availability matching, while the packaging unit is
        // looked up by the product's own EAN.
        String ean = scanMetaData.getValue();
        GetPackagingUnitsResponse.PackagingUnit packagingUnit = findPackagingUnit(productData.getEan(), packagingUnits.getPackagingUnits());
        String articleNumber = MessageFormat.format(LocalizedStrings.translate("subscription_detail_articlenumber"), productData.getProduct());
        String amountString = QuantityFormatter.format(amount, packagingUnit.getPu(), packagingUnit.getQuantityUnit());

        // Stays null when prices are absent, so a row is only treated as locked once a price
        // response exists.
        LockTableEntry lockTable = null;
        if (priceResponse.isPresent()) {
            lockTable = priceResolver.findLockTableEntry(priceResponse.get(), productData.getProduct());
        }

        CartDisplayItem.CartItem cartItem = new CartDisplayItem.CartItem();
        // A lock-table hit both disables amount editing and marks the row; the same condition
        // later gives the lock hint precedence over the item-status hints.
        cartItem.setAmountChangeDisabled(lockTable != null);
        cartItem.setInLockTable(lockTable != null);
        cartItem.setName(productData.getName());
        cartItem.setDesignation(productData.getDesignation());
        cartItem.setIdentifier(productData.getEan());
        cartItem.setProductNo(productData.getProduct());
        cartItem.setIdentifier2(productData.getSku());
        cartItem.setArticleNo(articleNumber);
        cartItem.setPositionText(scanMetaData.getPositionMetaData().getPositionText());
        cartItem.setCostCenter(scanMetaData.getPositionMetaData().getCostCenter());
        cartItem.setCostCenterType(scanMetaData.getPositionMetaData().getCostUnitType());
        cartItem.setAmountInt(amount);
        cartItem.setAmount(amountString);
        cartItem.setPackagingSize(packagingUnit.getPu());
        cartItem.setQuantityUnit(packagingUnit.getQuantityUnit());
        // Only the first image is shown; a null or empty list leaves the image URL unset.
        if (productData.getImages() != null && !productData.getImages().isEmpty()) {
            cartItem.setImageUrl(productData.getImages().get(0));
        }

        // Each of these two calls sets only its own fields, so their relative order doesn't
        // matter, but both run before the hints are chosen.
        applyPrice(cartItem, priceResponse, ean, isLoadingStates);
        applyAvailability(cartItem, availabilityResponse, ean, isLoadingStates);

        // Hint precedence: the lock-table title and message first, else the replacement hint for
        // PRODUCT_FOUND, else the packaging hint for PACKING_FOUND; any other status leaves both
        // hint fields unset.
        if (lockTable != null) {
            cartItem.setHintTitle(lockTable.getHintTitle());
            cartItem.setHintMessage(lockTable.getHintMessage());
        } else if ("PRODUCT_FOUND".equals(productData.getItemStatus())) {
            cartItem.setHintMessage(LocalizedStrings.translate("scan_preview_replacement_hint"));
        } else if ("PACKING_FOUND".equals(productData.getItemStatus())) {
            cartItem.setHintMessage(LocalizedStrings.translate("scan_preview_packaging_hint"));
        }

        return cartItem;
    }

    /**
     * With a response present, every availability matching the scanned code is applied in turn, so
     * the last match wins, and with no match the availability fields stay untouched. Without a
     * response, the row either shows a loading state or simply has its availability cleared.
     */
    private void applyAvailability(
            CartDisplayItem.CartItem cartItem,
            Optional<GetAvailabilityResponse> availabilityResponse,
            String ean,
            boolean isLoadingStates
    ) {
        if (availabilityResponse.isPresent()) {
            for (GetAvailabilityResponse.Availability availability : availabilityResponse.get().getAvailabilities()) {
                if (matchesAvailability(ean, availability)) {
                    // Only the NOT_ORDERABLE status disables the row; any other matched status
                    // sets disabled to false.
                    cartItem.setDisabled("NOT_ORDERABLE".equals(availability.getAvailabilityStatus()));
                    try {
                        cartItem.setAvailability(availabilityFormatter.statusForCompany(
                            availability.getAvailabilityStatus(),
                            availability.getAvailabilityText()
                        ));
                    } catch (NumberFormatException | NullPointerException exception) {
                        // A number-format or null failure in the formatter is logged and leaves
                        // the row without availability text instead of failing the whole combine;
                        // a null exception message is logged as an empty string.
                        logger.log(
                            Level.SEVERE,
                            exception.getMessage() != null ? exception.getMessage() : "",
                            exception
                        );
                        cartItem.setAvailability(null);
                    }
                }
            }

            // Returning here keeps a present but unmatched response from being shown as loading.
            return;
        }

        if (isLoadingStates) {
            cartItem.setAvailability(null);
            cartItem.setAvailabilityLoading(true);
            cartItem.setAvailabilityLoadingText(LocalizedStrings.translate("productdetail_availability_loading"));
            return;
        }

        cartItem.setAvailability(null);
    }

    /**
     * Matching works as for availability: each matching article overwrites the price, so the last
     * match wins. An absent response clears the price and shows prices as loading only when
     * isLoadingStates is true.
     */
    private void applyPrice(
            CartDisplayItem.CartItem cartItem,
            Optional<GetArticlesPriceResponse> priceResponse,
            String ean,
            boolean isLoadingStates
    ) {
        if (priceResponse.isPresent()) {
            for (GetArticlesPriceResponse.Article article : priceResponse.get().getArticles()) {
                if (matchesArticle(ean, article)) {
                    cartItem.setPrice(PriceFormatter.format(
                        article.getPrice(),
                        article.getCurrency(),
                        true,
                        article.isPriceVisible()
                    ));
                    // Loading is cleared only on a match; with a present response and no matching
                    // article, pricesLoading keeps the new item's initial value.
                    cartItem.setPricesLoading(false);
                }
            }

            return;
        }

        cartItem.setPrice(null);
        cartItem.setPricesLoading(isLoadingStates);
    }

    /**
     * A scanned code matches on an exact EAN or when it starts with the entry's product number;
     * for example 12345678 matches product 1234 but not EAN 1234. A null product number never
     * matches by prefix, and a null EAN simply fails the equals check.
     */
    boolean matchesAvailability(final String ean, final GetAvailabilityResponse.Availability availability) {
        boolean matchesEan = ean.equals(availability.getEan());
        boolean matchesProduct = availability.getProduct() != null && ean.startsWith(availability.getProduct());
        return matchesEan || matchesProduct;
    }

    /**
     * Same rule as matchesAvailability, applied to price articles.
     */
    boolean matchesArticle(final String ean, final GetArticlesPriceResponse.Article article) {
        boolean matchesEan = ean.equals(article.getEan());
        boolean matchesProduct = article.getProduct() != null && ean.startsWith(article.getProduct());
        return matchesEan || matchesProduct;
    }

    /**
     * Returns the first unit whose EAN equals the given one, or null when the list is empty or no
     * unit matches.
     */
    GetPackagingUnitsResponse.PackagingUnit findPackagingUnit(final String ean, final List<GetPackagingUnitsResponse.PackagingUnit> packagingUnits) {
        for (GetPackagingUnitsResponse.PackagingUnit packagingUnit : packagingUnits) {
            if (ean.equals(packagingUnit.getEan())) {
                return packagingUnit;
            }
        }

        return null;
    }
}
