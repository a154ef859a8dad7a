/*
 * Lists the display modes a shop screen can be initialized with.
 */
package com.torlera.core.presenters;

public enum ShopMode {
    DEFAULT, WUERTH24, WUERTH24_CHECKOUT_GUIDE, BUYBOX, BUYBOX_LOGIN_CREDENTIALS
}
