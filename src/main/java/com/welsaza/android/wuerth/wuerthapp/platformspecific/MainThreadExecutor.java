/*
 * Queues tasks on the app's main thread: post builds a Handler on the context's main looper and
 * returns without waiting for the task.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;
import android.os.Handler;

import app.tracking.UiRunner;

public class MainThreadExecutor implements UiRunner {
    Context context;

    public MainThreadExecutor(Context context) {
        this.context = context;
    }

    @Override
    public void post(Runnable task) {
        new Handler(context.getMainLooper()).post(task);
    }
}
