package com.torlera.core.presenters;

/**
 * View contract for toggling visibility or setting it explicitly.
 */
public interface ToggleableView extends BaseView {
    void toggle();
    void setVisible(boolean visible);
}
