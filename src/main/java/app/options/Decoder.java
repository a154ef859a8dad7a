/*
 * Decoder contract: handles checks whether a source with given Options is supported, and decode
 * turns it into a Glide Resource; both may throw IOException.
 */
package app.options;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface Decoder {
    Resource decode(Object arg1, int arg2, int arg3, Options arg4)
            throws IOException;

    boolean handles(Object arg1, Options arg2) throws IOException;
}
