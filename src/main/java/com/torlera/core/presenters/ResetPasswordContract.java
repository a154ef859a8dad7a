/*
 * Reset-password actions on top of BaseView: initialize, and submit customer, partner and user
 * names.
 */
package com.torlera.core.presenters;

public interface ResetPasswordContract extends BaseView {
    void submitResetRequest(String customerId, String partnerId, String userName);

    void initialize();
}
