package com.welsaza.android.wuerth.wuerthapp.server;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Waits for the app's answer from the stand-in server (stubs/server/run.sh start): Volley and the
 * IO scheduler work on their own threads and hand results to the main looper, which runs here.
 */
public final class Await {
    private Await() {
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
