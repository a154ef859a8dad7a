/*
 * Holds the topic subscriptions and MQTT properties of a subscribe request, and can wrap itself
 * with a packet id and subscription identifier into a StatefulSubscribe. Equality and hashing
 * combine the base-class fields with the subscription list, and the message type comes from
 * SubscribeTypes.
 */
package app.mqtt.subscription;

import app.collect.ImmutableList;

import mqttdata.MqttProperties;

import textutil.Strings;

import mqtt.options.SubscribeMessage;

import mqtt.options.SubscribeTypes;

import messagetypes.MqttMessageType;

import mqttmessage.BaseSubscribe;

public class Subscribe extends BaseSubscribe implements SubscribeMessage {
    private final ImmutableList subscriptions;

    public Subscribe(ImmutableList subscriptions, MqttProperties properties) {
        super(properties);
        this.subscriptions = subscriptions;
    }

    @Override
    protected String fieldsToString() {
        // The subscription list comes first, followed by the base-class fields as joined by
        // Strings.join.
        return "subscriptions=" + this.subscriptions + Strings.join(", ", super.fieldsToString());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Subscribe)) {
            return false;
        } else {
            Subscribe subscribe = (Subscribe)o;
            // Both the base fields and the subscription list must match; hashCode mixes the same
            // two parts, so equal objects hash alike.
            if (this.baseEquals(subscribe) && this.subscriptions.equals(subscribe.subscriptions)) {
                return true;
            }
            return false;
        }
    }

    public StatefulSubscribe createStatefulSubscribe(int packetId, int subscriptionIdentifier) {
        return new StatefulSubscribe(this, packetId, subscriptionIdentifier);
    }

    public ImmutableList getSubscriptions() {
        return this.subscriptions;
    }

    @Override
    public MqttMessageType getType() {
        return SubscribeTypes.typeOf(this);
    }

    @Override
    public int hashCode() {
        return this.baseHash() * 31 + this.subscriptions.hashCode();
    }

    @Override
    public String toString() {
        return "MqttSubscribe{" + this.fieldsToString() + "}";
    }
}
