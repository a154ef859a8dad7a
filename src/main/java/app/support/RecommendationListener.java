/*
 * Callback for the user either picking or dismissing a shown recommendation.
 */
package app.support;

import com.torlera.core.models.views.Recommendation;

public interface RecommendationListener {
    void onRecommendationSelected(Recommendation recommendation);

    void onRecommendationDismissed(Recommendation recommendation);
}
