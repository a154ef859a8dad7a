/*
 * Two receipt selections, OPEN and ALL, as plain enum constants.
 */
package com.torlera.core.models.presenters;

public enum ReceiptType {

    OPEN,
    ALL,
}
