/*
 * Stateless ping response packet used as one shared instance, whose type is delegated to
 * PingResponseTypes.
 */
package mqtt.ping;

import message.MqttMessageType;
import packet.MqttPacket;
import pingmessage.PingResponseTypes;
import pingmessage.PingResponseable;

public class MqttPingResp implements MqttPacket, PingResponseable {
    public final static MqttPingResp INSTANCE = new MqttPingResp();

    private MqttPingResp() {/* Do nothing */}

    @Override
    public MqttMessageType getType() {
        return PingResponseTypes.getType(this);
    }

    @Override
    public String toString() {
        return "MqttPingResp{}";
    }

    @Override
    public int hashCode() {
        // A constant hash suits identity equals, since the private constructor is called only to
        // create INSTANCE.
        return MqttMessageType.PINGRESP.ordinal();
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }
}
