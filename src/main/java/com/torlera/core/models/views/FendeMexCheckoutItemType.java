/*
 * Row kinds of the FendeMex checkout: a heading or a setting.
 */
package com.torlera.core.models.views;


public enum FendeMexCheckoutItemType {
    HEADING, SETTING
}
