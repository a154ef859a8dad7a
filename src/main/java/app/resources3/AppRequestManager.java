package app.resources3;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class AppRequestManager extends RequestManager {
    
    public AppRequestManager(
            Glide context,
            S2.l_2 lifecycle,
            S2.r_2 treeNode,
            Context fragmentHandler) {
        super(context, lifecycle, treeNode, fragmentHandler);
    }
    
    /**
     * Every builder is created as AppRequestBuilder. The casts in c, j, o, p, q and r hold only if
     * those superclass methods build through this method.
     */
    @Override
    public AppRequestBuilder b(
            Class resourceClass) {
        return new AppRequestBuilder<>(
                this.b, this, resourceClass, this.c);
    }
    
    @Override
    public AppRequestBuilder c() {
        return (AppRequestBuilder) super.c();
    }
    
    @Override
    public AppRequestBuilder j() {
        return (AppRequestBuilder) super.j();
    }
    
    @Override
    public AppRequestBuilder o(Uri uri) {
        return (AppRequestBuilder) super.o(uri);
    }

    @Override
    public AppRequestBuilder p(Integer resourceId) {
        return (AppRequestBuilder) super.p(resourceId);
    }

    @Override
    public AppRequestBuilder q(String string) {
        return (AppRequestBuilder) super.q(string);
    }

    @Override
    public AppRequestBuilder r(byte[] bytes) {
        return (AppRequestBuilder) super.r(bytes);
    }
    
    @Override
    protected void w(V2.f_2 requestOptions) {
        // Stored options are always AppRequestOptions, so later casts in the chain hold. Any other
        // options object is converted through AppRequestOptions.a.
        if (requestOptions instanceof AppRequestOptions) {
            super.w(requestOptions);
        } else {
            super.w(new AppRequestOptions().a(requestOptions));
        }
    }
}
