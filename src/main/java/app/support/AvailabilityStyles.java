/*
 * Resolves the display style for an availability status. Per-company overrides are checked first,
 * then the tenant's defaults, and the "UNKNOWN" entry is the last resort. Both maps are loaded
 * lazily from AvailabilityColors on the first lookup.
 */
package app.support;

import java.util.Map;

public class AvailabilityStyles {
    private final AvailabilityColors source;
    private Map<String, AvailabilityStyle> defaultStyles;
    private Map<String, Map<String, AvailabilityStyle>> tenantStyles;

    public AvailabilityStyles(AvailabilityColors source) {
        this.source = source;
    }

    public AvailabilityStyle styleFor(String status, String tenant, String family) {
        // A null tenant falls back to a fixed default tenant name.
        if (tenant == null) {
            tenant = "wuerth";
        }

        // Loaded once, keyed by the tenant of the first call. Later calls with a different tenant
        // still read these same defaults.
        if (this.defaultStyles == null) {
            this.defaultStyles = this.source.colorsFor(tenant);
            this.tenantStyles = this.source.newEmptyColors();
        }

        // Styles configured for the company take precedence over the tenant defaults
        AvailabilityStyle style = this.defaultStyles.get(status);
        if (this.tenantStyles.containsKey(family)) {
            Map<String, AvailabilityStyle> styleMap = this.tenantStyles.get(family);
            if (styleMap.containsKey(status)) {
                style = styleMap.get(status);
            }
        }

        // An unmapped status falls back to the "UNKNOWN" default, which can itself be null.
        return style == null ? this.defaultStyles.get("UNKNOWN") : style;
    }
}
