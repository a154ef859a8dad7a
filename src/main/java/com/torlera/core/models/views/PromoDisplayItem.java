package com.torlera.core.models.views;

/**
 * One row of the plant promotion list.
 */
public class PromoDisplayItem<T> {
}
