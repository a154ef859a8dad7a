/*
 * Encode strategy returned by EncoderProvider: source data, transformed result, or nothing.
 */
package app.options;

public enum CacheStrategy {
    SOURCE,
    TRANSFORMED,
    NONE;

}
