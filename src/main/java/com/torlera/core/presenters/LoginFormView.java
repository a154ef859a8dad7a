/*
 * Extends BaseView with one call that turns remembering the login on or off.
 */
package com.torlera.core.presenters;

public interface LoginFormView extends BaseView {
    void setRememberLogin(boolean enable);
}
