/*
 * View contract extending BaseView with display of a message, an error and an empty state.
 */
package com.torlera.core.presenters;

public interface MessageView extends BaseView {
    void showMessage(String content);
    void showError(String message);
    void showEmptyState();
}
