/*
 * Result listener for RequestExecutor's counted, cacheable path. Each outcome first decrements the
 * shared pendingRequests counter. A success that is an IntershopServiceResponse, bare or inside a
 * present Optional, also stores its session id and reports its ERP status to every registered
 * screen listener. It posts a new-session event once no requests remain.
 */
package com.torlera.core.services;

import app.support.RecentInputTracker;
import app.support.ScreenCallbacks;

import io.reactivex.ObservableEmitter;

import java.util.logging.Level;

class RequestResultHandler implements RequestExecutor.ResultListener
{
    final RequestExecutor executor;

    final ObservableEmitter emitter;

    RequestResultHandler(final RequestExecutor executor, final ObservableEmitter emitter)
    {
        this.executor = executor;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(final Object result)
    {
        RequestExecutor.pendingRequests--;
        if (result != null)
        {
            if (executor.isResponseObject(result)) {
                // The stored value is what getSessionId later appends to URLs ending in sid=.
                RecentInputTracker.setInput(executor.toResponse(result).getsID());

                // Pending when the ERP status is non-null and not OK; null or OK leads to onCancel
                // and re-enables the cache. With no listeners, cacheDisabled is left unchanged.
                boolean confirmationPending = executor.toResponse(result).getErpStatusCode() != null &&
                  (!"OK".equals(executor.toResponse(result).getErpStatusCode()));
                for (ScreenCallbacks screen : RequestExecutor.listeners) {
                    if (confirmationPending) {
                        screen.onConfirm();
                        RequestExecutor.cacheDisabled = true;
                    } else {
                        screen.onCancel();
                        RequestExecutor.cacheDisabled = false;
                    }
                }
                if (RequestExecutor.pendingRequests == 0) {
                    executor.notifyNewSession();
                }
            }
            if (!emitter.isDisposed())
            {
                emitter.onNext(result);
                emitter.onComplete();
            }
        }
        else
        {
            if (!emitter.isDisposed())
            {
                // RxJava rejects null onNext values, so a null result becomes an error instead.
                emitter.onError(new NullPointerException("Returned data was null"));
            }
        }
    }

    @Override
    public void onFailure(final Exception e)
    {
        RequestExecutor.pendingRequests--;
        RequestExecutor.logger.log(Level.SEVERE, e.toString(), e);
        if (!emitter.isDisposed())
        {
            emitter.onError(e);
        }
    }
}
