// Stand-in for Mobile Vision's Frame (com.google.android.gms:play-services-vision-common; the
// served 19.0.0 has no getPlanes()): an image as a bitmap, YUV planes or grayscale bytes.
package com.google.android.gms.vision;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

public class Frame {
    private Bitmap bitmap;
    private Image.Plane[] planes;
    private ByteBuffer grayscaleImageData;

    private Frame() {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Image.Plane[] getPlanes() {
        return planes;
    }

    public ByteBuffer getGrayscaleImageData() {
        return grayscaleImageData;
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            return this;
        }

        public Builder setPlanes(Image.Plane[] planes) {
            frame.planes = planes;
            return this;
        }

        public Builder setImageData(ByteBuffer data) {
            frame.grayscaleImageData = data;
            return this;
        }

        /**
         * Builds even with no image set, where Mobile Vision throws IllegalStateException.
         */
        public Frame build() {
            return frame;
        }
    }
}
