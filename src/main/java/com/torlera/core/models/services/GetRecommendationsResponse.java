/*
 * Response listing recommendations, each with display data, identifiers, an int type, a recoId and
 * a list of recommended models shown by image, label and value.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetRecommendationsResponse extends IntershopServiceResponse {
    private List<Recommendation> recommendations;

    @Data
    public static class Recommendation {
        private String name;
        private String imageUrl;
        private String designation;
        private String id;
        /**
         * A primitive int, so it reads 0 when absent; identifier2 and identifier3 stay null.
         */
        private int type;
        private String identifier2;
        private String identifier3;

        private List<RecommendedModel> recommendedModels;
        private String recoId;
    }

    @Data
    public static class RecommendedModel {
        private String imageUrl;
        private String label;
        private String value;
    }
}
