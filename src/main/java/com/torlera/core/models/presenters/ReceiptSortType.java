/*
 * Receipt sort keys. Implementing SortType lets them be passed wherever a SortType is expected.
 */
package com.torlera.core.models.presenters;

public enum ReceiptSortType implements SortType {

    DUE_DATE,
    RECEIPT_DATE,
    VALUE
}
