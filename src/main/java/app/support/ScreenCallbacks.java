/*
 * Declares two no-argument callbacks, onCancel and onConfirm, for implementers to supply.
 */
package app.support;

public interface ScreenCallbacks {
    public abstract void onCancel();

    public abstract void onConfirm();
}
