/*
 * Holds red, green and blue channel values as floats, compared by value.
 */
package image.tensor

data class RgbValues(val r: Float, val g: Float, val b: Float)
