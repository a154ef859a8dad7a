/*
 * A single no-argument callback, onUpdate, for update notifications.
 */
package app.support;

public interface UpdateListener {
    void onUpdate();
}
