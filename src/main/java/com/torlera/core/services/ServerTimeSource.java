/*
 * Declares a fetched server time as an Observable and a local current time.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

public interface ServerTimeSource {
    Observable fetchServerTime();
    
    org.joda.time.DateTime currentTime();
}
