/*
 * Turns a decoded Bitmap resource into a byte-array resource by compressing it with a format and
 * quality fixed at construction.
 */
package image.transcode;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import app.options.Options;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapBytesTranscoder implements ResourceTranscoder {
    private final Bitmap.CompressFormat compressFormat;
    private final int quality;

    /**
     * Defaults to JPEG at quality 100, the top of the 0–100 range that Bitmap.compress accepts.
     */
    public BitmapBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesTranscoder(Bitmap.CompressFormat compressFormat, int quality) {
        this.compressFormat = compressFormat;
        this.quality = quality;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress(this.compressFormat, this.quality, stream);
        // The input resource is recycled once its pixels are encoded, so callers must not use it
        // after transcode returns; the encoded bytes live on in the new BytesResource.
        resource.recycle();
        return new BytesResource(stream.toByteArray());
    }
}
