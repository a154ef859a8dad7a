/*
 * Callback pair for a refresh that either runs or is cancelled.
 */
package app.support;

public interface RefreshListener {
    void onRefresh();

    void onCancel();
}
