/*
 * Lists four entry points; declaration order gives the constants the ordinals 0 to 3.
 */
package startup;

/**
 * How a screen is entered for a product or an order: from product detail, buy box, click and
 * collect or a branch office.
 */
public enum StartupType {
    PRODUCT_DETAIL, BUYBOX, CLICK_COLLECT, BRANCH_OFFICE
}
