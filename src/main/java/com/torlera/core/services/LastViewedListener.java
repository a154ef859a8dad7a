/*
 * Callback that receives a LastViewedModel to save; the implementer decides where it goes.
 */
package com.torlera.core.services;

import com.torlera.core.models.database.LastViewedModel;

public interface LastViewedListener {
    void saveLastViewed(LastViewedModel lastViewedModel);
}
