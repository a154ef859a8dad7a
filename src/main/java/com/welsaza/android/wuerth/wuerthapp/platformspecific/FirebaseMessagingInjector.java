/*
 * Field setters for FirebaseMessagingServiceImpl. One stores the TrackingView it calls to start
 * Countly when a message arrives. The other stores the ConfigService that supplies the Countly app
 * key and URL.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import com.torlera.core.services.ConfigService;

import app.tracking.TrackingView;

public abstract class FirebaseMessagingInjector {

    public static void injectCountlyInitializer(FirebaseMessagingServiceImpl firebaseMessagingService, TrackingView countlyInitializer) {
        firebaseMessagingService.countlyInitializer = countlyInitializer;
    }

    public static void injectConfigService(FirebaseMessagingServiceImpl firebaseMessagingService, ConfigService configService) {
        firebaseMessagingService.configService = configService;
    }
}
