/*
 * Builds PUBREL messages that carry a success reason code, no reason string and default
 * properties. The factory's private constructor allows only the shared INSTANCE, and callers use
 * the static create method.
 */
package mqtt.packet;

import properties.MqttProperties;

import app.mqtt.reason2.ReasonCode;

import packettypes.MqttPacketType;

import mqtt.PubRelMessage;

public class PubRelFactory {
    public static final PubRelFactory INSTANCE = new PubRelFactory();

    private PubRelFactory() {
        // only the shared INSTANCE
    }

    /**
     * Only the packet identifier varies between messages, and it is passed through as given.
     */
    public static PubRelMessage create(final int packetIdentifier) {
        return new PubRelMessage(packetIdentifier, ReasonCode.SUCCESS, null, MqttProperties.DEFAULT);
    }

    @Override
    public boolean equals(final Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        // A constant hash is consistent with identity equality, since the only instance is
        // INSTANCE.
        return MqttPacketType.PUBREL.ordinal();
    }

    @Override
    public String toString() {
        return "MqttPubRel{}";
    }
}
