/*
 * Declares two calls: track a raw property map, and flush.
 */
package com.torlera.core.services;

import java.util.Map;

public interface AnalyticsService {

    void track(final Map properties);

    void flush();
}
