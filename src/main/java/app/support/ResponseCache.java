/*
 * Holds the latest response of four service calls: last order details, model filter attributes,
 * product links and recommendations. Each is kept in its own field that starts null and is
 * replaced whole by its setter. Readers get a java.util Optional, so a response that was never
 * stored shows up as empty instead of null. There is no expiry or locking, and a value stays until
 * its setter replaces it.
 */
package app.support;

import com.torlera.core.models.services.GetLastOrderDetailsResponse;
import com.torlera.core.models.services.GetModelFilterAttributesResponse;
import com.torlera.core.models.services.GetProductLinksResponse;
import com.torlera.core.models.services.GetRecommendationsResponse;

import java.util.Optional;

public class ResponseCache {
    private GetLastOrderDetailsResponse lastOrderDetails;
    private GetModelFilterAttributesResponse modelFilterAttributes;
    private GetProductLinksResponse productLinks;
    private GetRecommendationsResponse recommendations;

    /**
     * This Optional comes from the java.util package, not the Guava Optional that
     * OptionalTypeAdapter serializes. Each getter returns empty exactly when its field is null.
     */
    public Optional getLastOrderDetails() {
        if (lastOrderDetails == null) {
            return Optional.empty();
        } else {
            return Optional.of(lastOrderDetails);
        }
    }

    /**
     * Uses the same null-to-empty mapping. Because the return type is a raw Optional, callers must
     * cast the content to GetModelFilterAttributesResponse.
     */
    public Optional getModelFilterAttributes() {
        if (modelFilterAttributes == null) {
            return Optional.empty();
        } else {
            return Optional.of(modelFilterAttributes);
        }
    }

    public Optional getProductLinks() {
        if (productLinks == null) {
            return Optional.empty();
        } else {
            return Optional.of(productLinks);
        }
    }

    public Optional getRecommendations() {
        if (recommendations == null) {
            return Optional.empty();
        } else {
            return Optional.of(recommendations);
        }
    }

    /**
     * Passing null makes getLastOrderDetails report empty again. The other three setters behave
     * the same way for their own getters.
     */
    public void setLastOrderDetails(GetLastOrderDetailsResponse lastOrderDetails) {
        this.lastOrderDetails = lastOrderDetails;
    }

    public void setModelFilterAttributes(GetModelFilterAttributesResponse modelFilterAttributes) {
        this.modelFilterAttributes = modelFilterAttributes;
    }

    public void setProductLinks(GetProductLinksResponse productLinks) {
        this.productLinks = productLinks;
    }

    public void setRecommendations(GetRecommendationsResponse recommendations) {
        this.recommendations = recommendations;
    }
}
