package com.welsaza.android.wuerth.wuerthapp.helper

import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.torlera.core.models.database.Branch
import dagger.android.DaggerBroadcastReceiver
import java.text.MessageFormat
import javax.inject.Inject
import app.tracking.BranchStore
import app.tracking.GeofenceMonitor
import app.tracking.GeofenceStore
import app.tracking.NotificationHelper
import app.support.AppConfig
import app.support.LocalizedStrings

class GeofenceBroadcastReceiver : DaggerBroadcastReceiver() {
    @Inject lateinit var branchDBService: BranchStore
    @Inject lateinit var geofenceDBService: GeofenceStore
    @Inject lateinit var geofencingService: GeofenceMonitor
    @Inject lateinit var notificationService: NotificationHelper

    /**
     * Only geofence ids of the form BRANCHEVENT_<id> count toward branch notifications.
     */
    private fun countBranchEvents(geofences: List<Geofence>) {
        // We have to trigger multiple notifications, one notification
        // for each branch. The trouble is that multiple geofences may
        // be pointing to the same branch. We need to find out how many
        // geofences exist for each branch and send a notification for
        // only the branch, with a number telling how many events it
        // supposedly triggered for that branch.
        val branchEventCount = mutableMapOf<Branch /* branch */, Int /* count */>()
        // Every triggering geofence is marked triggered before the prefix check, so non-branch
        // geofences are also left out of later re-registration.
        for (geofence in geofences) {
            // Mark geofence as triggered.
            geofenceDBService.deleteGeofence(geofence.requestId)
            // Get branch for this geofence.
            val requestIdParts = geofence.requestId.split("_")
            // Example: "BRANCHEVENT_42" splits into ["BRANCHEVENT", "42"], and "42" is the id
            // looked up.
            if (requestIdParts[0] != "BRANCHEVENT") {
                // This broadcast was not about branch events.
                continue
            }

            // The branch for every BRANCHEVENT id must be stored, or this throws and the rest of
            // the broadcast is not handled.
            val branch = branchDBService.getBranch(requestIdParts[1])!!
            val branchEvents = branchEventCount.getOrDefault(branch, 0)
            // Three geofences for one branch give that branch a count of 3 and one notification.
            branchEventCount[branch] = branchEvents + 1
        }

        sendBranchNotifications(branchEventCount)
    }

    private fun sendBranchNotifications(branchEventCount: MutableMap<Branch /* branch */, Int /* count */>) {
        for (entry in branchEventCount) {
            val branch = entry.key
            val title = LocalizedStrings.translateOrKey("branch_event_geofence_notification_title")
            // Counts above 1 use the template that also takes the count as argument {1}. The
            // branch is always {0}.
            val messageTemplate = if (entry.value > 1) LocalizedStrings.translateOrKey("branch_event_geofence_notification_message_multiple") else LocalizedStrings.translateOrKey("branch_event_geofence_notification_message_single")
            val message = if (entry.value > 1) MessageFormat.format(messageTemplate, branch.branch, entry.value) else MessageFormat.format(messageTemplate, branch.branch)
            val targetDataUrl = AppConfig.getTenant() + "://link/?screen=BranchDetail&branchId=" + branch.plant + "&source=geofence"
            val channel = mapOf(
                Pair("channelId", "branch_events_channel"),
                Pair("channelName", "notification_channel_branch_events_name"),
                Pair("channelDescription", "notification_channel_branch_events_description"),
                Pair("channelPriority", "1"))
            // This is called once per branch, with one map entry each.
            notificationService.createChannel(title, message, targetDataUrl, channel)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Injection happens in super.onReceive, so the lateinit fields are usable only after this
        // call.
        super.onReceive(context, intent)

        // A null intent, or one that holds no geofencing event, is ignored.
        val geofencingEvent = GeofencingEvent.fromIntent(intent ?: return) ?: return
        if (geofencingEvent.hasError()) {
            // TODO: Handle error somehow...
            return
        }

        // Get the transition type.
        val geofenceTransition = geofencingEvent.geofenceTransition

        // Geofences are only built with DWELL transitions, so other transition types are ignored.
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_DWELL) {
            val triggeringGeofences = geofencingEvent.triggeringGeofences!!

            // We have to trigger one notification per branch, no matter how many
            // branch events are assigned to that branch.
            countBranchEvents(triggeringGeofences)

            // Remove the triggered geofences from the geofencing client.
            geofencingService.register(triggeringGeofences.map { it.requestId })
        }
    }
}
