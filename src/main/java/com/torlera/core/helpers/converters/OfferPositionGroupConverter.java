/*
 * Builds the dashboard's offers slider group from the response's offers. Each offer becomes a
 * position with an enlarged image, its name, price data, type and value. Products also get a
 * designation and an add-to-cart flag, and models get filters. The group gets the fixed type
 * "OFFERS" and view type 1, and it switches to large slider items when any offer has full price
 * info.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetDashboardResponse;
import com.torlera.core.models.views.DashboardDisplayItem;

import app.support.LocalizedStrings;

import java.util.ArrayList;
import java.util.List;

public class OfferPositionGroupConverter {
    public DashboardDisplayItem.PositionGroup convert(GetDashboardResponse getDashboardResponse) {
        DashboardDisplayItem.PositionGroup positionGroup = new DashboardDisplayItem.PositionGroup();
        List<DashboardDisplayItem.Position> items = new ArrayList<>();
        for (GetDashboardResponse.Offer offer : getDashboardResponse.getOffers()) {

            DashboardDisplayItem.Position offerPosition = new DashboardDisplayItem.Position();
            // The two replacements chain, so both "123px" and "348px" sizes end up as "800px"; for
            // example, "img_123px.jpg" becomes "img_800px.jpg".
            offerPosition.setImageUrl(offer.getImageUrl().replace("123px", "348px").replace("348px", "800px"));
            offerPosition.setProductName(offer.getName());

            // Offers of other types get neither a designation nor filters.
            if ("PRODUCT".equals(offer.getType())) {
                offerPosition.setProductDesignation(offer.getDesignation());
                offerPosition.setAddToCartEnabled(true);

            } else if ("MODEL".equals(offer.getType())) {
                offerPosition.setFilters(buildFilters(offer));
            }

            offerPosition.setPriceUnit(offer.getPriceunit());
            offerPosition.setPrice(offer.getPrice());

            offerPosition.setPositionType(offer.getType());
            offerPosition.setNumber(offer.getValue());
            // Once any offer sets the flag it stays set; nothing in this method resets it to
            // false.
            if (hasPriceInfo(offer)) {
                positionGroup.setPositionSliderWithLargeItems(true);
            }
            items.add(offerPosition);
        }


        positionGroup.setDashboardResponseType("OFFERS");
        positionGroup.setPositions(items);
        positionGroup.setViewType(1);
        positionGroup.setFirstSpiritId(getDashboardResponse.getFirstSpiritId());
        positionGroup.setTitle(getDashboardResponse.getTitle());
        // The view identifier comes from the response's hashCode, so it is only as stable as that
        // hashCode.
        positionGroup.setViewIdentifier(String.valueOf(getDashboardResponse.hashCode()));
        positionGroup.setShowAllBtnTitle(LocalizedStrings.translate("dashboard_show_all"));
        return positionGroup;
    }

    /**
     * True only when the price unit and the price are both non-null and non-empty.
     */
    boolean hasPriceInfo(GetDashboardResponse.Offer offer) {
        return !(offer.getPriceunit() == null ||
                "".equals(offer.getPriceunit()) ||
                offer.getPrice() == null ||
                "".equals(offer.getPrice()));
    }

    private List buildFilters(GetDashboardResponse.Offer offer) {
        List displayFilters = new ArrayList();
        // Null filters give an empty list.
        if (offer.getFilters() != null) {
            for (GetDashboardResponse.Filter filter : offer.getFilters()) {
                DashboardDisplayItem.Filter displayFilter = new DashboardDisplayItem.Filter();
                displayFilter.setName(filter.getFilterName());
                displayFilter.setValue(filter.getFilterValue());
                displayFilters.add(displayFilter);
            }
        }
        return displayFilters;
    }
}
