/*
 * Standalone response bean holding a list of country entries, each with a flag id, a company id
 * and an ISO country code; the nested entry has only a no-argument constructor.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class BranchCountriesResponse {
    private List<CountryISOID> branchCountries;

    @Data
    public static class CountryISOID {
        private String companyFlagId;
        private String companyID;
        private String countryISO;
    }
}
