/*
 * Narrows Glide's request builder to its own subtype, so fluent chains keep returning
 * AppRequestBuilder. Each override only delegates to the superclass and casts the result back. The
 * cast relies on the superclass returning this builder or a clone of it, and clone keeps the
 * runtime class. Instances are made by AppRequestManager.as, which is why the constructor is
 * package-private.
 */
package app.resources3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

/**
 * Implements Cloneable so the inherited clone, which copies the runtime class, yields another
 * AppRequestBuilder.
 */
public class AppRequestBuilder<TranscodeType>
        extends RequestBuilder<TranscodeType> implements Cloneable {
    
    /**
     * Package-private, so only code in this package, such as AppRequestManager.as, can create one;
     * all four arguments go straight to the superclass.
     */
    AppRequestBuilder(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> addListener(
            com.bumptech.glide.request.RequestListener thumbnailRequest) {
        // Adds to any listener registered earlier instead of replacing it; compare listener below.
        return (AppRequestBuilder<TranscodeType>) super.addListener(thumbnailRequest);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions imageRequest) {
        // Merges the given options into this builder's options and returns the builder typed as
        // the subtype.
        return (AppRequestBuilder<TranscodeType>) super.apply(imageRequest);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> centerCrop() {
        return (AppRequestBuilder<TranscodeType>) super.centerCrop();
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // Chained calls on the copy leave this builder's settings untouched.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> decode(
            Class resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(
            com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> downsample(
            com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> error(int resourceId) {
        // error shows the given resource id when the load fails; fallback, below, covers a null
        // model.
        return (AppRequestBuilder<TranscodeType>) super.error(resourceId);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> fallback(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> fitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.fitCenter();
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> listener(com.bumptech.glide.request.RequestListener errorRequest) {
        // Unlike addListener, this replaces every listener set earlier on this builder.
        return (AppRequestBuilder<TranscodeType>) super.listener(errorRequest);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> load(Uri uri) {
        // The model overloads below keep the subtype, so a chain started from AppRequestManager.load
        // stays typed through the load call.
        return (AppRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Integer resourceId) {
        // Each load overload sets the model to decode, and a second load call replaces the earlier
        // model.
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Object model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(String model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(byte[] model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        // Fixes the target size in pixels instead of using the view's measured size; for example,
        // override(200, 100) requests a 200 by 100 result.
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> priority(Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> set(com.bumptech.glide.load.Option option, Object object) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, object);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key signature) {
        // A new signature changes the cache key, so a changed value forces a fresh load instead of
        // a cache hit.
        return (AppRequestBuilder<TranscodeType>) super.signature(signature);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Scales the requested size; for example, 0.5f on a 400-pixel target asks for 200 pixels.
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        // true bypasses the in-memory cache for this request only; disk caching is set separately
        // by diskCacheStrategy.
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> transform(com.bumptech.glide.load.Transformation transform) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transform);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> transition(TransitionOptions transitionOptions) {
        // Sets the animation used when the result is displayed, for example a cross fade.
        return (AppRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }
}
