/*
 * Subtype of Glide's RequestOptions whose setters return AppRequestOptions, so option chains stay
 * typed. Each override delegates to the superclass and casts the result. The casts rely on the
 * superclass returning this object or a clone of it, and clone keeps the runtime class.
 * AppRequestManager.setRequestOptions copies other options into an instance of this class through
 * apply.
 */
package app.resources3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

/**
 * Final, so no subclass can override these covariant setters.
 */
public final class AppRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    
    @Override
    public AppRequestOptions error(int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }
    
    @Override
    public AppRequestOptions fallback(int resourceId) {
        return (AppRequestOptions) super.fallback(resourceId);
    }
    
    @Override
    public AppRequestOptions format(com.bumptech.glide.load.DecodeFormat format) {
        // Chooses the bitmap decode format, trading image quality against memory.
        return (AppRequestOptions) super.format(format);
    }
    
    @Override
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }
    
    @Override
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }
    
    @Override
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }
    
    @Override
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }
    
    @Override
    public AppRequestOptions override(int width, int height) {
        // Pixel size to request; for example, 120, 120 asks for a 120 by 120 result regardless of
        // the view's size.
        return (AppRequestOptions) super.override(width, height);
    }
    
    @Override
    public AppRequestOptions placeholder(Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }
    
    @Override
    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }
    
    @Override
    public AppRequestOptions set(com.bumptech.glide.load.Option option, Object object) {
        // Stores a value under a decoder option key; setting the same key again replaces the
        // value.
        return (AppRequestOptions) super.set(option, object);
    }
    
    @Override
    public AppRequestOptions signature(com.bumptech.glide.load.Key signature) {
        return (AppRequestOptions) super.signature(signature);
    }
    
    @Override
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }
    
    @Override
    public AppRequestOptions skipMemoryCache(boolean flag) {
        return (AppRequestOptions) super.skipMemoryCache(flag);
    }
    
    @Override
    public AppRequestOptions transform(com.bumptech.glide.load.Transformation transform) {
        return (AppRequestOptions) super.transform(transform);
    }
    
    @Override
    public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }
    
    @Override
    public AppRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions other) {
        // Copies every option set on other into this object and overwrites matching settings; this
        // is how plain RequestOptions become AppRequestOptions.
        return (AppRequestOptions) super.apply(other);
    }
    
    @Override
    public AppRequestOptions autoClone() {
        // Marks the options so that a later change clones first instead of mutating this object,
        // which keeps shared defaults unchanged.
        return (AppRequestOptions) super.autoClone();
    }
    
    @Override
    public AppRequestOptions clone() {
        // Copies the options; changes to the copy do not reach this object.
        return (AppRequestOptions) super.clone();
    }
    
    @Override
    public AppRequestOptions decode(Class resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }
    
    @Override
    public AppRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        // Controls which data, source, transformed or none, is written to and read from disk.
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }
    
    @Override
    public AppRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.downsample(downsampleStrategy);
    }
}
