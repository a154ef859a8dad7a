/*
 * Presenter contract: start, input checking through isValid, and destroy.
 */
package com.torlera.core.presenters;

public interface ScreenPresenter {
    void start();
    boolean isValid(String input);
    void destroy();
}
