/*
 * Bridges DownloadService byte results into an RxJava emitter for RequestExecutor.observeRequest.
 * Success pushes the bytes with onNext and failure ends the stream with onError, and both skip a
 * disposed emitter. onComplete is never called here.
 */
package com.torlera.core.services;

import app.tracking.DownloadService;

import io.reactivex.ObservableEmitter;

class ByteArrayCallback implements DownloadService.BytesCallback
{
    final RequestExecutor executor;

    final ObservableEmitter emitter;

    ByteArrayCallback(final RequestExecutor executor, final ObservableEmitter emitter)
    {
        this.executor = executor;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(final byte[] result)
    {
        if (!this.emitter.isDisposed())
        {
            emitter.onNext(result);
        }
    }

    @Override
    public void onError(final Exception e)
    {
        if (!emitter.isDisposed())
        {
            emitter.onError(e);
        }
    }
}
