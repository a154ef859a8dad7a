package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

import x2.n_2;

/**
 * Process-wide singleton: the first caller's context is kept and later contexts are ignored.
 */
public class RequestQueueHolder {

	private x2.o_2 requestQueue = null;

	private static RequestQueueHolder instance = null;
	private static Context appContext;

	private RequestQueueHolder(Context applicationContext) {
		// Static so the lazy getRequestQueue can reach it.
		appContext = applicationContext;
		requestQueue = getRequestQueue();
	}

	public static synchronized RequestQueueHolder getInstance(Context applicationContext) {
		if (null == instance) {
			instance = new RequestQueueHolder(applicationContext);
		}

		return instance;
	}

	public void addToRequestQueue(n_2 req) {
		getRequestQueue().a(req);
	}

	public x2.o_2 getRequestQueue() {
		if (requestQueue == null) {
			// 10 * 1024 * 1024 is a 10 MiB disk cache in the app's cache directory.
			y2.d_2 cache = new y2.d_2(appContext.getApplicationContext().getCacheDir(), 10 * 1024 * 1024);
			requestQueue = new x2.o_2(cache, new y2.b_2(new y2.h_2()));
			// Called only when the queue is first created.
			requestQueue.h();
		}

		return requestQueue;
	}
}
