/*
 * Wraps a Bitmap resource as a lazily created BitmapDrawable resource, using the Resources object
 * given at construction.
 */
package image.transcode;

import com.bumptech.glide.load.engine.Resource;

import app.options.Options;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import android.content.res.Resources;

public class ResourceBitmapDrawableTranscoder implements ResourceTranscoder {
    private final Resources resources;

    public ResourceBitmapDrawableTranscoder(Resources resources) {
        // A null Resources is rejected here, so transcode never has to check it.
        this.resources = (Resources) Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        return LazyBitmapDrawableResource.obtain(this.resources, resource);
    }
}
