package com.torlera.core.services;

import bd.d_2;

import java.util.logging.Level;

/**
 * Listener for observeCheckedRequest. It does no pendingRequests counting and no sID or ERP status
 * handling, and a null result is passed on as is.
 */
class SimpleResultHandler implements RequestExecutor.ResultListener
{
    final RequestExecutor executor;

    final d_2 emitter;

    SimpleResultHandler(final RequestExecutor executor, final d_2 emitter)
    {
        this.executor = executor;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(final Exception e)
    {
        RequestExecutor.logger.log(Level.SEVERE, e.toString(), e);
        if (!emitter.a())
        {
            emitter.onError(e);
        }
    }

    @Override
    public void onSuccess(Object result)
    {
        if (!emitter.a())
        {
            emitter.b(result);
            emitter.onComplete();
        }
    }
}
