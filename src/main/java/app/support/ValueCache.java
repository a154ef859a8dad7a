/*
 * Holds one static mutable HashMap, shared by everything that calls getCache.
 */
package app.support;

import java.util.HashMap;
import java.util.Map;

public abstract class ValueCache {

    private static final Map cache = new HashMap() {};

    public static Map getCache() {
        return cache;
    }
}
