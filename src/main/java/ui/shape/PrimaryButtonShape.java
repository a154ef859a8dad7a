/*
 * Immutable pair of a corner radius and a border stroke width, compared and hashed by value.
 */
package ui.shape;

public final class PrimaryButtonShape {
    private final float cornerRadius;
    private final float borderStrokeWidth;

    public PrimaryButtonShape(float cornerRadius, float borderStrokeWidth) {
        this.cornerRadius = cornerRadius;
        this.borderStrokeWidth = borderStrokeWidth;
    }

    public final float getBorderStrokeWidth() {
        return this.borderStrokeWidth;
    }

    public final float getCornerRadius() {
        return this.cornerRadius;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PrimaryButtonShape)) {
            return false;
        } else {
            PrimaryButtonShape that = (PrimaryButtonShape) other;
            // Float.compare makes NaN equal to NaN and 0.0 unequal to -0.0. This agrees with the
            // bit patterns that hashCode uses.
            if (Float.compare(this.cornerRadius, that.cornerRadius) != 0) {
                return false;
            } else {
                return Float.compare(this.borderStrokeWidth, that.borderStrokeWidth) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash is the corner radius bits times 31 plus the border width bits, so equal objects
        // get equal hashes.
        return Float.floatToIntBits(this.cornerRadius) * 31 + Float.floatToIntBits(this.borderStrokeWidth);
    }

    @Override
    public String toString() {
        return "PrimaryButtonShape(cornerRadius=" + this.cornerRadius + ", borderStrokeWidth=" + this.borderStrokeWidth + ')';
    }
}
