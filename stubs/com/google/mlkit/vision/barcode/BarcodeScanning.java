// Stand-in for ML Kit's barcode scanning entry point (com.google.mlkit:barcode-scanning, not
// served): scans with the recognizer of this package (a_2), which hands frames to zxing.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.vision.Frame;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerOptionsParcel;
import com.google.mlkit.vision.barcode.internal.zzj;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.VisionImageMetadataParcel;

import java.util.ArrayList;
import java.util.List;

public class BarcodeScanning {
    public static BarcodeScanner getClient() {
        return getClient(new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS).build());
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        final a_2 recognizer = new a_2(new BarcodeScannerOptionsParcel(options.getBarcodeFormats()));
        return new BarcodeScanner() {
            // This stub runs the recognizer on the calling thread and returns a Task that has
            // already completed, unlike ML Kit, whose scanner processes the image in the
            // background and completes its Task later.
            @Override
            public synchronized Task<List<Barcode>> process(InputImage image) {
                Frame.Builder frame = new Frame.Builder();
                if (image.getBitmapInternal() != null) {
                    frame.setBitmap(image.getBitmapInternal());
                } else if (image.getPlanes() != null) {
                    frame.setPlanes(image.getPlanes());
                } else {
                    frame.setImageData(image.getByteBuffer());
                }
                VisionImageMetadataParcel metadata = new VisionImageMetadataParcel(image.getWidth(), image.getHeight(),
                        image.getFormat(), System.currentTimeMillis(), image.getRotationDegrees() / 90);
                try {
                    recognizer.zzb();
                    @SuppressWarnings("unchecked")
                    List<zzj> found = (List<zzj>) ObjectWrapper.unwrap(recognizer.zzc(ObjectWrapper.wrap(frame.build()), metadata));
                    List<Barcode> barcodes = new ArrayList<>();
                    for (zzj source : found) {
                        barcodes.add(new Barcode(source));
                    }
                    return Tasks.forResult(barcodes);
                } catch (RuntimeException e) {
                    return Tasks.forException(e);
                }
            }

            @Override
            public synchronized void close() {
                recognizer.zzd();
            }
        };
    }
}
