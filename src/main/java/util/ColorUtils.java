/*
 * Keeps a colour's low 24 bits and puts alpha in the top byte.
 */
package util;

public abstract class ColorUtils {
    public static int withAlpha(int color, int alpha) {
        return color & 0x00FFFFFF | (alpha << 24);
    }
}
