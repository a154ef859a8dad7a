/*
 * View contract adding to BaseView callbacks that mark contracts seen, toggle contract status and
 * enable or disable an action.
 */
package com.torlera.core.presenters;

public interface ActivityView extends BaseView {
    void markContractsSeen();
    void toggleContractStatus();
    void setActionEnabled(boolean isEnabled);
}
