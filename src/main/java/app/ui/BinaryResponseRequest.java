/*
 * Sends a Volley request and hands the raw response body to a listener as bytes. Caching is turned
 * off, and the response headers are kept in a public field once the response has been parsed.
 */
package app.ui;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

public abstract class BinaryResponseRequest extends Request<byte[]> {
    public Map headers;
    private final Response.Listener<byte[]> listener;

    public BinaryResponseRequest(int method, String url, Response.Listener<byte[]> responseListener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        setShouldCache(false);
        this.listener = responseListener;
    }

    protected void deliverBytes(byte[] response) {
        this.listener.onResponse(response);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse networkResponse) {
        // Volley calls this parse step before delivery, so the listener can read the headers when
        // it is called. The null cache entry matches the disabled caching.
        this.headers = networkResponse.headers;
        return Response.success(networkResponse.data, null);
    }

    @Override
    protected void deliverResponse(byte[] response) {
        deliverBytes(response);
    }
}
