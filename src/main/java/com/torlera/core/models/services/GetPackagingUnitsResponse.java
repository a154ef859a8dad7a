/*
 * Response listing packaging units, each pairing an EAN and a SKU with an int pu and a
 * QuantityUnit.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.QuantityUnit;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetPackagingUnitsResponse extends IntershopServiceResponse {
    private String statusCode;
    private List<PackagingUnit> packagingUnits;

    @Data
    public static class PackagingUnit {
        private String ean;
        /**
         * An int, so it reads 0 when it is unset.
         */
        private int pu;
        private String sku;
        private QuantityUnit quantityUnit;
    }
}
