/*
 * Two OTP email event constants, each carrying an event name equal to the constant's own name.
 */
package app.events2;

public enum OtpEvent {
    LINK_OTP_EMAIL("LINK_OTP_EMAIL"),
    NETWORKED_CONNECTIONS_OTP_EMAIL("NETWORKED_CONNECTIONS_OTP_EMAIL");

    private final String eventName;

    OtpEvent(String eventName) {
        this.eventName = eventName;
    }

    public final String getEventName() {
        return this.eventName;
    }
}
