/*
 * Single-method contract that executes a request with a CoroutineCallback continuation and returns
 * Object.
 */
package app.di2;

import app.concurrent.CoroutineCallback;

public interface RequestExecutor {
    Object execute(com.stripe.android.core.networking.i_2 request, CoroutineCallback continuation);
}
