/*
 * Gives all four corners of the image the same radius, in pixels.
 */
package app.view.ext

import com.google.android.material.imageview.ShapeableImageView

fun ShapeableImageView.setCornerRadius(radius: Float) {
    shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCornerSizes(radius).build()
}
