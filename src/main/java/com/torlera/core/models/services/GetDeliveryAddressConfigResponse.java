package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.Option;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetDeliveryAddressConfigResponse extends IntershopServiceResponse {
    private String statusCode;
    private List<GetDeliveryAddressConfigResponse.Field> fields;
    private boolean saveCustomerAddressesAllowed;
    private boolean saveUserAddressesAllowed;
    private List<String> conditionalFields;

    @Data
    public static class ConditionalField {
        private String conditionField;
        private String conditionValue;
    }

    @Data
    public static class Field {
        private String name;
        private List<Option> selectOptions;
        private String displayName;
        private boolean required;
        private String maxLength;
    }
}
