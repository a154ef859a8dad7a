/*
 * Maps each clicked element kind to its event name string, returned by getEventName.
 */
package app.events2;

public enum ClickedElement {
    Checkbox("clicked_checkbox_mobile"),
    Button("clicked_button_mobile");

    private final String eventName;

    ClickedElement(String eventName) {
        this.eventName = eventName;
    }

    public final String getEventName() {
        return this.eventName;
    }
}
