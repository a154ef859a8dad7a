package app.resources3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

/**
 * Narrows each chained option method to return this type, so chains built from AppRequestManager
 * stay typed without casts at call sites. Each cast assumes the superclass returns an
 * AppRequestOptions instance. An option method added to the superclass needs an override here too,
 * or chains fall back to the superclass type.
 */
public final class AppRequestOptions extends V2.f_2 implements Cloneable {
    
    @Override
    public AppRequestOptions i(int resourceId) {
        return (AppRequestOptions) super.i(resourceId);
    }
    
    @Override
    public AppRequestOptions j(int resourceId) {
        return (AppRequestOptions) super.j(resourceId);
    }
    
    @Override
    public AppRequestOptions l(D2.b_2 format) {
        return (AppRequestOptions) super.l(format);
    }
    
    @Override
    public AppRequestOptions T() {
        return (AppRequestOptions) super.T();
    }
    
    @Override
    public AppRequestOptions U() {
        return (AppRequestOptions) super.U();
    }
    
    @Override
    public AppRequestOptions V() {
        return (AppRequestOptions) super.V();
    }
    
    @Override
    public AppRequestOptions W() {
        return (AppRequestOptions) super.W();
    }
    
    @Override
    public AppRequestOptions Z(int width, int height) {
        return (AppRequestOptions) super.Z(width, height);
    }
    
    @Override
    public AppRequestOptions a0(Drawable drawable) {
        return (AppRequestOptions) super.a0(drawable);
    }
    
    @Override
    public AppRequestOptions b0(Priority priority) {
        return (AppRequestOptions) super.b0(priority);
    }
    
    @Override
    public AppRequestOptions g0(D2.g_2 option, Object object) {
        return (AppRequestOptions) super.g0(option, object);
    }
    
    @Override
    public AppRequestOptions h0(D2.f_2 signature) {
        return (AppRequestOptions) super.h0(signature);
    }
    
    @Override
    public AppRequestOptions i0(float sizeMultiplier) {
        return (AppRequestOptions) super.i0(sizeMultiplier);
    }
    
    @Override
    public AppRequestOptions j0(boolean flag) {
        return (AppRequestOptions) super.j0(flag);
    }
    
    @Override
    public AppRequestOptions k0(D2.l_2 transform) {
        return (AppRequestOptions) super.k0(transform);
    }
    
    @Override
    public AppRequestOptions o0(boolean flag) {
        return (AppRequestOptions) super.o0(flag);
    }
    
    @Override
    public AppRequestOptions a(V2.a_2 other) {
        // AppRequestManager.w relies on this call to turn plain options into this type.
        return (AppRequestOptions) super.a(other);
    }
    
    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }
    
    @Override
    public AppRequestOptions clone() {
        // The cast relies on the superclass clone keeping the runtime class.
        return (AppRequestOptions) super.clone();
    }
    
    @Override
    public AppRequestOptions f(Class resourceClass) {
        return (AppRequestOptions) super.f(resourceClass);
    }
    
    @Override
    public AppRequestOptions g(F2.j_2 strategy) {
        return (AppRequestOptions) super.g(strategy);
    }
    
    @Override
    public AppRequestOptions h(M2.p_2 downsampleStrategy) {
        return (AppRequestOptions) super.h(downsampleStrategy);
    }
}
