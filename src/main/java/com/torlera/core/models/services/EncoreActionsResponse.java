/*
 * Standalone action configuration bean holding top-level texts and images, blacklist, whitelist
 * and excluded-prefix string lists, and threshold items. Each threshold item pairs a double
 * threshold with its own coupons, products and display texts, so several tiers can be described,
 * each with its own threshold.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;

@Data
public class EncoreActionsResponse {
    private String rewardType;
    private List<String> blacklist;
    private List<String> whitelist;
    private String buttonTitle;
    private String darkImageUrl;
    private String description;
    private String imageUrl;
    private List<String> excludedPrefixes;
    private List<ThresholdItem> thresholdItems;
    private String type;

    @Data
    public static class Product {
        private String name;
        private String productNumber;
    }

    @Data
    public static class ThresholdItem {
        private List<String> coupons;
        private List<EncoreActionsResponse.Product> products;
        private String buttonTitle;
        private String darkImageUrl;
        private String description;
        private String imageUrl;
        private double threshold;
    }
}
