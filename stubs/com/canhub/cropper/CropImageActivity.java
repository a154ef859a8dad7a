// Stand-in for the image cropper's screen (com.canhub.android:android-image-cropper, not served):
// crops without asking, the centred square when the aspect ratio is fixed, then scales to the
// requested size and hands back a JPEG in the cache folder.
package com.canhub.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImageContract.EXTRA_SOURCE);
        CropImageOptions options = (CropImageOptions) getIntent().getSerializableExtra(CropImageContract.EXTRA_OPTIONS);
        // Unlike the library, whose screen lets the user move a crop window, this stub crops at
        // once without asking, and it always saves JPEG at quality 90, ignoring the compress
        // format and quality set in the options.
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IOException("Cannot decode " + source);
            }
            if (options.fixAspectRatio || options.cropShape == CropImageView.CropShape.OVAL) {
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            }
            if (options.outputRequestSizeOptions == CropImageView.RequestSizeOptions.RESIZE_EXACT
                    && options.outputRequestWidth > 0 && options.outputRequestHeight > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, options.outputRequestWidth, options.outputRequestHeight, true);
            }
            File out = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_CANCELED, new Intent().putExtra(CropImageContract.EXTRA_ERROR, e));
        }
        finish();
    }
}
