/*
 * Entry point for creating and driving an ImageWriter across Android releases. The three-argument
 * factory picks an implementation by SDK level. The two-argument factory and the dequeue, queue
 * and close calls all delegate to ImageWriterApi23.
 */
package app.imagewriter;

import android.media.Image;
import android.media.ImageWriter;
import android.os.Build;
import android.view.Surface;

public abstract class ImageWriterCompat
{

    public static ImageWriter newInstance(Surface arg1, int arg2)
    {
        return ImageWriterApi23.newInstance(arg1, arg2);
    }

    public static ImageWriter newInstance(Surface arg1, int arg2, int arg3)
    {
        // 0x1D is API 29, where the factory is called directly.
        if(Build.VERSION.SDK_INT >= 0x1D)
        {
            return ImageWriterApi29.newInstance(arg1, arg2, arg3);
        }

        // Below API 26 (0x1A) no implementation exists, so this fails at once, with the current
        // level in the message.
        if(Build.VERSION.SDK_INT < 0x1A)
        {
            throw new RuntimeException("Unable to call newInstance(Surface, int, int) on API " + Build.VERSION.SDK_INT + ". Version 26 " + "or higher required.");
        }

        // APIs 26 to 28 take the reflective path.
        return ImageWriterApi26.newInstance(arg1, arg2, arg3);
    }

    public static Image dequeueInputImage(ImageWriter arg0)
    {
        return ImageWriterApi23.dequeueInputImage(arg0);
    }

    public static void queueInputImage(ImageWriter arg0, Image arg1)
    {
        ImageWriterApi23.queueInputImage(arg0, arg1);
    }

    public static void close(ImageWriter arg0)
    {
        ImageWriterApi23.close(arg0);
    }
}
