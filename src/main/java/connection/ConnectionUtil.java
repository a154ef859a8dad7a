package connection;

import mqtt.MqttMessageType;

/**
 * Abstract so it cannot be instantiated directly; it holds only a static lookup.
 */
public abstract class ConnectionUtil {
    // Every listener reports the CONNECT state.
    public static MqttMessageType getConnectState(ConnectionListener listener) {
        return MqttMessageType.CONNECT;
    }
}
