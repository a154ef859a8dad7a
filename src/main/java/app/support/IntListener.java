/*
 * A callback that receives a changed int value.
 */
package app.support;

public interface IntListener {
    void onValueChanged(int value);
}
