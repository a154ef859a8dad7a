package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;

@Data
public class BranchCountriesResponse {
    private List<BranchCountriesResponse.CountryISOID> branchCountries;

    @Data
    public static class CountryISOID {
        private String companyFlagId;
        private String companyID;
        private String countryISO;
    }
}
