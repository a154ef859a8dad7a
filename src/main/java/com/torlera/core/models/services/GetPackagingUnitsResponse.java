package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetPackagingUnitsResponse extends IntershopServiceResponse {
    private String statusCode;
    private List<GetPackagingUnitsResponse.PackagingUnit> packagingUnits;

    @Data
    public static class PackagingUnit {
        private String ean;
        private String pu;
        private String sku;
        private String quantityUnit;
    }
}
