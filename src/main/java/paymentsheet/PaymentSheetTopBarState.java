/*
 * Immutable value describing the payment sheet top bar: three int values (icon, content
 * description, edit menu label) and three flags (test mode label, edit menu, enabled). All six
 * fields are set once in the constructor and exposed through getters, and equals, hashCode and
 * toString each cover all six.
 */
package paymentsheet;

public final class PaymentSheetTopBarState {

    private final int icon;
    private final int contentDescription;
    private final boolean showTestModeLabel;
    private final boolean showEditMenu;
    private final int editMenuLabel;
    private final boolean enabled;

    /**
     * Values are stored as given with no range checks; the isEnabled parameter ends up in the
     * enabled field.
     */
    public PaymentSheetTopBarState(int icon, int contentDescription, boolean showTestModeLabel, boolean showEditMenu, int editMenuLabel, boolean isEnabled) {

        this.icon = icon;
        this.contentDescription = contentDescription;
        this.showTestModeLabel = showTestModeLabel;
        this.showEditMenu = showEditMenu;
        this.editMenuLabel = editMenuLabel;
        this.enabled = isEnabled;
    }

    public final int getContentDescription() {
        return this.contentDescription;
    }

    public final int getEditMenuLabel() {
        return this.editMenuLabel;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final boolean getShowEditMenu() {
        return this.showEditMenu;
    }

    public final boolean getShowTestModeLabel() {
        return this.showTestModeLabel;
    }

    /**
     * Fields are compared one by one and the first mismatch returns false; a null argument fails
     * the instanceof test.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentSheetTopBarState)) {
            return false;
        }
        PaymentSheetTopBarState state = (PaymentSheetTopBarState) other;
        if (this.icon != state.icon) {
            return false;
        }
        if (this.contentDescription != state.contentDescription) {
            return false;
        }
        if (this.showTestModeLabel != state.showTestModeLabel) {
            return false;
        }
        if (this.showEditMenu != state.showEditMenu) {
            return false;
        }
        if (this.editMenuLabel != state.editMenuLabel) {
            return false;
        }
        return this.enabled == state.enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public int hashCode() {
        // Folds the fields in order with the factor 31, using 1 or 0 for flags. Example: icon 1,
        // contentDescription 2, editMenuLabel 3, enabled true, other flags false gives 33, 1023,
        // 31713 for i, then 983103, 983106, 30476286 and finally 30476287. Large ids wrap silently
        // in int arithmetic.
        int i = ((((this.icon * 31) + this.contentDescription) * 31) + (this.showTestModeLabel ? 1 : 0)) * 31;
        return (((((i + (this.showEditMenu ? 1 : 0)) * 31) + this.editMenuLabel) * 31) + (this.enabled ? 1 : 0));
    }

    /**
     * The enabled field is printed under the label isEnabled, matching its getter rather than the
     * field name.
     */
    public String toString() {
        return "PaymentSheetTopBarState(icon=" + this.icon + ", " + "contentDescription=" + this.contentDescription + ", " + "showTestModeLabel=" + this.showTestModeLabel + ", " + "showEditMenu=" + this.showEditMenu + ", " + "editMenuLabel=" + this.editMenuLabel + ", " + "isEnabled=" + this.enabled + ")";
    }

}
