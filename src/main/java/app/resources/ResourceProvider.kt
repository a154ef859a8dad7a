/*
 * Static helpers that read a context's Resources and build an ImageLoader from them through the
 * loader factory's config.
 */
package app.resources

import android.content.Context
import android.content.res.Resources
import images.ImageLoader

object ResourceProvider {
    fun getResources(context: Context): Resources = context.resources

    fun createImageLoader(resources: Resources): ImageLoader =
        ImageLoader.ImageLoaderFactory.getLoader(ImageLoader.LoaderConfig(resources))

}
