/*
 * Writes a value to a File using Options and returns a boolean result.
 */
package app.options;

import java.io.File;

public interface Encoder {
    boolean encode(Object arg1, File arg2, Options arg3);
}
