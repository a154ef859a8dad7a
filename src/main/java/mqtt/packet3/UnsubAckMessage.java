/*
 * Singleton marker for the UNSUBACK packet type, plus a factory that builds UnsubAck packets from
 * an integer with empty properties.
 */
package mqtt.packet3;

import app.collect.ImmutableList;
import app.collect.ImmutableListSupport;

import properties.MqttProperties;

import mqtt.packet2.UnsubAck;

import types.MqttPacketType;

public class UnsubAckMessage {
    public static final ImmutableList defaultProperties = ImmutableListSupport.empty();
    public static final UnsubAckMessage INSTANCE = new UnsubAckMessage();

    private UnsubAckMessage() {
    }

    /**
     * Each packet gets the shared empty list, a null argument and MqttProperties.EMPTY, so only
     * the integer varies.
     */
    public static UnsubAck createUnsubAck(int i) {
        return new UnsubAck(i, defaultProperties, null, MqttProperties.EMPTY);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

    @Override
    public int hashCode() {
        // Identity equality and a constant hash taken from the packet type's ordinal agree,
        // because the private constructor leaves INSTANCE as the only object.
        return MqttPacketType.UNSUBACK.ordinal();
    }

    @Override
    public String toString() {
        return "MqttUnsubAck{}";
    }
}
