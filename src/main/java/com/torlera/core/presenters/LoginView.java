package com.torlera.core.presenters;

/**
 * Presenter contract of the scan-and-go manual product form.
 */
public interface LoginView extends BaseView {

    void requestCameraPermission();

    void setTitles();

    void close();

    void updateSaveButton(boolean hasImage, String description);

    void saveManualItem(String barcode, String quantity);
}
