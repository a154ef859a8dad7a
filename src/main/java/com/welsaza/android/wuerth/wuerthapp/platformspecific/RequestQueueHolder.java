/*
 * Holds one process-wide Volley RequestQueue backed by a disk cache in the app cache directory and
 * a HurlStack network. getInstance creates the holder lazily under a lock. The Context from the
 * first call is kept, and later calls ignore theirs. The queue is started as soon as it is built,
 * and addToRequestQueue hands requests to it.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

public class RequestQueueHolder {

	private RequestQueue requestQueue = null;

	private static RequestQueueHolder instance = null;
	private static Context appContext;

	private RequestQueueHolder(Context applicationContext) {
		appContext = applicationContext;
		requestQueue = getRequestQueue();
	}

	public static synchronized RequestQueueHolder getInstance(Context applicationContext) {
		if (null == instance) {
			instance = new RequestQueueHolder(applicationContext);
		}

		return instance;
	}

	public void addToRequestQueue(Request req) {
		getRequestQueue().add(req);
	}

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			// The cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes.
			DiskBasedCache cache = new DiskBasedCache(appContext.getApplicationContext().getCacheDir(), 10 * 1024 * 1024);
			requestQueue = new RequestQueue(cache, new BasicNetwork(new HurlStack()));
			requestQueue.start();
		}

		return requestQueue;
	}
}
