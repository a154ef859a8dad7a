/*
 * Immutable set of three stripe sizes: corner radius, border width and selected border width. It
 * has value equality, copying and a conversion to a shape. copyWithDefaults uses a bit mask to
 * choose, field by field, between the existing value and a given one. toShape builds the shape
 * from the corner radius alone.
 */
package ui.shape;

import u0.P1_2;

public final class StripeShapes {
    public static final int DEFAULT = 0;
    private final float cornerRadius;
    private final float borderStrokeWidth;
    private final float borderStrokeWidthSelected;

    public StripeShapes(float cornerRadius, float borderStrokeWidth, float borderStrokeWidthSelected) {
        this.cornerRadius = cornerRadius;
        this.borderStrokeWidth = borderStrokeWidth;
        this.borderStrokeWidthSelected = borderStrokeWidthSelected;
    }

    // Each set bit in mask keeps the matching value of shapes instead of the given one.
    public static StripeShapes copyWithDefaults(StripeShapes shapes, float iCornerRadius, float iBorderStrokeWidth, float iBorderStrokeWidthSelected, int mask, Object marker) {
        // Example: mask 5 has bits 1 and 4 set, so the result keeps the corner radius and the
        // selected width of shapes and takes iBorderStrokeWidth. Mask 0 takes all three given
        // values.
        return shapes.copy((mask & 1) != 0 ? shapes.cornerRadius : iCornerRadius,
                (mask & 2) != 0 ? shapes.borderStrokeWidth : iBorderStrokeWidth,
                (mask & 4) != 0 ? shapes.borderStrokeWidthSelected : iBorderStrokeWidthSelected);
    }

    public final float getCornerRadius() {
        return this.cornerRadius;
    }

    public final float getBorderStrokeWidth() {
        return this.borderStrokeWidth;
    }

    public final float getBorderStrokeWidthSelected() {
        return this.borderStrokeWidthSelected;
    }

    public final StripeShapes copy(float iCornerRadius, float iBorderStrokeWidth, float iBorderStrokeWidthSelected) {
        // Always returns a new instance and leaves this one unchanged.
        return new StripeShapes(iCornerRadius, iBorderStrokeWidth, iBorderStrokeWidthSelected);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StripeShapes)) {
            return false;
        } else  {
            StripeShapes that = (StripeShapes) other;
            if (Float.compare(this.cornerRadius, that.cornerRadius) != 0) {
                return false;
            }
            if (Float.compare(this.borderStrokeWidth, that.borderStrokeWidth) != 0) {
                return false;
            }
            return Float.compare(this.borderStrokeWidthSelected, that.borderStrokeWidthSelected) == 0;
        }
    }

    @Override
    public int hashCode() {
        // The three bit patterns are folded in field order, each step multiplying by 31, in line
        // with the field-by-field checks in equals.
        int result = Float.floatToIntBits(this.cornerRadius);
        result = result * 31 + Float.floatToIntBits(this.borderStrokeWidth);
        return result * 31 + Float.floatToIntBits(this.borderStrokeWidthSelected);
    }

    @Override
    public String toString() {
        return "StripeShapes(cornerRadius=" + this.cornerRadius + ", borderStrokeWidth=" + this.borderStrokeWidth + ", borderStrokeWidthSelected=" + this.borderStrokeWidthSelected + ')';
    }

    public final P1_2 toShape() {
        // Only cornerRadius feeds the shape, so the two border widths do not change it.
        return V.i_2.c(b1.h_2.j(this.cornerRadius));
    }
}
