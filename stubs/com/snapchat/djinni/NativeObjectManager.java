// Stand-in for Djinni's support library (com.snapchat.djinni, not served): tracks which proxies
// hold a native handle. There is no native library here, so nothing is released natively.
package com.snapchat.djinni;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NativeObjectManager {
    private static final Map<Long, WeakReference<Object>> REFS = new ConcurrentHashMap<>();

    /**
     * Only keeps a weak reference to the proxy. Djinni's manager also destroys the native object
     * once the proxy has been collected.
     */
    public static void register(Object proxy, long nativeRef) {
        REFS.put(nativeRef, new WeakReference<>(proxy));
    }
}
