/*
 * Handles a broadcast by letting Dagger inject a GeofenceMonitor, then calling unregisterAll on it
 * without reading the intent.
 */
package com.welsaza.android.wuerth.wuerthapp.helper

import android.content.Context
import android.content.Intent
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject
import app.tracking.GeofenceMonitor

class BootBroadcastReceiver : DaggerBroadcastReceiver() {
    companion object
    @Inject lateinit var geofencingService: GeofenceMonitor

    override fun onReceive(context: Context?, intent: Intent?) {
        // This has to run first, because it does the injection that fills geofencingService.
        super.onReceive(context, intent)

        geofencingService.unregisterAll()
    }
}
