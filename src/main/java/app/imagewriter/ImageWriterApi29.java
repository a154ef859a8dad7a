/*
 * Calls the public three-argument ImageWriter.newInstance factory directly, without reflection.
 */
package app.imagewriter;

import android.media.ImageWriter;
import android.view.Surface;

abstract class ImageWriterApi29
{
    static ImageWriter newInstance(Surface arg1, int arg2, int arg3)
    {
        return ImageWriter.newInstance(arg1, arg2, arg3);
    }
}
