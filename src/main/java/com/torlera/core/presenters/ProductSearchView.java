package com.torlera.core.presenters;

/**
 * Views for product search that display only a titled error.
 */
public interface ProductSearchView extends BaseView{
    void showError(String title);
}
