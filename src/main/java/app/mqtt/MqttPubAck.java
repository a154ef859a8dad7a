/*
 * MQTT PUBACK message carrying a packet identifier, reason code, message and properties, all
 * handed to the base class. Equality and hashing use only the base-class partialEquals and
 * partialHashCode, so both compare the same state. getType asks MqttTypeMapper for the message
 * type instead of returning a constant.
 */
package app.mqtt;

import datatypes.MqttMessage;
import datatypes.MqttProperties;

import messagetypes.MqttMessageType;

import messages.MqttMessageBase;

import puback.MqttPubAckHolder;
import puback.MqttReasonCode;
import puback.MqttTypeMapper;

public class MqttPubAck extends MqttMessageBase.WithReason.WithReasonCode.WithId implements MqttPubAckHolder {
    /**
     * Default reason code, assigned in the static block; MqttPubAckBuilder uses it as its starting
     * value.
     */
    public static final MqttReasonCode SUCCESS_CODE;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // instanceof also rejects null and accepts subclasses.
        if (!(o instanceof MqttPubAck)) {
            return false;
        }

        return this.partialEquals(((MqttPubAck) o));
    }

    @Override
    public MqttMessageType getType() {
        return MqttTypeMapper.typeOf(this);
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals because both rely on the base-class partial methods.
        return this.partialHashCode();
    }

    @Override
    public String toString() {
        return "MqttPubAck{" + this.toAttributeString() + '}';
    }

    public MqttPubAck(int identity, MqttReasonCode reasonCode, MqttMessage message, MqttProperties properties) {
        super(identity, reasonCode, message, properties);
    }

    static {
        SUCCESS_CODE = MqttReasonCode.SUCCESS;
    }
}
