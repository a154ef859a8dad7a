// Stand-in for the barcode-scanning SDK's Camera (com.belritra.datacapture, not served). There is no
// camera device here: switched on, it delivers no frames, unless -Dcamera.picture=FILE names a
// picture, which it then films: every 100 ms, until switched off or the setting names no longer that
// picture, it hands its frame consumer the picture's luminance as a grayscale frame.
package com.belritra.datacapture.core.source;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belritra.datacapture.core.data.FrameData;
import com.google.zxing.RGBLuminanceSource;

import java.util.function.Consumer;

public class Camera {
    private final Consumer<FrameData> output;
    private volatile boolean on;

    public Camera(Consumer<FrameData> output) {
        this.output = output;
    }

    public void switchToDesiredState(FrameSourceState state) {
        boolean wasOn = on;
        on = state == FrameSourceState.ON;
        String picture = System.getProperty("camera.picture");
        if (on && !wasOn && picture != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(picture);
            Thread camera = new Thread(() -> film(bitmap, picture), "camera");
            camera.setDaemon(true);
            camera.start();
        }
    }

    private void film(Bitmap picture, String file) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] luminance = new RGBLuminanceSource(width, height, pixels).getMatrix();
        try {
            while (on && file.equals(System.getProperty("camera.picture"))) {
                output.accept(new FrameData(width, height, luminance, System.nanoTime()));
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
