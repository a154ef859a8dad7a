/*
 * Token request extending FendeMexServiceRequest rather than the Intershop base, with a customer
 * number, partner number and sales office.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.fendemex.FendeMexServiceRequest;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetTokenRequest extends FendeMexServiceRequest {
    private String customerNumber;
    private String partnerNumber;
    private String salesOffice;
}
