/*
 * Key that transforms a Resource to a target width and height.
 */
package app.options;

import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

public interface Transformation2 extends Key {
    Resource transform(Context arg1, Resource arg2, int width, int height);
}
