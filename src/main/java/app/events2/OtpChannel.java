/*
 * Each channel constant carries a string equal to its own name.
 */
package app.events2;

public enum OtpChannel {
    EMAIL("EMAIL"),
    SMS("SMS");

    private final String channel;

    OtpChannel(String channel) {
        this.channel = channel;
    }

    public final String getChannel() {
        return this.channel;
    }

}
