/*
 * Single-method contract notified with a request object.
 */
package app.di2;

public interface RequestListener {
    void onRequest(com.stripe.android.core.networking.a_2 request);
}
