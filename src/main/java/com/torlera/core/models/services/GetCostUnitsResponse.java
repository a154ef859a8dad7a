package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetCostUnitsResponse extends IntershopServiceResponse {
    private GetCostUnitsResponse.CostUnit costUnits;

    @Data
    public static class CostUnit {
    }

    @Data
    public static class CostUnitType {
    }

    @Data
    public static class SelectableCostUnit {
        private String key;
        private String shortDescription;
    }
}
