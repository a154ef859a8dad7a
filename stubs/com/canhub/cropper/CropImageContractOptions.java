// Stand-in for the image cropper's launch input (com.canhub.android:android-image-cropper, not served).
package com.canhub.cropper;

import android.net.Uri;

public class CropImageContractOptions {
    public final Uri uri;
    public final CropImageOptions cropImageOptions;

    public CropImageContractOptions(Uri uri, CropImageOptions cropImageOptions) {
        this.uri = uri;
        this.cropImageOptions = cropImageOptions;
    }
}
