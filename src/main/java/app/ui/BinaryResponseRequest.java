package app.ui;

import app.network.NetworkRequest;
import app.network.NetworkResponse;
import app.network.NetworkResult;

import java.util.Map;

/**
 * Request whose result is the raw response body, handed to the listener as a byte array. Caching
 * is turned off in the constructor.
 */
public abstract class BinaryResponseRequest extends NetworkRequest {
    public Map headers;
    private final NetworkResult.ResponseListener listener;

    public BinaryResponseRequest(int i, String str, NetworkResult.ResponseListener responseListener,
            NetworkResult.ErrorListener errorListener) {
        super(i, str, errorListener);
        setShouldCache(false);
        this.listener = responseListener;
    }

    protected void deliverBytes(byte[] bArr) {
        this.listener.onResponse(bArr);
    }

    @Override
    protected NetworkResult parseNetworkResponse(NetworkResponse networkResponse) {
        // Keeps the response headers in a public field for callers to read.
        this.headers = networkResponse.headers;
        return NetworkResult.success(networkResponse.data, null);
    }

    @Override
    protected void deliverResponse(Object obj) {
        // The cast holds because parseNetworkResponse always succeeds with the body bytes.
        deliverBytes((byte[]) obj);
    }
}
