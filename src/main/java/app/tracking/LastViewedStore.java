/*
 * Keeps LastViewedModel entries, with saving, an id check, an emptiness check and two separate
 * listing calls.
 */
package app.tracking;

import com.torlera.core.models.database.LastViewedModel;

public interface LastViewedStore {
   boolean contains(String id);

   LastViewedModel[] getLastViewed();

   LastViewedModel[] getRecentlyViewed();

   boolean isEmpty();

   boolean save(LastViewedModel model);
}
