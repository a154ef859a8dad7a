/*
 * Declares loading the cost units as an Observable.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

public interface CostUnitService {

	Observable getCostUnits();

}
