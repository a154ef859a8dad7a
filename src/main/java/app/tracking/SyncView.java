/*
 * Extends TrackingApi with a three-part sync result and a refreshing flag.
 */
package app.tracking;

import com.torlera.core.services.TrackingApi;

public interface SyncView extends TrackingApi {
   void onSyncResult(String title, String message, String detail);

   void setRefreshing(boolean refreshing);
}
