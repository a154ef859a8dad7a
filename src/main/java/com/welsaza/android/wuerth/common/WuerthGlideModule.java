/*
 * A static holder: initialize stores the brand, and getDefaultImage turns it into a drawable id by
 * reflection on R.drawable, with default_image_wuerth as the fallback.
 */
package com.welsaza.android.wuerth.common;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Holds the brand that picks the image Glide shows where there is none: the drawable
 * "default_image_" + brand.
 */
public abstract class WuerthGlideModule {
    private static String brand;

    public static void initialize(String brandName) {
        brand = brandName;
    }

    public static int getDefaultImage() {
        // Looked up by name in R, as FontStringLoader does, so each brand brings its own image.
        try {
            // Example: brand "x" reads field default_image_x. A missing field throws
            // NoSuchFieldException, which is caught below. Before initialize, the name ends in
            // "null".
            return R.drawable.class.getField("default_image_" + brand).getInt(null);
        } catch (ReflectiveOperationException e) {
            return R.drawable.default_image_wuerth;
        }
    }
}
