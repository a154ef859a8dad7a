package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.presenters.BranchWithInfo;
import com.torlera.core.models.services.fendemex.FendeMexTransferOrderRequest;

import java.util.List;

/**
 * service interface which requests desired information from the server
 */
public interface FendeMexService {
    /**
     * request to remove an item stored in cart on server
     * @param product id of the product
     * @return observable
     */
    Observable removeCartItem(String product);

    /**
     * request to append a product to cart on server
     * @param product id of the product
     * @return observable
     */
    Observable addCartItem(String product);

    /**
     * request to get cart on server
     * @return observable
     */
    Observable getCart();

    /**
     * request to update quantity for a product in cart on server
     * @param product id of the product
     * @param quantity new quantity
     * @return observable
     */
    Observable updateCartItemQuantity(String product, String quantity);

    /**
     * Clears the cart on server.
     */
    void clearCart();

    /**
     * request to get transfer orders on server
     * @return observable
     */
    Observable getTransferOrders();

    /**
     * submits a transfer order
     * @return observable
     */
    Observable submitTransferOrder(FendeMexTransferOrderRequest submitTransferOrderRequest);

    /**
     * create a transferOrder for a branch
     * @param branchWithInfo the branch to create a transferOrder for
     * @param mirrorDirection direction for the mirror position
     * @param productIds list of all product ids
     * @return observable
     */
    Observable createTransferOrder(BranchWithInfo branchWithInfo, String mirrorDirection, List<String> productIds);
}
