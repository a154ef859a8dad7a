package com.torlera.core.presenters;

/**
 * Adds nothing beyond BaseView.
 */
public interface HomeView extends BaseView {
}
