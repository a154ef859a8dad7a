/*
 * Declares an asynchronous lookup of the device location as an Observable.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

public interface LocationProvider {
    Observable locate();
}
