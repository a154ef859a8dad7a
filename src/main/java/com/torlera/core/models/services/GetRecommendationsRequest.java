/*
 * Request naming a recommendation template and its parameters, each given by name, value and type.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetRecommendationsRequest extends IntershopServiceRequest {
    private String template;
    private List<Parameter> parameters;

    /**
     * Distinct from GetDashboardResponse.Parameter even though both hold name, type and value.
     */
    @Data
    public static class Parameter {
        private String name;
        private String value;
        private String type;
    }
}
