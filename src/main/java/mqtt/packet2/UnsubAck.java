/*
 * Models an unsubscribe acknowledgement carrying a packet id, reason codes, a message and
 * properties. Equality, hashing and the text form rely on the base class's partial field methods.
 */
package mqtt.packet2;

import app.collect.FixedList;

import datatypes.MqttProperties;
import datatypes.MqttText;

import messagebase.MessageBase;

public class UnsubAck extends MessageBase.WithId.WithReasonCodes implements unsuback.UnsubscribeAck
{
	public UnsubAck(int packetId, FixedList reasonCodes, MqttText message, MqttProperties properties)
	{
		super(packetId, reasonCodes, message, properties);
	}

	@Override
	protected String fieldsString()
	{
		// Reason codes lead, then the base fields joined with a comma separator.
		return "reasonCodes=" + getReasonCodes() + helpers.TextUtil.prepend(", ", super.fieldsString());
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		// The instanceof test means a subclass instance can compare equal when the base fields
		// match.
		if (!(o instanceof UnsubAck))
		{
			return false;
		}
		return partialEquals((UnsubAck) o);
	}

	@Override
	public messagetype.PacketType getType()
	{
		return unsuback.UnsubscribeAckDefaults.getType(this);
	}

	@Override
	public int hashCode()
	{
		return partialHashCode();
	}

	@Override
	public String toString()
	{
		return "MqttUnsubAck{" + fieldsString() + "}";
	}
}
