// Stand-in for the image cropper's result contract (com.canhub.android:android-image-cropper, not
// served): starts CropImageActivity and reads back the cropped image's URI.
package com.canhub.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

public class CropImageContract extends ActivityResultContract<CropImageContractOptions, CropImageView.CropResult> {
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    static final String EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    @Override
    public Intent createIntent(Context context, CropImageContractOptions input) {
        return new Intent(context, CropImageActivity.class)
                .putExtra(EXTRA_SOURCE, input.uri)
                .putExtra(EXTRA_OPTIONS, input.cropImageOptions);
    }

    @Override
    public CropImageView.CropResult parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            Exception error = intent != null ? (Exception) intent.getSerializableExtra(EXTRA_ERROR) : null;
            // With no stored error, this stub reports a plain Exception with the message
            // cancelled, where the library reports its own cancellation result.
            return new CropImageView.CropResult(null, error != null ? error : new Exception("cancelled"));
        }
        Uri uri = intent.getData();
        return new CropImageView.CropResult(uri, null);
    }
}
