/*
 * Declares the profile screen's calls on its presenter: removing, uploading and choosing a picture
 * source by index, clicks on a ProfileDisplayItem, and attach, refresh and retry events.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.ProfileDisplayItem;

/**
 * Events of the profile screen, in addition to the BaseView lifecycle.
 */
public interface ProfilePresenterContract extends BaseView {
    void removeProfilePicture();

    void onItemClicked(ProfileDisplayItem item);

    void onPictureSourceSelected(int index);

    void uploadProfilePicture(String picture, int pictureSourcePosition);

    void onViewAttached();

    void onRefresh();

    void showPictureOptions();

    void onRetry();
}
