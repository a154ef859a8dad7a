/*
 * Models an MQTT release packet whose message id, reason code, property message and properties are
 * stored by the base class. Equality, hashing and the attribute text in toString all come from
 * base-class helpers, while the packet type is looked up through PubRelHelper.
 */
package mqtt;

import app.mqtt.reason2.MqttPacket;
import app.mqtt.reason2.PubRelHelper;
import app.mqtt.reason2.ReasonCode;
import base.MqttMessageBase;
import datatypes.MqttMessage;
import datatypes.MqttProperties;
import types.MqttMessageType;

public class PubRelMessage extends MqttMessageBase.WithReason.WithCode.WithId implements MqttPacket {

    public static final ReasonCode defaultStatus = ReasonCode.SUCCESS;

    public PubRelMessage(
            final int messageId,
            final ReasonCode reasonCode,
            final MqttMessage propertyMessage,
            final MqttProperties properties) {
        super(messageId, reasonCode, propertyMessage, properties);
    }

    @Override public boolean equals(final Object o) {
        if (this == o) return true;
        // The instanceof test also returns false for null, so partialEquals never receives null.
        if (!(o instanceof PubRelMessage)) return false;
        return partialEquals((PubRelMessage) o);
    }

    @Override public MqttMessageType getType() {
        return PubRelHelper.pubRelType(this);
    }

    @Override public int hashCode() {
        return partialHashCode();
    }

    @Override public String toString() {
        return "MqttPubRel{" + toAttributeString() + '}';
    }
}
