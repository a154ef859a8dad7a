/*
 * Reports a fixed authorization state: never granted and always notDetermined, with nothing on the
 * device consulted.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import app.tracking.AuthorizationStatusProvider;

public class DefaultPermissionChecker implements AuthorizationStatusProvider {

    @Override
    public boolean isGranted() {
        return false;
    }

    @Override
    public AuthorizationStatus getStatus() {
        return AuthorizationStatus.notDetermined;
    }
}
