/*
 * Stores the given presenter straight into the holder's presenter field, replacing any previous
 * value.
 */
package app.variations;

import com.torlera.core.presenters.ProductRecommendationView;

public abstract class PresenterFieldSetter {
    public static void setPresenter(FirstPresenterHolder holder, ProductRecommendationView presenter) {
        holder.presenter = presenter;
    }
}
