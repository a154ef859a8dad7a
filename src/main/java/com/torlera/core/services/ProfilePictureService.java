package com.torlera.core.services;

import bd.c_2;

/**
 * ProfilePictureServiceImpl sends all three as form data with credentials from SessionState.
 */
public interface ProfilePictureService {
    c_2 getProfilePicture();
    c_2 uploadProfilePicture(String path);
    c_2 remove();
}
