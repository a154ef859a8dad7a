/*
 * Stateless ping request packet used as one shared instance, whose type is delegated to
 * PingRequestTypes.
 */
package mqtt.ping;

import message.MqttMessageType;
import packet.MqttPacket;
import pingmessage.PingRequestTypes;
import pingmessage.PingRequestable;

public class MqttPingReq implements MqttPacket, PingRequestable {
    public final static MqttPingReq INSTANCE = new MqttPingReq();

    private MqttPingReq() {/* Do nothing */}

    @Override
    public MqttMessageType getType() {
        return PingRequestTypes.getType(this);
    }

    @Override
    public String toString() {
        return "MqttPingReq{}";
    }

    @Override
    public int hashCode() {
        // A fixed hash agrees with identity equals because the private constructor leaves INSTANCE
        // as the only instance.
        return MqttMessageType.PINGREQ.ordinal();
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }
}
