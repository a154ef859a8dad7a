/*
 * Declares no members; every method comes from the Connector it extends.
 */
package connection;

import mqtt.Connector;

public interface ConnectionListener extends Connector {
}
