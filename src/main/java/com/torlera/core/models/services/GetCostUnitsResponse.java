/*
 * Response bean whose cost units split into HEAD and ITEM lists of types. Each type offers
 * selectable units as pairs of key and short description.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetCostUnitsResponse extends IntershopServiceResponse {
    private GetCostUnitsResponse.CostUnit costUnits;

    @Data
    public static class CostUnit {
        /**
         * Lombok derives getHEAD, getITEM, setHEAD and setITEM from these upper-case field names.
         */
        private List<CostUnitType> HEAD;
        private List<CostUnitType> ITEM;
    }

    @Data
    public static class CostUnitType {
        private String costUnitType;
        private List<SelectableCostUnit> selectableCostUnits;
    }

    @Data
    public static class SelectableCostUnit {
        private String key;
        private String shortDescription;
    }
}
