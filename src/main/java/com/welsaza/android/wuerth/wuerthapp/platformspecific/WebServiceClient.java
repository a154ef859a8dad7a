/*
 * Sends HTTP requests through a shared Volley request queue and inspects or changes that queue's
 * cache. Each request method passes queueEntryId as the URL and takes its headers from
 * buildHeaders. Each sets a 30-second timeout with one retry and adds the request to the queue
 * from RequestQueueHolder; results reach the caller only through the callback. uploadFile can
 * cache responses with its own expiry, and isDownloaded, fetchUrl and pauseDownload then check,
 * read and remove those entries by key. The context field must be set before any method runs.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import app.common2.MultipartRequest;
import app.tracking.DownloadService;
import app.ui.BinaryResponseRequest;

import com.torlera.core.models.services.FormDataRequest;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

public class WebServiceClient implements DownloadService {

    private static final Logger logger = Logger.getLogger(WebServiceClient.class.getName());

    /**
     * Set by WebServiceClientMembersInjector after construction; every method reads it to reach
     * the request queue or the clipboard service.
     */
    Context context;

    /**
     * POSTs requestJson as UTF-8 JSON and hands the raw response bytes to onSuccess; failures are
     * logged with their cause and passed to onError. Caching is turned off, so this request never
     * writes an entry that isDownloaded or fetchUrl could find.
     */
    @Override
    public void startDownload(String queueEntryId, String requestJson, BytesCallback responseCallback, Map<String, String> headers) {
        logger.log(Level.INFO, "callWebservice - start");
        logger.log(Level.INFO, queueEntryId);
        logger.log(Level.INFO, "REQUEST");
        logger.log(Level.INFO, requestJson != null ? requestJson : "null");

        Request stringRequest = new BinaryResponseRequest(
                Request.Method.POST,
                queueEntryId,
                responseCallback::onSuccess,
                error -> logAndFail(responseCallback, error)) {

            @Override
            public byte[] getBody() {
                return requestJson != null ? requestJson.getBytes(StandardCharsets.UTF_8) : null;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                return buildHeaders(headers);
            }
        };

        // 30000 ms initial timeout, at most 1 retry and a backoff multiplier of 1, so Volley
        // raises the retry's timeout to 30000 + 30000 × 1 = 60000 ms. The same policy is used by
        // the other two request methods.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
        stringRequest.setShouldCache(false);

        RequestQueueHolder.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * GET requests carry no body; every other method sends requestJson as a JSON body. Whether the
     * response is cached depends on isReminder, and each successful response gets an expiry
     * ttlSeconds from now.
     */
    @Override
    public void uploadFile(String queueEntryId, String method, String requestJson, StringCallback responseCallback, boolean isReminder, String reminderTag, int ttlSeconds, Map<String, String> headers) {
        logger.log(Level.INFO, "callWebservice - start");
        logger.log(Level.INFO, queueEntryId);
        logger.log(Level.INFO, "REQUEST");
        logger.log(Level.INFO, String.format("%s", requestJson != null ? requestJson : "null"));

        Request stringRequest;

        // The comparison is case-sensitive, so "get" goes to the POST branch.
        if ("GET".equals(method)) {

            stringRequest = new StringRequest(Request.Method.GET,
                    queueEntryId,
                    responseCallback::onSuccess,
                    error -> deliverError(responseCallback, error)) {
                @Override
                public Map<String, String> getHeaders() {
                    return buildHeaders(headers);
                }

                // Runs on a Volley worker thread before delivery. A failed parse is passed on
                // unchanged; on success the body is decoded as UTF-8 and returned with the cache
                // entry whose ttl updateCacheEntry has set.
                @Override
                protected Response parseNetworkResponse(NetworkResponse networkResponse) {
                    logResponse(networkResponse);

                    Response networkResult = super.parseNetworkResponse(networkResponse);

                    if (!networkResult.isSuccess()) {
                        return networkResult;
                    }

                    Cache.Entry cacheEntry = updateCacheEntry(networkResponse, networkResult, ttlSeconds);

                    return Response.success(new String(networkResponse.data, StandardCharsets.UTF_8), cacheEntry);
                }
            };

        } else {
            // Any method other than "GET" and "DELETE", including "PUT" or null, is sent as POST.
            int httpMethod = "DELETE".equals(method) ? Request.Method.DELETE : Request.Method.POST;

            stringRequest = new StringRequest(httpMethod,
                    queueEntryId,
                    responseCallback::onSuccess,
                    error -> deliverCauseError(responseCallback, error)) {
                @Override
                public byte[] getBody() {
                    return requestJson != null ? requestJson.getBytes(StandardCharsets.UTF_8) : null;
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public Map<String, String> getHeaders() {
                    return buildHeaders(headers);
                }

                // POST and DELETE responses are cached under reminderTag instead of the URL, so
                // isDownloaded, fetchUrl and pauseDownload must be given that tag to find them.
                @Override
                public String getCacheKey() {
                    return reminderTag;
                }

                @Override
                protected Response parseNetworkResponse(NetworkResponse networkResponse) {
                    logResponse(networkResponse);

                    Response networkResult = super.parseNetworkResponse(networkResponse);

                    if (!networkResult.isSuccess()) {
                        return networkResult;
                    }

                    Cache.Entry cacheEntry = updateCacheEntry(networkResponse, networkResult, ttlSeconds);

                    return Response.success(new String(networkResponse.data, StandardCharsets.UTF_8), cacheEntry);
                }
            };
        }

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
        // isReminder alone decides whether Volley writes the response to its cache; with false,
        // updateCacheEntry still runs but nothing is stored.
        stringRequest.setShouldCache(isReminder);

        RequestQueueHolder.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * True only while an entry exists under this key and its ttl, set by updateCacheEntry to the
     * request time plus the request's ttlSeconds, has not passed.
     */
    @Override
    public boolean isDownloaded(String queueEntryId, int ttlSeconds) {
        Cache cache = RequestQueueHolder.getInstance(context).getRequestQueue().getCache();
        Cache.Entry cacheEntry = cache.get(queueEntryId);
        return cacheEntry != null && !cacheEntry.isExpired();
    }

    /**
     * Reads a cached body synchronously and calls onSuccess on the calling thread. It does not
     * check expiry, so an expired entry is still delivered. A missing entry leaves cacheEntry null
     * and the data access throws, so check isDownloaded first.
     */
    @Override
    public void fetchUrl(String queueEntryId, StringCallback responseCallback) {
        Cache cache = RequestQueueHolder.getInstance(context).getRequestQueue().getCache();
        Cache.Entry cacheEntry = cache.get(queueEntryId);
        String data = new String(cacheEntry.data);
        responseCallback.onSuccess(data);
    }

    /**
     * Sends a multipart POST in which the headers map supplies the form fields and each file is
     * Base64-decoded into a file part. The response comes back Base64-encoded or as UTF-8 text
     * depending on returnAsBase64, and errors go straight to onError without logging.
     */
    @Override
    public void downloadFile(final String queueEntryId, final Map<String, String> headers, final List<FormDataRequest.File> files, boolean returnAsBase64, StringCallback responseCallback) {
        // the looked-up type is not used
        MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg");

        Request stringRequest = new MultipartRequest(Request.Method.POST,
                queueEntryId,
                response -> deliverResponse(returnAsBase64, responseCallback, response),
                responseCallback::onError) {

            @Override
            protected Map<String, String> getParams() {
                return headers;
            }

            @Override
            protected Map<String, FilePart> getFileParts() {
                if (files == null) {
                    return Collections.emptyMap();
                }

                Map<String, FilePart> formData = new HashMap<>();

                for (FormDataRequest.File file : files) {
                    // Each file arrives as a Base64 string and is decoded to raw bytes. Two files
                    // with the same form-data name leave only the last one in the map.
                    byte[] decodedBytes = Base64.decode(file.getBase64String(), Base64.DEFAULT);
                    formData.put(file.getFormDataName(), new FilePart(file.getFileName(), decodedBytes, file.getContentType()));
                }

                return formData;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
        stringRequest.setShouldCache(false);

        RequestQueueHolder.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Places queueEntryId on the system clipboard as plain text, using it as both the clip label
     * and its content; no queued request is touched.
     */
    @Override
    public void cancelDownload(String queueEntryId) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(queueEntryId, queueEntryId);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * After this, isDownloaded on the same key returns false until a new response is cached.
     */
    @Override
    public void pauseDownload(String queueEntryId) {
        // remove the cached response
        Cache cache = RequestQueueHolder.getInstance(context).getRequestQueue().getCache();
        cache.remove(queueEntryId);
    }

    /**
     * Starts from a fixed User-Agent and then copies the caller's headers over it, so a
     * caller-supplied "User-Agent" replaces the default. A null map leaves only the User-Agent,
     * and each call builds a new map.
     */
    private Map<String, String> buildHeaders(Map<String, String> headers) {
        Map<String, String> result = new HashMap<>();

        result.put("User-Agent", "Example App Version " + null);

        if (headers != null) {
            result.putAll(headers);
        }

        return result;
    }

    private void logResponse(NetworkResponse networkResponse) {
        logger.log(Level.INFO, "RESPONSE");
        logger.log(Level.INFO, new String(networkResponse.data));
        logger.log(Level.INFO, "RESPONSECODE: " + networkResponse.statusCode);

        logger.log(Level.INFO, "HEADERS");
        Map<String, String> headers = new HashMap<>(networkResponse.headers);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            logger.log(Level.INFO, entry.getKey() + " = " + entry.getValue());
        }
    }

    /**
     * Reuses the cache entry Volley derived from the response. If Volley produced none, it builds
     * one holding the raw body and headers, then always replaces ttl with an absolute time in
     * milliseconds.
     */
    private Cache.Entry updateCacheEntry(NetworkResponse networkResponse, Response networkResult, int ttlSeconds) {
        // Store response in cache for caching or ttl handling
        long now = System.currentTimeMillis();

        Cache.Entry entry = networkResult.cacheEntry;
        if (entry == null) {
            entry = new Cache.Entry();
            entry.data = networkResponse.data;
            entry.responseHeaders = networkResponse.headers;
        }

        // The 1000L widens to long before multiplying, so large ttlSeconds values do not overflow
        // int; for example, ttlSeconds 60 at now = 1000000 gives ttl = 1060000.
        entry.ttl = now + ttlSeconds * 1000L;

        return entry;
    }

    private static void logAndFail(BytesCallback responseCallback, VolleyError error) {
        logger.log(Level.SEVERE, error.getMessage(), error.getCause());
        responseCallback.onError(error);
    }

    private static void deliverResponse(boolean returnAsBase64, StringCallback responseCallback, NetworkResponse response) {
        if (returnAsBase64) {
            responseCallback.onSuccess(Base64.encodeToString(response.data, 0));
        } else {
            responseCallback.onSuccess(new String(response.data, StandardCharsets.UTF_8));
        }
    }

    /**
     * Used for GET failures. It accepts a null error in the log line and logs the error itself
     * rather than its cause.
     */
    private static void deliverError(StringCallback responseCallback, VolleyError error) {
        logger.log(Level.SEVERE, error != null ? error.getMessage() : "", error);
        responseCallback.onError(error);
    }

    /**
     * Used for POST and DELETE failures; it logs only the cause, which may be null.
     */
    private static void deliverCauseError(StringCallback responseCallback, VolleyError error) {
        logger.log(Level.SEVERE, error.getMessage() != null ? error.getMessage() : "", error.getCause());
        responseCallback.onError(error);
    }
}
