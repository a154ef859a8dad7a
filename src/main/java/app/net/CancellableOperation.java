/*
 * Runs a one-shot operation through an atomic state machine. tryStart moves it from not started to
 * running, tryFinish moves it from running to finished, and cancel forces it to cancelled.
 * Subclasses supply onCancel. The listener's t() is called when a start is refused, when a finish
 * succeeds, and when a running operation is cancelled.
 */
package app.net;

import java.util.concurrent.atomic.AtomicInteger;

import nc.N_2;

public abstract class CancellableOperation {
    private final Q3.b_2 listener;
    // 0: not started, 1: running, 2: finished, 3: cancelled
    private final AtomicInteger state = new AtomicInteger(0);
    protected final N_2 context;
    
    public CancellableOperation(Q3.b_2 listener) {
        this.listener = listener;
        this.context = listener.b();
    }
    
    public N_2 getContext() {
        return this.context;
    }
    
    public boolean tryStart() {
        if (state.compareAndSet(0, 1)) {
            return true;
        } else {
            this.listener.t();
            return false;
        }
    }
    
    public void cancel() {
        // Cancellation takes effect from any state, but onCancel and t() run only if the operation
        // was running.
        if (this.state.getAndSet(3) == 1) {
            this.onCancel();
            this.listener.t();
        }
    }
    
    protected boolean tryFinish() {
        if (this.state.compareAndSet(1, 2)) {
            this.listener.t();
            return true;
        } else {
            return false;
        }
    }
    
    protected abstract void onCancel();
    
    public boolean isCancelled() {
        return this.state.get() == 3;
    }
}
