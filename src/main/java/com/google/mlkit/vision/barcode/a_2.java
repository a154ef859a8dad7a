/*
 * Runs barcode recognition through a BarhopperV2 engine that is set up with the format mask from
 * the options parcel. zzb creates the engine if it is absent. zzc unwraps a Frame and chooses a
 * recognize overload according to whether the frame carries a bitmap, image planes or grayscale
 * data. It then maps each result's corner points back through the metadata's upright rotation
 * matrix and returns the results as a wrapped list of c_2. zzd closes the engine and drops it, and
 * zzc creates it again when needed, so the calls need no fixed order.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Matrix;
import android.graphics.Point;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.vision.Frame;
import com.google.android.libraries.barhopper.BarhopperV2;
import com.google.android.libraries.barhopper.RecognitionOptions;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerOptionsParcel;
import com.google.mlkit.vision.barcode.internal.zzn;
import com.google.mlkit.vision.common.internal.VisionImageMetadataParcel;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

final class a_2 extends zzn {

  /**
   * Engine handle that stays null until zzb or the first zzc, and is set back to null by zzd so it
   * can be recreated.
   */
  private BarhopperV2 b;

  /**
   * Built once in the constructor and passed unchanged to every recognize call.
   */
  private final RecognitionOptions a;

  a_2(BarcodeScannerOptionsParcel optionsParcel) {
    a = new RecognitionOptions();
    // The format mask is the only value copied from the parcel.
    a.setBarcodeFormats(optionsParcel.zza);
  }

  @Override
  public void zzb() {
    // Repeated zzb calls return here instead of creating a second engine over a live one.
    if (b != null) {
      return;
    }
    b = new BarhopperV2();
    b.create();
  }

  @Override
  public IObjectWrapper zzc(IObjectWrapper wrappedFrame, VisionImageMetadataParcel metadata) {
    // Same lazy creation as zzb, so recognition also works when zzb was never called or zzd ran
    // before.
    if (b == null) {
      b = new BarhopperV2();
      b.create();
    }

    BarhopperV2 barhopper = Preconditions.checkNotNull(b);
    Frame frame = Preconditions.checkNotNull((Frame) ObjectWrapper.unwrap(wrappedFrame));

    com.google.android.libraries.barhopper.Barcode[] gmsResults;
    // A bitmap takes precedence over planes, and planes take precedence over grayscale data.
    if (frame.getBitmap() != null) {
      gmsResults = barhopper.recognize(Preconditions.checkNotNull(frame.getBitmap()), a);
    } else if (frame.getPlanes() != null) {
      // Only the first plane is used, and its row stride is passed where the other overloads take
      // the width.
      ByteBuffer byteBuffer = Preconditions.checkNotNull(frame.getPlanes())[0].getBuffer();
      gmsResults = barhopper.recognize(Preconditions.checkNotNull(frame.getPlanes())[0].getRowStride(),
          metadata.height, byteBuffer, a);
    } else {
      ByteBuffer byteBuffer = Preconditions.checkNotNull(frame.getGrayscaleImageData());
      // A direct buffer goes to the engine as is, a heap buffer with offset zero hands over its
      // backing array, and any other buffer is copied.
      if (byteBuffer.isDirect()) {
        gmsResults = barhopper.recognize(
            metadata.width,
            metadata.height,
            byteBuffer,
            a);
      } else if (byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0) {
        // The whole backing array is passed from index 0, which is why the offset must be zero.
        gmsResults = barhopper.recognize(
            metadata.width,
            metadata.height,
            byteBuffer.array(),
            a);
      } else {
        // Copy to a byte array.
        byte[] byteArray = new byte[byteBuffer.remaining()];
        // Copies the bytes from the buffer's current position up to its limit, and advances the
        // position.
        byteBuffer.get(byteArray);
        gmsResults = barhopper.recognize(metadata.width, metadata.height, byteArray, a);
      }
    }

    List<c_2> barcodes = new ArrayList<>();
    // When this is null, the corner points are left in the engine's coordinates.
    final Matrix rotationMatrix = metadata.getUprightRotationMatrix();
    for (com.google.android.libraries.barhopper.Barcode gmsResult : gmsResults) {
      // The image has been rotated for detection so that it is upright. Map the corner
      // coordinates back to the original frame coordinates.
      if (gmsResult.cornerPoints != null && rotationMatrix != null) {
        // Holds four corner points as consecutive x,y pairs, the layout that mapPoints transforms
        // in place.
        float[] cornerPointsAsFloat = new float[8];
        for (int i = 0; i < gmsResult.cornerPoints.length; i++) {
          cornerPointsAsFloat[2 * i] = gmsResult.cornerPoints[i].x;
          cornerPointsAsFloat[2 * i + 1] = gmsResult.cornerPoints[i].y;
        }
        rotationMatrix.mapPoints(cornerPointsAsFloat);
        int offset = metadata.rotation;
        for (int i = 0; i < gmsResult.cornerPoints.length; i++) {
          // The mapped points are written back shifted by metadata.rotation: with rotation 1 and
          // four corners, mapped point 0 goes to corner 1 and mapped point 3 goes to corner 0. The
          // source values come from the float array, so overwriting the Points in place is safe.
          Point cornerPoint = gmsResult.cornerPoints[(i + offset) % gmsResult.cornerPoints.length];
          // The int cast truncates toward zero, so 12.7 becomes 12.
          cornerPoint.x = (int) cornerPointsAsFloat[2 * i];
          cornerPoint.y = (int) cornerPointsAsFloat[2 * i + 1];
        }
      }
      // Every result is wrapped, whether or not its corners were remapped.
      barcodes.add(new c_2(gmsResult));
    }

    return ObjectWrapper.wrap(barcodes);
  }

  @Override
  public void zzd() {
    if (b != null) {
      b.close();
      // Clearing the handle after close lets zzb or zzc build a fresh engine later.
      b = null;
    }
  }
}
