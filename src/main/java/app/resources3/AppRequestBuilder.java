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
 * Request builder whose chained methods return this subtype so a whole load chain keeps it. Every
 * override only narrows the return type and adds no behavior. The unchecked casts hold because
 * AppRequestManager.b creates every builder as this class; a builder made any other way would fail
 * at the first chained call.
 */
public class AppRequestBuilder<TranscodeType>
        extends RequestBuilder<TranscodeType> implements Cloneable {
    
    /**
     * Package-private: instances are created by AppRequestManager.b, which passes its own fields.
     */
    AppRequestBuilder(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> p0(
            V2.e_2 thumbnailRequest) {
        // The thumbnail request is passed through unchanged; only the returned type narrows.
        return (AppRequestBuilder<TranscodeType>) super.p0(thumbnailRequest);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> a(V2.a_2 imageRequest) {
        return (AppRequestBuilder<TranscodeType>) super.a(imageRequest);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> c() {
        return (AppRequestBuilder<TranscodeType>) super.c();
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // The cast relies on the superclass clone keeping the runtime class, so copies can still
        // be chained as this type.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> f(
            Class resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.f(resourceClass);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> g(
            F2.j_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.g(strategy);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> h(
            M2.p_2 downsampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.h(downsampleStrategy);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> i(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.i(resourceId);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> j(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.j(resourceId);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> k() {
        return (AppRequestBuilder<TranscodeType>) super.k();
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> C0(V2.e_2 errorRequest) {
        // As with the thumbnail, the error request is passed through and only the returned type
        // narrows.
        return (AppRequestBuilder<TranscodeType>) super.C0(errorRequest);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> D0(Uri uri) {
        // The model overloads below keep the subtype, so a chain started from AppRequestManager.o,
        // p, q or r stays typed through the load call.
        return (AppRequestBuilder<TranscodeType>) super.D0(uri);
    }

    @Override
    public AppRequestBuilder<TranscodeType> E0(Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.E0(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> F0(Object model) {
        return (AppRequestBuilder<TranscodeType>) super.F0(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> G0(String model) {
        return (AppRequestBuilder<TranscodeType>) super.G0(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> H0(byte[] model) {
        return (AppRequestBuilder<TranscodeType>) super.H0(model);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> T() {
        return (AppRequestBuilder<TranscodeType>) super.T();
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> U() {
        return (AppRequestBuilder<TranscodeType>) super.U();
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> V() {
        return (AppRequestBuilder<TranscodeType>) super.V();
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> W() {
        return (AppRequestBuilder<TranscodeType>) super.W();
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> Z(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.Z(width, height);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> a0(Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.a0(drawable);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> b0(Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.b0(priority);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> g0(D2.g_2 option, Object object) {
        return (AppRequestBuilder<TranscodeType>) super.g0(option, object);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> h0(D2.f_2 signature) {
        return (AppRequestBuilder<TranscodeType>) super.h0(signature);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> i0(float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.i0(sizeMultiplier);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> j0(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.j0(flag);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> k0(D2.l_2 transform) {
        return (AppRequestBuilder<TranscodeType>) super.k0(transform);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> K0(TransitionOptions transitionOptions) {
        // Transition options are accepted in raw form, matching the superclass signature.
        return (AppRequestBuilder<TranscodeType>) super.K0(transitionOptions);
    }
    
    @Override
    public AppRequestBuilder<TranscodeType> o0(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.o0(flag);
    }
}
