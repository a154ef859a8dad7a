/*
 * Declares loading the dashboard as an untyped Observable.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

public interface DashboardService {
  Observable loadDashboard();
}
