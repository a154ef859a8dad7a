/*
 * Request bean with a no-argument constructor and an all-argument one taking company, then
 * details, in field order, as in new BranchCountriesRequest(company, 1).
 */
package com.torlera.core.models.services;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@EqualsAndHashCode(callSuper = true)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BranchCountriesRequest extends MobileManagementServiceRequest {
    private String company;
    private int details;
}
