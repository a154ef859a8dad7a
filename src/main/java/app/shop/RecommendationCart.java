/*
 * Holds the accessory recommendations linked to the last loaded product and shows them in a choice
 * popup. loadRecommendations replaces the list from the product's links during the product fetch.
 * addRecommendationsToCart later shows that list unless the popup is disabled or the list is
 * empty, tracking the display first. Selecting a recommendation asks the view to show it, and
 * dismissing one passes its ID to the item-action listener.
 */
package app.shop;

import app.contract.ConfirmView2;
import app.support.RecommendationListener;

import com.torlera.core.helpers.converters.AccessoryConverter;
import com.torlera.core.models.services.GetSingleProductDataResponse;
import com.torlera.core.models.views.Recommendation;
import com.torlera.core.services.ShoppingCartService;

import java.util.ArrayList;
import java.util.List;

public class RecommendationCart {

    /**
     * Receives a recommendation ID and the code CS006B when the popup reports a dismissed
     * recommendation.
     */
    public interface ItemActionListener {
        void onItemAction(String itemId, String rs);
    }
    private final ShoppingCartService trackingService;

    private List recommendations;

    private final ConfirmView2 view;

    private final AccessoryConverter linkConverter;

    public RecommendationCart(ConfirmView2 view, AccessoryConverter converter, ShoppingCartService service)
    {
        recommendations = new ArrayList();
        this.view = view;
        linkConverter = converter;
        trackingService = service;
    }

    public GetSingleProductDataResponse loadRecommendations(GetSingleProductDataResponse productResponse)
    {
        // The list is replaced by the converter's result, so recommendations from an earlier
        // product do not carry over.
        recommendations.clear();
        recommendations = linkConverter.convert(productResponse.getLinks());

        return productResponse;
    }

    public void addRecommendationsToCart(ItemActionListener itemActionListener, boolean disablePopup) {
        if (disablePopup || recommendations.size() == 0) {
            return;
        }

        trackingService.trackDisplayAccessories();
        view.showChoices(recommendations, new RecommendationListener() {
            @Override
            public void onRecommendationSelected(Recommendation recommendation) {
                view.showPair(recommendation.getId(), "CS006B");
            }

            @Override
            public void onRecommendationDismissed(Recommendation recommendation) {
                itemActionListener.onItemAction(recommendation.getId(), "CS006B");
            }
        });
    }
}
