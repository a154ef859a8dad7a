/*
 * Empty abstract type, passed as the holder argument to Reducer.reduce.
 */
package app.callback;

public abstract class BaseHolder {
}
