/*
 * Routes a Drawable resource to one of two delegate transcoders by the drawable's runtime type.
 * Bitmap drawables are rewrapped as a pooled Bitmap resource for the bitmap delegate, and GIF
 * drawables go to the GIF delegate as they are.
 */
package image.transcode;

import com.bumptech.glide.load.engine.Resource;

import app.options.Options;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableTranscoder implements ResourceTranscoder {
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder bitmapTranscoder;
    private final ResourceTranscoder gifTranscoder;

    public DrawableTranscoder(BitmapPool bitmapPool, ResourceTranscoder bitmapTranscoder, ResourceTranscoder gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    // Passes the resource through unchanged; only narrows its type for the gif transcoder.
    private static Resource asResource(Resource resource) {
        return resource;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            // The Bitmap is taken out of the drawable and wrapped with the shared pool, so the
            // bitmap delegate receives a Bitmap resource rather than a Drawable one.
            return bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        }
        if (drawable instanceof GifDrawable) {
            // The original resource is passed on, so the GIF delegate sees the same GifDrawable
            // and its buffer.
            return gifTranscoder.transcode(asResource(resource), options);
        }
        // Any other Drawable type yields null, so callers must handle a missing result.
        return null;
    }
}
