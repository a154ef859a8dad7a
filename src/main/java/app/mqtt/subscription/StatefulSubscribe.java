/*
 * Pairs a subscribe message with a packet id and a subscription identifier, where -1 marks an
 * absent identifier; Subscribe.createStatefulSubscribe builds it, since the constructor is
 * package-private.
 */
package app.mqtt.subscription;

import mqttmessage.Packet;

public class StatefulSubscribe extends Packet.PacketBase {
    private final int subscriptionIdentifier;

    StatefulSubscribe(Subscribe subscribe, int packetId, int subscriptionIdentifier) {
        super(subscribe, packetId);
        this.subscriptionIdentifier = subscriptionIdentifier;
    }

    @Override
    protected String fieldsToString() {
        // With -1 nothing is appended; with 5 the base fields are followed by
        // subscriptionIdentifier=5.
        return super.fieldsToString() + (subscriptionIdentifier == -1 ? "" : "subscriptionIdentifier=" + subscriptionIdentifier);
    }

    public int getSubscriptionIdentifier() {
        return subscriptionIdentifier;
    }

    @Override
    public String toString() {
        return "MqttStatefulSubscribe{" + this.fieldsToString() + "}";
    }
}
