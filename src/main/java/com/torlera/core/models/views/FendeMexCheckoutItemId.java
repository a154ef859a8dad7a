/*
 * Ids of the FendeMex checkout rows, headings and settings alike.
 */
package com.torlera.core.models.views;


public enum FendeMexCheckoutItemId {
    CUSTOMER_ADDRESS_HEADING, CUSTOMER_ADDRESS, ORDER_DATA_HEADING, COST_CENTER, ORDER_NUMBER
}
