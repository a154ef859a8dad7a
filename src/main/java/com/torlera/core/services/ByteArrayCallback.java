package com.torlera.core.services;

import app.tracking.DownloadService;

import bd.d_2;

/**
 * Passes the bytes on without calling onComplete. It touches neither pendingRequests nor the
 * stored sID.
 */
class ByteArrayCallback implements DownloadService.BytesCallback
{
    final RequestExecutor executor;

    final d_2 emitter;

    ByteArrayCallback(final RequestExecutor executor, final d_2 emitter)
    {
        this.executor = executor;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(final byte[] result)
    {
        if (!this.emitter.a())
        {
            emitter.b(result);
        }
    }

    @Override
    public void onError(final Exception e)
    {
        if (!emitter.a())
        {
            emitter.onError(e);
        }
    }
}
