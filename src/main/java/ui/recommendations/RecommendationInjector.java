/*
 * Sets the presenter field of a RecommendationsFragment directly from outside the fragment.
 */
package ui.recommendations;

import com.torlera.core.presenters.ItemQuantityView;

public abstract class RecommendationInjector {
     public static void injectPresenter(RecommendationsFragment instance, ItemQuantityView presenter) {
        instance.presenter = presenter;
    }
}
