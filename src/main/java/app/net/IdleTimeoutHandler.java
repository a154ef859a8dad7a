/*
 * Arms a timer on the channel's event loop when a future completes, and acts on the channel when
 * the timer fires. operationComplete passes the future to handleResult, which schedules the timer
 * on success; the override a(context, promise) cancels a pending timer. run is the timer body.
 * Subclasses choose the delay, the message and the reason. When the field b is null, neither
 * handleResult nor run does anything.
 */
package app.net;

import d4.e_2;

import g4.l_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import nc.j_2;
import nc.k_2;
import nc.n_2;

import t5.c_2;

import wc.C_2;
import wc.r_2;

/**
 * Starts a timeout when a listened-to future completes successfully. When the timeout fires,
 * the channel is disconnected if it is still active, otherwise it is closed.
 */
public abstract class IdleTimeoutHandler extends e_2 implements Runnable, k_2 {
    
    /**
     * Pending scheduled run of this handler; null when no timer is armed.
     */
    private C_2 timeoutFuture;
    
    @Override
    protected void a(n_2 context, g4.b_2 promise) {
        this.cancelTimeout();
    }
    
    protected void cancelTimeout() {
        r_2 timeout = this.timeoutFuture;
        // Cleared after cancelling, so a second cancelTimeout does nothing.
        if (timeout != null) {
            timeout.cancel(false);
            this.timeoutFuture = null;
        }
    }
    
    public void handleResult(j_2 future) throws Exception {
        n_2 localContext = this.b;
        if (localContext != null) {
            Throwable throwable = future.cause();
            if (throwable == null) {
                this.startTimeout(localContext);
            } else if (!(throwable instanceof IOException)) {
                this.exceptionCaught(localContext, throwable);
            }
            
        }
    }
    
    protected void startTimeout(n_2 context) {
        this.scheduleTimeout(context.channel());
    }
    
    protected void scheduleTimeout(nc.e_2 channel) {
        long timeoutMs = getTimeoutMillis();
        // A delay of zero or less disables the timeout and leaves timeoutFuture unchanged.
        if (timeoutMs > 0L) {
            this.timeoutFuture = channel.eventLoop().schedule(this, timeoutMs, TimeUnit.MILLISECONDS);
        }
        
    }
    
    @Override
    public void operationComplete(r_2 result) throws Exception {
        j_2 future = (j_2) result;
        this.handleResult(future);
    }
    
    @Override
    public void run() {
        n_2 context = this.b;
        if (context != null) {
            nc.e_2 channel = context.channel();
            if (channel.isActive()) {
                l_2.c(channel, this.getTimeoutMessage(), this.getTimeoutReason());
            } else {
                l_2.a(channel, this.getTimeoutReason());
            }
        }
        
    }
    
    protected abstract long getTimeoutMillis();
    
    protected abstract c_2 getTimeoutMessage();
    
    protected abstract String getTimeoutReason();
}
