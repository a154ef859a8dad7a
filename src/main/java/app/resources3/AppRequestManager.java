/*
 * Glide request manager that hands out AppRequestBuilder instances. as() constructs the builder
 * directly. asBitmap, asDrawable and the load overloads reuse the superclass logic and cast the
 * result, which holds because that logic creates its builders through as(). setRequestOptions
 * makes every options object stored here an AppRequestOptions.
 */
package app.resources3;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class AppRequestManager extends RequestManager {
    
    public AppRequestManager(
            Glide context,
            com.bumptech.glide.manager.Lifecycle lifecycle,
            com.bumptech.glide.manager.RequestManagerTreeNode treeNode,
            Context fragmentHandler) {
        super(context, lifecycle, treeNode, fragmentHandler);
    }
    
    @Override
    public AppRequestBuilder as(
            Class resourceClass) {
        // Each resource class gets a fresh builder bound to this manager's Glide instance and
        // context.
        return new AppRequestBuilder<>(
                this.glide, this, resourceClass, this.context);
    }
    
    @Override
    public AppRequestBuilder asBitmap() {
        return (AppRequestBuilder) super.asBitmap();
    }
    
    @Override
    public AppRequestBuilder asDrawable() {
        return (AppRequestBuilder) super.asDrawable();
    }
    
    @Override
    public AppRequestBuilder load(Uri uri) {
        return (AppRequestBuilder) super.load(uri);
    }

    @Override
    public AppRequestBuilder load(Integer resourceId) {
        return (AppRequestBuilder) super.load(resourceId);
    }

    @Override
    public AppRequestBuilder load(String string) {
        return (AppRequestBuilder) super.load(string);
    }

    @Override
    public AppRequestBuilder load(byte[] bytes) {
        return (AppRequestBuilder) super.load(bytes);
    }
    
    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // Options of any other type are copied into a new AppRequestOptions through apply, so
            // later casts of the stored options hold.
            super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
        }
    }
}
