/*
 * A value object pairing a fill color string with an optional border color. It compares by both
 * fields, null-safely.
 */
package app.support;

public class AvailabilityStyle {
    private String color;
    private String borderColor;

    /**
     * Leaves borderColor null; equals and hashCode treat that null as a distinct value.
     */
    public AvailabilityStyle(String color) {
        this.color = color;
    }

    public AvailabilityStyle(String color, String borderColor) {
        this.color = color;
        this.borderColor = borderColor;
    }

    public String getBorderColor() {
        return this.borderColor;
    }

    public String getColor() {
        return this.color;
    }

    /**
     * Equal only to an instance of exactly the same class, never a subclass. Color and border are
     * compared in turn, and two nulls count as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            AvailabilityStyle style = (AvailabilityStyle) other;
            if (this.color != null) {
                if (!this.color.equals(style.color)) {
                    return false;
                }
            } else if (style.color != null) {
                return false;
            }
            return this.borderColor != null ? this.borderColor.equals(style.borderColor) : style.borderColor == null;
        } else {
            return false;
        }
    }

    /**
     * Combines the two field hashes as 31 * color + border, using 0 for null, so styles that are
     * equal hash alike.
     */
    public int hashCode() {
        int result = this.color != null ? this.color.hashCode() : 0;
        result = 31 * result + (this.borderColor != null ? this.borderColor.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "AvailabilityStyle{color='" + this.color + '\'' + ", borderColor='" + this.borderColor + '\'' + '}';
    }
}
