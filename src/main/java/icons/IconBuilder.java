/*
 * Renders one character of an icon typeface as a Drawable. Its chained setters each store a value
 * and call invalidateSelf. The icon comes either from an IconSet or from a string key looked up
 * among the fonts registered in IconFontLoader. When drawn, the glyph becomes a Path that is
 * scaled to fit the padded bounds in both directions, centred and shifted by the pixel offsets.
 * That path is drawn over an optional rounded background and stroked contour.
 */
package icons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.iconics.model.FontProvider;
import app.iconics.model.IconSet;

/**
 * Draws one glyph of an icon font, fitted and centred in its bounds, in one colour.
 */
public class IconBuilder extends Drawable {
    private static final int ACTION_BAR_SIZE_DP = 24;
    private static final int ACTION_BAR_PADDING_DP = 1;

    private final Context context;
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint backgroundPaint;
    private Paint contourPaint;
    private int cornerRadius;
    private final Path path = new Path();
    private final RectF pathBounds = new RectF();
    private String text;
    /**
     * -1 until sizePx runs, so getIntrinsicWidth and getIntrinsicHeight report no intrinsic size
     * to the host.
     */
    private int size = -1;
    private int padding;
    private int offsetX;
    private int offsetY;
    private ColorFilter colorFilter;
    private ColorStateList tint;
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public IconBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public IconBuilder(Context context, IconSet icon) {
        this(context);
        icon(icon);
    }

    public IconBuilder(Context context, String icon) {
        this(context);
        icon(icon);
    }

    /** The key is "font-name": its first three characters name a font registered in IconFontLoader. */
    public IconBuilder icon(String icon) {
        try {
            // A key shorter than three characters, or a null key, throws here and ends in the
            // catch below; e.g. "abc-home" looks up font "abc" and asks it for "abc_home".
            String fontName = icon.substring(0, 3);
            for (FontProvider font : IconFontLoader.getFonts(context)) {
                if (font.getFontName().equals(fontName)) {
                    return icon(font.getIcon(icon.replace("-", "_")));
                }
            }
            // Reached when no registered font has that name; the builder is returned with its
            // previous icon, if it had one.
            Log.e("IconBuilder", "No font for icon: " + icon);
        } catch (Exception e) {
            Log.e("IconBuilder", "Wrong icon name: " + icon);
        }
        return this;
    }

    public IconBuilder icon(IconSet icon) {
        text = String.valueOf(icon.getCharacter());
        iconPaint.setTypeface(icon.getFontProvider().loadTypeface(context));
        invalidateSelf();
        return this;
    }

    public IconBuilder color(int color) {
        iconPaint.setColor(color);
        invalidateSelf();
        return this;
    }

    public IconBuilder colorRes(int colorRes) {
        return color(ContextCompat.getColor(context, colorRes));
    }

    public IconBuilder backgroundColor(int color) {
        // Each call makes a fresh paint, so only the last colour counts; a background is drawn
        // only after this has been called.
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(color);
        invalidateSelf();
        return this;
    }

    public IconBuilder roundedCornersPx(int radius) {
        cornerRadius = radius;
        invalidateSelf();
        return this;
    }

    public IconBuilder contourColor(int color) {
        contour().setColor(color);
        invalidateSelf();
        return this;
    }

    public IconBuilder contourWidthPx(int width) {
        contour().setStrokeWidth(width);
        invalidateSelf();
        return this;
    }

    /**
     * Created on first use by contourColor or contourWidthPx; draw strokes a contour only when
     * this paint exists.
     */
    private Paint contour() {
        if (contourPaint == null) {
            contourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            contourPaint.setStyle(Paint.Style.STROKE);
        }
        return contourPaint;
    }

    public IconBuilder iconOffsetXPx(int offset) {
        offsetX = offset;
        invalidateSelf();
        return this;
    }

    public IconBuilder iconOffsetYPx(int offset) {
        offsetY = offset;
        invalidateSelf();
        return this;
    }

    public IconBuilder paddingDp(int paddingDp) {
        return paddingPx(dpToPx(paddingDp));
    }

    public IconBuilder paddingPx(int paddingPx) {
        padding = paddingPx;
        invalidateSelf();
        return this;
    }

    public IconBuilder sizeDp(int sizeDp) {
        return sizePx(dpToPx(sizeDp));
    }

    public IconBuilder sizePx(int sizePx) {
        size = sizePx;
        // Sets the bounds to a size-by-size square at the origin; a later setBounds from the host
        // replaces them, and draw follows the bounds, not size.
        setBounds(0, 0, size, size);
        invalidateSelf();
        return this;
    }

    /** Size and padding of an action bar icon. */
    public IconBuilder actionBar() {
        sizeDp(ACTION_BAR_SIZE_DP);
        return paddingDp(ACTION_BAR_PADDING_DP);
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel, e.g. at density 2.625, 24 dp gives 63 px and 1 dp gives 3
        // px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (backgroundPaint != null) {
            canvas.drawRoundRect(new RectF(bounds), cornerRadius, cornerRadius, backgroundPaint);
        }
        Rect area = new Rect(bounds);
        area.inset(padding, padding);
        // Nothing more is drawn when no icon is set or padding leaves no area, e.g. padding 12 on
        // 24 px bounds; the background above is still drawn.
        if (text == null || area.isEmpty()) {
            return;
        }
        // An explicit colour filter wins over the tint; with neither, the paint's own colour is
        // used.
        iconPaint.setColorFilter(colorFilter != null ? colorFilter : tintFilter());
        iconPaint.setTextSize(area.height());
        iconPaint.getTextPath(text, 0, text.length(), 0, 0, path);
        path.computeBounds(pathBounds, true);
        // A glyph with no outline, such as a space, has empty bounds and would give an infinite
        // scale below.
        if (pathBounds.isEmpty()) {
            return;
        }
        // The first pass measured the glyph at a text size equal to the area height; the tighter
        // ratio makes it fit both ways, e.g. a 60 by 60 area and a glyph 40 wide and 50 tall give
        // min(1.5, 1.2) = 1.2, text size 72, and a glyph about 48 by 60.
        float scale = Math.min(area.width() / pathBounds.width(), area.height() / pathBounds.height());
        iconPaint.setTextSize(area.height() * scale);
        iconPaint.getTextPath(text, 0, text.length(), 0, 0, path);
        // Bounds are measured again at the final size because the path is laid out on a baseline
        // at the origin, so its centre must be moved onto the area centre.
        path.computeBounds(pathBounds, true);
        path.offset(area.exactCenterX() - pathBounds.centerX() + offsetX,
                area.exactCenterY() - pathBounds.centerY() + offsetY);
        // The stroke is drawn first, so the filled glyph covers its inner half.
        if (contourPaint != null) {
            canvas.drawPath(path, contourPaint);
        }
        canvas.drawPath(path, iconPaint);
    }

    private ColorFilter tintFilter() {
        if (tint == null || tintMode == null) {
            return null;
        }
        // Takes the colour for the current drawable state, falling back to the list's default, and
        // builds a new filter on every draw.
        return new PorterDuffColorFilter(tint.getColorForState(getState(), tint.getDefaultColor()), tintMode);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        iconPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return iconPaint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public void setTintList(ColorStateList tint) {
        this.tint = tint;
        invalidateSelf();
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return tint != null && tint.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Redrawing lets tintFilter pick the colour for the new state.
        if (isStateful()) {
            invalidateSelf();
            return true;
        }
        return false;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
