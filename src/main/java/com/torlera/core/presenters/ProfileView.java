/*
 * Display contract for a profile screen, covering login, profile data, a badge count, a counted
 * message, loading, error and content states.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.ProfileDisplayItem;

public interface ProfileView extends BaseView {
    void showLogin();

    void showProfile(ProfileDisplayItem displayItem);

    void showBadge(int displayItem);

    void showMessageWithCount(String name, int count);

    void showLoading();

    void hideLoading();

    void showError();

    void showContent();
}
