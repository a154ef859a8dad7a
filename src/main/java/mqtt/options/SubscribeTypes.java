/*
 * Gives every subscribe message the SUBSCRIBE type, ignoring the argument entirely.
 */
package mqtt.options;

import message.MqttMessageType;

public abstract class SubscribeTypes {
    public static MqttMessageType getType(SubscribeMessage msg) {
        return MqttMessageType.SUBSCRIBE;
    }
}
