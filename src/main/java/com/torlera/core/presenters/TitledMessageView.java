/*
 * View contract extending BaseView with display of a title and detail text.
 */
package com.torlera.core.presenters;

public interface TitledMessageView extends BaseView {
    void showTitle(String title);
    void showDetail(String content);
}
