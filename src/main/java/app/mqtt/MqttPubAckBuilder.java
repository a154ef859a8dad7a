/*
 * Builds an MqttPubAck with the success reason code and default properties, taking the packet
 * identifier from the given PacketIdSource.
 */
package app.mqtt;

import datatypes.MqttMessage;
import datatypes.MqttProperties;

import publish.PacketIdSource;

import puback.MqttReasonCode;

public class MqttPubAckBuilder {
  private MqttReasonCode qosLevel;
  private MqttMessage  properties;
  private MqttProperties retainHandling;
  private final PacketIdSource source;

  public MqttPubAckBuilder(PacketIdSource arg1) {
    super();
    this.qosLevel = MqttPubAck.SUCCESS_CODE;
    this.retainHandling = MqttProperties.DEFAULT;
    this.source = arg1;
  }

  public MqttPubAck build() {
    // The packet id is fetched from the source on every call, not when the builder is created.
    return new MqttPubAck(this.source.getPacketId(), this.qosLevel, this.properties, this.retainHandling);
  }
}
