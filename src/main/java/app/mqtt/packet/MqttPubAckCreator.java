/*
 * Single-instance helper whose static create() builds a D4.a_2 for a packet id; equality is
 * identity and the hash is fixed.
 */
package app.mqtt.packet;

import a4.i_2;

import w5.c_2;

public class MqttPubAckCreator {

  public static final MqttPubAckCreator INSTANCE = new MqttPubAckCreator();

  private MqttPubAckCreator() {}

  public static D4.a_2 create(int packetId) {
    return new D4.a_2(packetId, c_2.SUCCESS, null, i_2.c);
  }

  @Override
  public boolean equals(Object o) {
    return this == o;
  }

  @Override
  public int hashCode() {
    // Constant ordinal, so the one instance always hashes to the same value.
    return f5.a_2.PUBACK.ordinal();
  }

  @Override
  public String toString() {
    return "MqttPubAck{}";
  }
}
