/*
 * A started service that cannot be bound and registers a connectivity receiver for its whole life.
 * On each broadcast it checks the network. Once the network is up, it posts the offline-scan
 * notification and stops itself, which unregisters the receiver in onDestroy.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import app.support.LocalizedStrings;
import app.tracking.NotificationHelper;

import connectivity.NetworkConnectivityChecker;

import dagger.android.DaggerService;

import javax.inject.Inject;

/**
 * Started by ConnectivityServiceStarter after scans were stored offline: waits for the network to
 * come back, then tells the user that the stored scans can be added, and stops.
 */
public class ConnectivityChangeReceiverService extends DaggerService {

    @Inject
    public NotificationHelper notificationHelper;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while still offline are ignored, so the service keeps
            // waiting.
            if (new NetworkConnectivityChecker(context).isEnabled()) {
                notificationHelper.showNotification("offline_scan",
                        LocalizedStrings.translate("multiscan_offline_dialog_message"), 0, null,
                        NotificationHelper.CHANNEL_DEFAULTS);
                stopSelf();
            }
        }
    };

    @Override
    public void onCreate() {
        // super.onCreate runs the dagger-android injection first, so notificationHelper is set
        // before the receiver can fire.
        super.onCreate();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
