/*
 * Result listener for observeCheckedRequest. A success emits the value and completes, a failure is
 * logged at SEVERE and sent as onError, and a disposed emitter receives nothing.
 */
package com.torlera.core.services;

import io.reactivex.ObservableEmitter;

import java.util.logging.Level;

class SimpleResultHandler implements RequestExecutor.ResultListener
{
    final RequestExecutor executor;

    final ObservableEmitter emitter;

    SimpleResultHandler(final RequestExecutor executor, final ObservableEmitter emitter)
    {
        this.executor = executor;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(final Exception e)
    {
        RequestExecutor.logger.log(Level.SEVERE, e.toString(), e);
        if (!emitter.isDisposed())
        {
            emitter.onError(e);
        }
    }

    @Override
    public void onSuccess(Object result)
    {
        if (!emitter.isDisposed())
        {
            // Unlike RequestResultHandler, this does no pending-request counting or session
            // bookkeeping.
            emitter.onNext(result);
            emitter.onComplete();
        }
    }
}
