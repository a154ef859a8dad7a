/*
 * Updates one delivery address, found by source and id, with values given as name and value form
 * fields; RemoteAddress uses the same source, id and field shape.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.FormField;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class UpdateDeliveryAddressRequest extends IntershopServiceRequest {
    private String addressSource;
    private String addressId;
    private List<FormField> formFields;
}
