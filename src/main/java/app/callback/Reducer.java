/*
 * Takes an int and a BaseHolder and returns an int; implementations decide how.
 */
package app.callback;

public interface Reducer {

    int reduce(int iValue, BaseHolder holder);
}
