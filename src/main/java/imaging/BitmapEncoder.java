/*
 * Compresses into an in-memory buffer at maximum JPEG quality and encodes the whole byte array at
 * once.
 */
package imaging;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Turns a picture into the Base64 JPEG text the profile picture service uploads.
 */
public final class BitmapEncoder {
    private BitmapEncoder() {
    }

    public static String encode(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        // The DEFAULT flag wraps the output in lines of 76 characters ending with a newline.
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }
}
