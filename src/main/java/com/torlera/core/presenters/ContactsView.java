/*
 * Presenter contract of the contacts screen: loading contacts and handling a tapped entry.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.DisplayItem;

public interface ContactsView extends BaseView {

    void showLoading();

    void onContactSelected(DisplayItem item);
}
