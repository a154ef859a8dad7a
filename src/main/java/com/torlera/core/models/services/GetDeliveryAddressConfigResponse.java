/*
 * Response describing which delivery address fields exist, each with a display name, a required
 * flag, a length limit and select options. Some fields apply only under a condition, and two flags
 * say whether customer and user addresses may be saved.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.Option;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetDeliveryAddressConfigResponse extends IntershopServiceResponse {
    private String statusCode;
    private boolean saveCustomerAddressesAllowed;
    private boolean saveUserAddressesAllowed;
    private List<Field> fields;
    private List<ConditionalField> conditionalFields;

    @Data
    public static class Field {
        private String name;
        private String displayName;
        private boolean required;
        /**
         * An int, so it reads 0 when it is absent.
         */
        private int maxLength;
        private List<Option> selectOptions;
    }

    /**
     * A Field that applies when conditionField holds conditionValue; because of callSuper,
     * equality includes the inherited Field properties.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class ConditionalField extends Field {
        private String conditionField;
        private String conditionValue;
    }
}
