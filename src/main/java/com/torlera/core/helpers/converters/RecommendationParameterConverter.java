/*
 * Copies dashboard parameters into presenter recommendation parameters, field by field for name,
 * type and value. The static convert handles one parameter. The instance method convertParameters
 * maps a whole list through the same helper and keeps the input order.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.presenters.RecommendationParameter;
import com.torlera.core.models.services.GetDashboardResponse;

import java.util.List;
import java.util.stream.Collectors;

public class RecommendationParameterConverter {
    public static RecommendationParameter convert(GetDashboardResponse.Parameter parameter) {
        return convertParameter(parameter);
    }

    private static RecommendationParameter convertParameter(GetDashboardResponse.Parameter parameter) {
        RecommendationParameter recommendationParameter = new RecommendationParameter();
        recommendationParameter.setName(parameter.getName());
        recommendationParameter.setType(parameter.getType());
        recommendationParameter.setValue(parameter.getValue());
        return recommendationParameter;
    }

    public List<RecommendationParameter> convertParameters(List<GetDashboardResponse.Parameter> parameters) {
        // An empty input list gives an empty result list.
        return parameters
                .stream()
                .map(
                        parameter -> convertParameter(parameter)
                )
                .collect(Collectors.toList());
    }
}
