/*
 * Declares a view whose loading state can be switched on and off.
 */
package com.torlera.core.presenters;

public interface VisibilityView extends BaseView {

    void setLoading(boolean loading);

}
