/*
 * Builds the name and value parameter list for a recommendation request, choosing by rule between
 * a single userId parameter and a conversion of the navigation parameters.
 */
package app.shop2;

import app.support.CustomerIdFormatter;
import app.tracking.PreferenceStore;

import com.torlera.core.helpers.converters.RecommendationParameterConverter;
import com.torlera.core.models.presenters.RecommendationParameter;

import java.util.ArrayList;
import java.util.List;

public class RecommendationParameterBuilder {
    private final PreferenceStore preferences;
    private final RecommendationParameterConverter recommendationConverter;

    public RecommendationParameterBuilder(PreferenceStore preferences, RecommendationParameterConverter recommendationConverter) {
        this.preferences = preferences;
        this.recommendationConverter = recommendationConverter;
    }

    public List buildParameters(String recommendationRule, List navigationParameters) {
        List<RecommendationParameter> parameters = new ArrayList<>();

        // For RECOUSER or RECODIVISION the navigation parameters are ignored and the list holds
        // one userId entry: the stored customer id, read as an empty string when unset, passed
        // through CustomerIdFormatter.format.
        if ("RECOUSER".equals(recommendationRule) || "RECODIVISION".equals(recommendationRule)) {
            String customerNumber = preferences.get("preferences_customer_id", "");
            RecommendationParameter parameter = new RecommendationParameter();
            parameter.setName("userId");
            parameter.setValue(CustomerIdFormatter.format(customerNumber));
            parameters.add(parameter);
        } else {
            // Any other rule, null included, returns whatever the converter gives for the
            // navigation parameters, replacing the empty list made above.
            parameters = this.recommendationConverter.convertParameters(navigationParameters);
        }

        return parameters;
    }
}
