/*
 * Marker interface extending Connector that adds no members of its own.
 */
package mqtt.options;

import message.Connector;

public interface SubscribeMessage extends Connector {
}
