/*
 * Receives Firebase push messages and token refreshes and forwards them to Countly and Adjust.
 * onCreate has Dagger fill the two injected fields. For each incoming message it first makes sure
 * Countly is initialized, using the default company config's app key and URL. It then decodes the
 * payload and shows a notification whose tap opens the app through the tenant's URL scheme. A new
 * token goes to both Countly and Adjust.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import app.support.AppConfig;

import android.content.Intent;
import android.net.Uri;

import app.tracking.TrackingView;

import com.adjust.sdk.Adjust;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torlera.core.services.ConfigService;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.messaging.CountlyPush;

import resources.R;

public class FirebaseMessagingServiceImpl extends FirebaseMessagingService {

    TrackingView countlyInitializer;
    ConfigService configService;

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so both fields are set before any message callback
        // reads them.
        dagger.android.AndroidInjection.inject(this);

        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        new StringBuilder().append("got new message: ").append(remoteMessage.getData());

        if (!Countly.sharedInstance().isInitialized()) {
            countlyInitializer.trackError(configService.getDefaultCompanyConfig().getCountlyAppKey(), configService.getDefaultCompanyConfig().getCountlyUrl());
        }

        CountlyPush.Message message = CountlyPush.decodeMessage(remoteMessage.getData());
        Intent openAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getTenant() + "://"));
        CountlyPush.displayNotification(getApplicationContext(), message, R.drawable.ic_nemo_24px, openAppIntent);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        new StringBuilder().append("got new token: ").append(token);
        // The same token is passed to both push services on every refresh.
        CountlyPush.onTokenRefresh(token);
        Adjust.setPushToken(token, getApplicationContext());
    }
}
