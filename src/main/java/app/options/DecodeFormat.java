/*
 * Preferred bitmap pixel formats for decoding, with ARGB_8888 as the default.
 */
package app.options;

public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    public static final DecodeFormat DEFAULT = DecodeFormat.PREFER_ARGB_8888;
}
