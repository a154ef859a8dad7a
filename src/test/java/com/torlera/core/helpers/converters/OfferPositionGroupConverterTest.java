/*
 * Pins OfferPositionGroupConverter.convert, which turns an offers response into one PositionGroup
 * with a position per offer, in order. The offer type decides the extras: PRODUCT gets its
 * designation and add to cart, MODEL gets its filters, and other types get neither. The group also
 * takes the response title and id, a fixed OFFERS type with view type 1, and switches to large
 * slider items when some offer has both a price and a price unit.
 */
package com.torlera.core.helpers.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torlera.core.models.services.GetDashboardResponse;
import com.torlera.core.models.views.DashboardDisplayItem;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class OfferPositionGroupConverterTest {

    /**
     * Every offer shares one image url containing "123px" and the value "4711". Name and
     * designation are tagged with the type.
     */
    private static GetDashboardResponse.Offer offer(String type, String priceUnit, String price) {
        GetDashboardResponse.Offer offer = new GetDashboardResponse.Offer();
        offer.setType(type);
        offer.setName("name-" + type);
        offer.setDesignation("designation-" + type);
        offer.setImageUrl("https://img/123px/a.jpg");
        offer.setValue("4711");
        offer.setPriceunit(priceUnit);
        offer.setPrice(price);
        return offer;
    }

    /**
     * The varargs keep the offer order, which the positions list mirrors.
     */
    private static GetDashboardResponse response(GetDashboardResponse.Offer... offers) {
        GetDashboardResponse response = new GetDashboardResponse();
        response.setTitle("Offers");
        response.setFirstSpiritId("fs-1");
        response.setOffers(Arrays.asList(offers));
        return response;
    }

    @Test
    public void productsGetDesignationAndCartModelsGetFiltersOthersNeither() {
        GetDashboardResponse.Offer model = offer("MODEL", null, null);
        GetDashboardResponse.Filter filter = new GetDashboardResponse.Filter();
        filter.setFilterName("AT_Size");
        filter.setFilterValue("M8");
        model.setFilters(Collections.singletonList(filter));

        DashboardDisplayItem.PositionGroup group = new OfferPositionGroupConverter()
                .convert(response(offer("PRODUCT", null, null), model, offer("CATEGORY", null, null)));

        DashboardDisplayItem.Position product = group.getPositions().get(0);
        assertEquals("designation-PRODUCT", product.getProductDesignation());
        // Only PRODUCT positions enable add to cart.
        assertTrue(product.isAddToCartEnabled());
        // The size segment of the image url is rewritten, so "123px" becomes "800px".
        assertEquals("https://img/800px/a.jpg", product.getImageUrl());
        assertEquals("PRODUCT", product.getPositionType());
        assertEquals("4711", product.getNumber());

        DashboardDisplayItem.Position modelPosition = group.getPositions().get(1);
        // MODEL positions have add to cart disabled and no designation, but their filters are
        // converted into name and value pairs.
        assertFalse(modelPosition.isAddToCartEnabled());
        assertNull(modelPosition.getProductDesignation());
        assertEquals(1, modelPosition.getFilters().size());
        assertEquals("AT_Size", modelPosition.getFilters().get(0).getName());
        assertEquals("M8", modelPosition.getFilters().get(0).getValue());

        DashboardDisplayItem.Position other = group.getPositions().get(2);
        assertFalse(other.isAddToCartEnabled());
        assertNull(other.getProductDesignation());
        // For other types the filters stay null, whereas a MODEL without filters gets an empty
        // list.
        assertNull(other.getFilters());
    }

    @Test
    public void modelWithoutFiltersGetsEmptyList() {
        DashboardDisplayItem.PositionGroup group = new OfferPositionGroupConverter().convert(response(offer("MODEL", null, null)));

        assertTrue(group.getPositions().get(0).getFilters().isEmpty());
    }

    @Test
    public void largeItemsOnlyWhenOneOfferHasPriceAndPriceUnit() {
        OfferPositionGroupConverter converter = new OfferPositionGroupConverter();

        // The price and the unit must both be non-empty on the same offer. An empty unit with a
        // price, or a unit without a price, does not count, but a single offer with both is
        // enough.
        assertFalse(converter.convert(response(offer("PRODUCT", "", "1,00"), offer("PRODUCT", "1 ST", null)))
                .isPositionSliderWithLargeItems());
        assertTrue(converter.convert(response(offer("PRODUCT", null, null), offer("PRODUCT", "1 ST", "1,00")))
                .isPositionSliderWithLargeItems());
    }

    @Test
    public void groupCarriesResponseMetadata() {
        GetDashboardResponse response = response(offer("PRODUCT", null, null));

        DashboardDisplayItem.PositionGroup group = new OfferPositionGroupConverter().convert(response);

        assertEquals("OFFERS", group.getDashboardResponseType());
        assertEquals(1, group.getViewType());
        assertEquals("Offers", group.getTitle());
        assertEquals("fs-1", group.getFirstSpiritId());
        // The view identifier is the response's hashCode as a string, so it follows
        // GetDashboardResponse.hashCode.
        assertEquals(String.valueOf(response.hashCode()), group.getViewIdentifier());
    }
}
