/*
 * Two consent feature flags, each holding a fixed snake_case key that getValue returns unchanged.
 */
package app.consent;

public enum ConsentFeature {
    CONNECTIONS_CONSENT_COMBINED_LOGO("connections_consent_combined_logo"),
    CONNECTIONS_MOBILE_NATIVE("connections_mobile_native");
    
    private final String value;
    
    private ConsentFeature(String value) {
        this.value = value;
    }
    
    public final String getValue() {
        return value;
    }
}
