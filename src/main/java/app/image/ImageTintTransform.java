/*
 * A Glide bitmap transformation that places the image on a tinted canvas, enlarged by the padding
 * on each side, and multiplies the image's colors with the tint. equals, hashCode and the disk
 * cache key all derive from tint and padding. Glide's caches therefore treat two instances with
 * the same values as the same transformation.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.welsaza.android.wuerth.wuerthapp.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class ImageTintTransform extends BitmapTransformation {
    private static final String ID = "app.image.ImageTintTransform";

    private final int tint;
    private final int padding;

    public ImageTintTransform(Context context) {
        this(context, 0f);
    }

    public ImageTintTransform(Context context, float padding) {
        this.tint = ContextCompat.getColor(context, R.color.element_background);
        // Rounded to whole pixels; for example, 7.5 becomes 8.
        this.padding = Math.round(padding);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The size comes only from the source and the padding: a 100 by 100 image with padding 8
        // gives a 116 by 116 result.
        Bitmap result = pool.get(toTransform.getWidth() + 2 * padding, toTransform.getHeight() + 2 * padding,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(tint);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // MULTIPLY combines the image's colors with the tint instead of painting over it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawBitmap(toTransform, padding, padding, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTintTransform && ((ImageTintTransform) o).tint == tint
                && ((ImageTintTransform) o).padding == padding;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + 31 * tint + padding;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + tint + "/" + padding).getBytes(StandardCharsets.UTF_8));
    }
}
