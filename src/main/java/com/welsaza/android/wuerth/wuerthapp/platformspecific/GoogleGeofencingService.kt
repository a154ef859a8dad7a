package com.welsaza.android.wuerth.wuerthapp.platformspecific

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.welsaza.android.wuerth.wuerthapp.helper.GeofenceBroadcastReceiver
import app.tracking.GeofenceMonitor
import app.tracking.GeofenceStore
import com.torlera.core.models.database.Geofence as DbGeofence

class GoogleGeofencingService(private val context: Context, private val geofenceDBService: GeofenceStore) : GeofenceMonitor {
    companion object

    // Create a PendingIntent for the Geofence transitions.
    private val pendingIntent: PendingIntent by lazy {
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    private val geofencingClient: GeofencingClient by lazy { LocationServices.getGeofencingClient(context) }

    /**
     * This removes the given ids from the client and does not register anything. Success and
     * failure are both ignored.
     */
    override fun register(requestIds: List<String>) {
        val removeRequest = geofencingClient.removeGeofences(requestIds)
        removeRequest.addOnSuccessListener(EmptyRemoveCallback::onResult)
        removeRequest.addOnFailureListener(::ignoreRemoveFailure)
    }

    /**
     * With no fine location permission, this returns without touching stored rows.
     */
    override fun unregisterAll() {
        if (ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Fine location permission not granted.
            return
        }

        val geofences = geofenceDBService.getGeofences()
        if (geofences.isEmpty()) {
            return
        }

        val builtGeofences = arrayListOf<Geofence>()
        for (geofence in geofences) {
            // expirationDate is an absolute time in milliseconds. Expiry at now + 60000 gives
            // 60000 ms left. Expired rows are skipped but stay stored.
            val expirationDuration = geofence.expirationDate - System.currentTimeMillis()
            if (expirationDuration > 0) {
                val lmGeofence = Geofence.Builder()
                    .setRequestId(geofence.id)
                    .setCircularRegion(geofence.latitude, geofence.longitude, geofence.radius)
                    .setExpirationDuration(expirationDuration)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL)
                    .setLoiteringDelay(1000) // 1 second loitering delay between entry notification and confirmed DWELL
                    .build()
                builtGeofences.add(lmGeofence)
            }
        }
        // A request without geofences cannot be built.
        if (builtGeofences.isEmpty()) {
            return
        }

        val geofenceRequestBuilder = GeofencingRequest.Builder()
        // The INITIAL_TRIGGER_DWELL flag indicates that a DWELL transition should immediately occur if the
        // user is already within the specified area and has been there for at least the Loitering delay,
        // which is set when creating the Geofence object.
        geofenceRequestBuilder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL )
        geofenceRequestBuilder.addGeofences(builtGeofences)

        val geofenceRequest: GeofencingRequest = geofenceRequestBuilder.build()
        // Adding a request id that already exists on the client replaces that geofence.
        val addGeofencesTask = geofencingClient.addGeofences(geofenceRequest, pendingIntent)
        addGeofencesTask.addOnSuccessListener(EmptyAddCallback::onResult)
        addGeofencesTask.addOnFailureListener(::ignoreAddFailure)
    }

    /**
     * expiryMillis is stored as the absolute expiry that unregisterAll later compares with the
     * current time.
     */
    override fun addRegion(identifier: String, radius: Float, lat: Double, lon: Double, expiryMillis: Long, loiteringDelaySeconds: Long) {
        if (ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Fine location permission not granted.
            return
        }
        val lmGeofence = Geofence.Builder()
            .setRequestId(identifier)
            .setCircularRegion(lat, lon, radius)
            .setExpirationDuration(loiteringDelaySeconds)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL)
            .setLoiteringDelay(30000) // 30 seconds loitering delay between entry notification and confirmed DWELL
            .build()

        val geofenceRequestBuilder = GeofencingRequest.Builder()
        // The INITIAL_TRIGGER_DWELL flag indicates that a DWELL transition should immediately occur if the
        // user is already within the specified area and has been there for at least the Loitering delay,
        // which is set when creating the Geofence object.
        geofenceRequestBuilder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL )
        geofenceRequestBuilder.addGeofence(lmGeofence)

        val geofenceRequest = geofenceRequestBuilder.build()
        val addGeofencesTask = geofencingClient.addGeofences(geofenceRequest, pendingIntent)
        // If adding the geofence fails, nothing is stored, so unregisterAll never re-adds it.
        addGeofencesTask.addOnSuccessListener {
            // Persist only after successful geofence creation.
            val geofence = DbGeofence().also {
                it.id = identifier
                it.latitude = lat
                it.longitude = lon
                it.radius = radius
                it.expirationDate = expiryMillis
            }
            // The triggered flag is left at its default, so the row counts as active.
            geofenceDBService.saveGeofence(geofence)
        }
        addGeofencesTask.addOnFailureListener(::ignoreSaveFailure)
    }

    /**
     * These callbacks only give the task listeners a target. Results are discarded.
     */
    private object EmptyAddCallback {
        fun onResult(dummy: Void?) {}
    }

    private fun ignoreAddFailure(it: Exception) {}

    private object EmptyRemoveCallback {
        fun onResult(dummy: Void?) {}
    }

    private fun ignoreRemoveFailure(it: Exception) {}
    private fun ignoreSaveFailure(it: Exception) {}
}
