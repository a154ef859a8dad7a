// Stand-in for the image cropper's options (com.canhub.android:android-image-cropper, not served).
package com.canhub.cropper;

import java.io.Serializable;

/**
 * Carries only a few of the library's crop options.
 */
public class CropImageOptions implements Serializable {
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    public CropImageView.RequestSizeOptions outputRequestSizeOptions = CropImageView.RequestSizeOptions.NONE;
    public int outputRequestWidth;
    public int outputRequestHeight;
    public boolean fixAspectRatio;
}
