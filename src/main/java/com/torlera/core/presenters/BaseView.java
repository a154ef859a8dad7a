/*
 * Lifecycle contract shared by presenters: start, pause and destroy hooks.
 */
package com.torlera.core.presenters;

public interface BaseView {

    void start();

    void pause();

    void destroy();
}
