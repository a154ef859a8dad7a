// Stand-in for CameraX's camera provider (androidx.camera:camera-lifecycle, not served). There is no
// camera device here: a camera is reported only where the system says it has one, and a bound
// camera has no flash and delivers no frames. With -Dcamera.picture=FILE the camera films that
// picture: it is ready a moment after it is asked for (as a camera opens), and while bound, it
// hands the analysis use cases the picture's luminance as a YUV frame, the next once the last is
// closed, as long as the setting names that picture.
package androidx.camera.lifecycle;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.camera.core.UseCaseGroup;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.zxing.RGBLuminanceSource;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    private final Context context;
    private final List<UseCaseGroup> bound = new CopyOnWriteArrayList<>();

    private ProcessCameraProvider(Context context) {
        this.context = context;
    }

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider(context.getApplicationContext());
        }
        if (System.getProperty("camera.picture") == null) {
            return Futures.immediateFuture(instance);
        }
        SettableFuture<ProcessCameraProvider> opened = SettableFuture.create();
        ProcessCameraProvider provider = instance;
        Thread opening = new Thread(() -> {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            opened.set(provider);
        }, "camera");
        opening.setDaemon(true);
        opening.start();
        return opened;
    }

    /**
     * Ignores the selector, so any camera at all counts, while CameraX reports whether a camera
     * matching the selector exists.
     */
    public boolean hasCamera(CameraSelector cameraSelector) {
        return System.getProperty("camera.picture") != null
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Ignores the lifecycle owner and the selector: it binds even where no camera exists and never
     * unbinds when the lifecycle ends, while CameraX throws IllegalArgumentException when no
     * camera matches the selector and unbinds once the lifecycle is destroyed.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCaseGroup useCaseGroup) {
        bound.add(useCaseGroup);
        String picture = System.getProperty("camera.picture");
        if (picture != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(picture);
            Thread camera = new Thread(() -> film(bitmap, useCaseGroup, picture), "camera");
            camera.setDaemon(true);
            camera.start();
        }
        MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);
        CameraInfo info = new CameraInfo() {
            @Override
            public boolean hasFlashUnit() {
                return false;
            }

            @Override
            public LiveData<Integer> getTorchState() {
                return torchState;
            }
        };
        CameraControl control = torch -> Futures.immediateFailedFuture(new IllegalStateException("No flash unit"));
        return new Camera() {
            @Override
            public CameraInfo getCameraInfo() {
                return info;
            }

            @Override
            public CameraControl getCameraControl() {
                return control;
            }
        };
    }

    public void unbindAll() {
        bound.clear();
    }

    private void film(Bitmap picture, UseCaseGroup group, String file) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] luminance = new RGBLuminanceSource(width, height, pixels).getMatrix();
        try {
            // A test that ends clears the setting: its camera stops filming then.
            while (bound.contains(group) && file.equals(System.getProperty("camera.picture"))) {
                for (UseCase useCase : group.getUseCases()) {
                    if (useCase instanceof ImageAnalysis) {
                        Frame frame = new Frame(width, height, luminance);
                        ((ImageAnalysis) useCase).analyze(frame);
                        // Waits at most two seconds for the frame to be closed, then sends the
                        // next one anyway, while CameraX's analysis with its default keep-latest
                        // strategy gives the analyzer no new image until the last one is closed.
                        frame.closed.await(2, TimeUnit.SECONDS);
                    }
                }
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** One frame of the filmed picture: its luminance as the Y plane, no colour planes read. */
    private static final class Frame extends Image implements ImageProxy {
        final CountDownLatch closed = new CountDownLatch(1);
        private final int width;
        private final int height;
        private final Plane luminance;

        Frame(int width, int height, byte[] luminance) {
            this.width = width;
            this.height = height;
            this.luminance = new Plane() {
                @Override
                public int getRowStride() {
                    return width;
                }

                @Override
                public int getPixelStride() {
                    return 1;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return ByteBuffer.wrap(luminance);
                }
            };
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return System.nanoTime();
        }

        public int getTransform() {
            return 0;
        }

        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            // Only the Y plane, while a YUV_420_888 image from CameraX has three planes: Y, U and
            // V.
            return new Plane[] {luminance};
        }

        @Override
        public ImageInfo getImageInfo() {
            return () -> 0;
        }

        @Override
        public Image getImage() {
            return this;
        }

        @Override
        public void close() {
            closed.countDown();
        }
    }
}
