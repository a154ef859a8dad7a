/*
 * Request bean that carries every order option at once: unloading point, token, contact, cost and
 * payment details, optional shipping addresses and delivery choices. The primitive flags default
 * to false and os defaults to 0, so callers set only what applies.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class CreateShopOrderRequest extends IntershopServiceRequest {
    private UnloadingPoint unloadingPoint;

    private String orderToken;
    private int os;
    private String email;
    private String orderText;
    private String costCenter;
    private String costUnitType;
    private String customerOrderNumber;
    private List optShippingAddress;
    private boolean sameDayDelivery;
    private boolean buyBox;
    private String branch;
    private String phone;
    private String paymentType;
    private String paymentTypeAdditionSelectionValue;
    private String responseUrl;
    private String routeId;
    private String deliveryOption;
    private String deliveryDate;
    private boolean ignoreCacCoupon;

    /**
     * The nested type is its own Lombok bean, so request equality compares it by its two fields.
     */
    @Data
    public static class UnloadingPoint {
        private String name;
        private String receivingPoint;

    }
}
