package com.torlera.core.presenters;

/**
 * Adds nothing beyond PresenterLifecycle.
 */
public interface HomeView extends PresenterLifecycle {
}
