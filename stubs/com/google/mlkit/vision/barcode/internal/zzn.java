// Stand-in for ML Kit barcode-scanning's internal recognizer interface (com.google.mlkit:
// barcode-scanning, not served): start, scan one wrapped frame, release.
package com.google.mlkit.vision.barcode.internal;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.mlkit.vision.common.internal.VisionImageMetadataParcel;

public abstract class zzn {
    public abstract void zzb();

    public abstract IObjectWrapper zzc(IObjectWrapper wrappedFrame, VisionImageMetadataParcel metadata);

    public abstract void zzd();
}
