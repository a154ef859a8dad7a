package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.database.Branch;

import java.util.List;

/**
 * Most arguments of the submit methods are adjacent Strings, so swapping two of them still
 * compiles. Check the parameter order of the exact method being called, because it differs between
 * methods. submitOrderWithDeliveryList takes postCode and cartID right after branch, and
 * deliveryAddress before branchCode. It also puts sessionId before currentLanguage and names its
 * first parameter payment. submitOrderToAddress takes branch as a String, not a Branch.
 * submitOrderToBranch is the only method with createCheckoutLink.
 */
public interface OrderSubmitService {

    /**
     * Platform the order is submitted from
     */
    enum Platform {
        /**
         * Only these two platforms exist, so an order from any other client has no matching value.
         */
        IOS,
        ANDROID;
    }

    /**
     * Submits an order to a branch.
     *
     * @param product id of product that will be ordered
     * @param quantity order quantity
     * @param notes note for order
     * @param branch desired branch
     * @param branchCode branch code
     * @param currentLanguage language of current order
     * @return observable
     */
    Observable submitOrderToBranch(String paymentID,
                                   Platform platform,
                                   String product,
                                   String quantity,
                                   String notes,
                                   String productDetailDeeplink,
                                   Branch branch,
                                   String branchCode,
                                   String currentLanguage, String cartID, String sessionID, String socketTimestamp,
                                   String pushRegistration, String deliveryAddress, String salesDocumentCreation, boolean createCheckoutLink, String currentOrderUUID);

    /**
     * Submits an order with a list of products to a branch.
     *
     * @param branch branch of order
     * @param products list of product ids that will be ordered
     * @param branchCode branch code
     * @param currentLanguage language of current order
     * @return observable
     */
    Observable submitOrderWithBranchList(String paymentID,
                                         Platform platform,
                                         String product,
                                         String quantity,
                                         String notes,
                                         String productDetailDeeplink,
                                         Branch branch,
                                         List<String> products,
                                         String branchCode,
                                         String currentLanguage,
                                         String cartID,
                                         String sessionID,
                                         String socketTimestamp,
                                         String pushRegistration,
                                         String deliveryAddress,
                                         String salesDocumentCreation,
                                         String currentOrderUUID);


    /**
     * Same parameters, in the same order, as submitOrderToBranch up to salesDocumentCreation, but
     * without createCheckoutLink and currentOrderUUID. Despite its name, it still takes a
     * deliveryAddress.
     */
    Observable submitOrderWithoutDelivery(String paymentID,
                                          Platform platform,
                                          String product,
                                          String quantity,
                                          String notes,
                                          String productDetailDeeplink,
                                          Branch branch,
                                          String branchCode,
                                          String currentLanguage,
                                          String cartID,
                                          String sessionID,
                                          String socketTimestamp,
                                          String pushRegistration,
                                          String deliveryAddress,
                                          String salesDocumentCreation);

    /**
     * Submits an order for delivery to an address.
     *
     * @param productIds list of product ids that will be ordered
     * @param deliveryAddress shipping address
     * @param uuid uuid of order
     * @return observable
     */
    Observable submitOrderToAddress(String paymentID,
                                    Platform platform,
                                    String product,
                                    String quantity,
                                    String notes,
                                    String productDetailDeeplink,
                                    String branch,
                                    List<String> productIds,
                                    String branchCode,
                                    String currentLanguage, String cartID, String sessionID, String socketTimestamp,
                                    String pushRegistration, String deliveryAddress, String salesDocumentCreation, String uuid);


    /**
     * Submits an order with a list of products for delivery.
     *
     * @param branch branch of order
     * @param productIds list of product ids that will be ordered
     * @param deliveryAddress shipping address
     * @param currentLanguage language of current order
     * @return observable
     */
    Observable submitOrderWithDeliveryList(String payment,
                                           Platform platform,
                                           String product,
                                           String quantity,
                                           String notes,
                                           String productDetailDeeplink,
                                           Branch branch,
                                           String postCode,
                                           String cartID,
                                           List<String> productIds,
                                           String deliveryAddress,
                                           String branchCode,
                                           String sessionId,
                                           String currentLanguage,
                                           String socketTimestamp,
                                           String pushRegistration);

    /**
     * Requests the status of a submitted order.
     *
     * @param orderUuid uuid of the order
     * @param sessionID session of current order
     * @return observable
     */

    Observable getOrderStatus(String orderUuid, String sessionID);
}
