/*
 * Creates an ImageWriter through the three-argument newInstance factory, which is looked up by
 * reflection once, when the class loads. The cached Method is then invoked statically for each
 * call, and failures are rethrown as unchecked exceptions.
 */
package app.imagewriter;

import android.media.ImageWriter;
import android.os.Build;
import android.view.Surface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import reflection.ReflectionUtils;

abstract class ImageWriterApi26
{
    /**
     * Resolved once in the static block; it stays null when the platform has no such method.
     */
    private static Method newInstanceMethod;

    static 
    {
        try
        {
            Class[] v2 = new Class[3];
            v2[0] = Surface.class;
            v2[1] = Integer.TYPE;
            v2[2] = Integer.TYPE;
            // The parameter types Surface, int, int select the ImageWriter.newInstance(Surface,
            // int, int) overload.
            ImageWriterApi26.newInstanceMethod = ImageWriter.class.getMethod("newInstance", v2);
        }
        catch(NoSuchMethodException ignore)
        {
        }
    }

    static ImageWriter newInstance(Surface arg3, int arg4, int arg5)
    {
        try
        {
            // 0x1A is API 26; on older releases the invoke is skipped and the exception at the end
            // is thrown.
            if(Build.VERSION.SDK_INT >= 0x1A)
            {
                // The method is static, so the receiver is null; the int arguments are boxed and
                // the result passes through ReflectionUtils.unwrap before the cast.
                return (ImageWriter)ReflectionUtils.unwrap(ImageWriterApi26.newInstanceMethod.invoke(null, new Object[]{arg3, Integer.valueOf(arg4), Integer.valueOf(arg5)}));
            }
        }
        catch(IllegalAccessException | InvocationTargetException exception)
        {
            // Access and invocation failures become unchecked exceptions that keep the cause.
            throw new RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.", exception);
        }

        // Reached only below API 26, and no cause is attached.
        throw new RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.", null);
    }
}
