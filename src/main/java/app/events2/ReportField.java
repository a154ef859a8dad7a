/*
 * Report field constants with lowercase keys; UNKNOWN maps to "unknown".
 */
package app.events2;

public enum ReportField {
    AMOUNTS("amounts"),
    DESCRIPTOR_CODE("descriptor_code"),
    UNKNOWN("unknown");

    private final String key;

    ReportField(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

}
