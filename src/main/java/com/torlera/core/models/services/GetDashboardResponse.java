/*
 * Describes one dashboard element as a flat set of optional fields, with nested lists of
 * parameters, offers and shortcuts, plus embedded recommendation and topseller responses. It
 * extends no service base class, so equals and hashCode cover only the fields declared here.
 */
package com.torlera.core.models.services;

import java.util.List;

import lombok.Data;

@Data
public class GetDashboardResponse {
    private String type;
    private String layout;
    private String template;
    private List<Parameter> parameter;
    private GetRecommendationsResponse recommendationsResponse;
    private TopsellerResponse topsellerResponse;
    private String title;
    private String description;
    private String url;
    /**
     * Primitive flag, so it reads false whenever it is left unset.
     */
    private boolean openInExternalBrowser;
    private String buttonText;
    private List<Offer> offers;
    private String firstSpiritId;
    private String imageUrl;
    private String categoryId;
    private String mediaCode;
    private List<String> products;
    private String couponCode;
    private List<Shortcut> shortcuts;
    private String iconType;

    @Data
    public static class Filter {
        private String filterName;
        private String filterValue;
    }

    @Data
    public static class Offer {
        private String imageUrl;
        private String name;
        private String type;
        private String designation;
        private String priceunit;
        private String price;
        private String value;
        private List<Filter> filters;
    }

    /**
     * A separate type from GetRecommendationsRequest.Parameter even though the fields match, so
     * moving values between the two needs field-by-field copying.
     */
    @Data
    public static class Parameter {
        private String name;
        private String type;
        private String value;
    }

    @Data
    public static class Shortcut {
        private String text;
        private String icon;
        private String deeplink;
    }
}
