/*
 * Declares one call that returns an untyped Observable.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

public interface WeatherService {

    Observable fetchResult();
}
