package com.torlera.core.presenters;

/**
 * Receipt detail screen actions: load a receipt, download it, show its delivery info, close.
 */
public interface ViewWithFilters {

    void initialize(String receiptId, String docType, String ownerCustomerId);

    void downloadReceipt(String pdfPath, String filename);

    void closeView();

    void resume(String screenName);

    void showDeliveryInfo();

    void pause();

    void destroy();

}
