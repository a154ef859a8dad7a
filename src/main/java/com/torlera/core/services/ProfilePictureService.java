/*
 * Declares fetching, uploading and removing the profile picture, each as an Observable.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

public interface ProfilePictureService {
    Observable getProfilePicture();
    Observable uploadProfilePicture(String path);
    Observable remove();
}
