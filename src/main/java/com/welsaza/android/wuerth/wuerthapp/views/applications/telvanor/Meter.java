/*
 * Draws a vertical level meter over the image this view shows: coloured bands rise from a base
 * line up to the current level, with a white marker line on top and an indicator bitmap beside it.
 * setLevel or setLevelWithFlag stores a level, caps it at 130 and asks for a redraw. onDraw works
 * out the coordinates from the view size on the first draw, then paints bands that shift from
 * green toward red as they rise.
 */
package com.welsaza.android.wuerth.wuerthapp.views.applications.telvanor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.welsaza.android.wuerth.wuerthapp.R;

public class Meter extends AppCompatImageView {
    private Paint paint = new Paint();
    /**
     * Decoded once in the constructor; half its height is subtracted so the image is centred on
     * the level line.
     */
    private Bitmap bitmap;
    private int level = 0;

    /**
     * Zero means the layout fields below have not been computed yet; onDraw checks this so it
     * computes them only once.
     */
    private float baseY = 0;
    private float bitmapX;
    private int bitmapHalfHeight;
    private float leftX;
    private float rightX;
    private float stepHeight;

    public Meter(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.RED);

        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.indicator);
    }

    public void calculateLayout(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();

        bitmapHalfHeight = bitmap.getHeight() / 2;

        // Positions are fractions of the view size, and stepHeight is the height of one level
        // unit. Example: a height of 500 gives a baseY of 484.3 and a stepHeight of about 3.87, so
        // level 50 sits about 194 px above the base.
        baseY = (float) (height * 0.9686);
        stepHeight = (float) (baseY * 0.008);
        bitmapX = (float) (width * 0.796);
        leftX = (float) (width * 0.1067);
        rightX = (float) (width * 0.6453);

        // Narrow views move the band edges further in: a width of 100 gives a leftX of about 23.7
        // and a rightX of about 59.5.
        if (width < 120) {
            leftX += 13;
            rightX -= 5;
        } else {
            leftX += 6;
        }
    }

    public void setLevel(int lvl) {
        // Only the upper bound is clamped; a negative level is kept, and onDraw then draws no
        // bands.
        level = lvl <=130 ? lvl : 130;
        this.refreshDrawableState();
        this.invalidate();
    }

    public void setLevelWithFlag(int lvl, boolean flag) {
        level = lvl <=130 ? lvl : 130;
        this.refreshDrawableState();
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (baseY == 0) {
            calculateLayout(canvas);
        }

        int r = 0;
        int g = 201;

        if (level == 0) {
            canvas.drawBitmap(bitmap, bitmapX, baseY - bitmapHalfHeight, paint);
        } else {
            canvas.drawBitmap(bitmap, bitmapX, baseY - (level * stepHeight) - bitmapHalfHeight - 1, paint);

            // There is one band per two level units, each three pixels thick, so level 130 draws
            // 65 bands.
            for (int i = 0; i < level; i += 2) {
                String hr = "#";
                // Red is padded to two hex digits but green is not, so once green drops below 16
                // the string is too short, parseColor throws and the catch paints that band red.
                hr += (r < 16) ? "0" + Integer.toHexString(r) : Integer.toHexString(r);
                hr += Integer.toHexString(g);
                hr += "00";

                paint.setAntiAlias(false);

                try {
                    paint.setColor(Color.parseColor(hr));
                } catch (Exception ignored) {
                    paint.setColor(Color.RED);
                }

                canvas.drawLine(leftX, baseY - (stepHeight * i + 1f), rightX, baseY - (stepHeight * i + 1f), paint);
                canvas.drawLine(leftX, baseY - (stepHeight * i + 0f), rightX, baseY - (stepHeight * i + 0f), paint);
                canvas.drawLine(leftX, baseY - (stepHeight * i - 1), rightX, baseY - (stepHeight * i - 1), paint);

                // Red climbs by 12 per band and caps at 255 after 22 bands; only then does green
                // drop by 5 per band, down to a floor of 0.
                if (r != 255) {
                    r += 12;
                    if (r > 255) {
                        r = 255;
                    }
                } else if (g != 0) {
                    if (g - 5 < 0) {
                        g = 0;
                    } else {
                        g -= 5;
                    }
                }

                paint.setColor(Color.WHITE);
                canvas.drawLine(leftX, baseY - (stepHeight * level - 1), rightX, baseY - (stepHeight * level - 1), paint);
                canvas.drawLine(leftX, baseY - (stepHeight * level + 1), rightX, baseY - (stepHeight * level + 1), paint);
                canvas.drawLine(leftX, baseY - (stepHeight * level), rightX, baseY - (stepHeight * level), paint);
                canvas.drawLine(leftX, baseY - (stepHeight * level + 2), rightX, baseY - (stepHeight * level + 2), paint);
            }
        }
    }
}
