/*
 * Two text styles, each carrying the lowercase string returned by getValue.
 */
package ui.styles;

public enum TextStyle {
    CLICKABLE("clickable"),
    BOLD("bold");

    private final String value;

    private TextStyle(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
