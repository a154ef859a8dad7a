package com.torlera.core.presenters;

/**
 * Presenter contract of the invoice unlock form.
 */
public interface ItemDetailsView extends BaseView {

    void onViewReady();

    void unlockInvoice(String invoiceNumber);
}
