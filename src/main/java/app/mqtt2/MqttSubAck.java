/*
 * Carries an id, a list of reason codes, a message and properties, all passed to the base class.
 * This class adds only its string form, its equality and hashing through the base class's partial
 * helpers, and its type lookup through MqttTypes.
 */
package app.mqtt2;

import app.collect.ImmutableList;

import datatypes.MqttProperties;
import datatypes.MqttMessage;

import message.MqttBaseMessage;

import suback.MqttTyped;
import suback.MqttTypes;

import util.Strings;

import types.MqttMessageType;

public class MqttSubAck extends MqttBaseMessage.WithReason.WithReasonCodes implements MqttTyped {

    public MqttSubAck(
            int id, ImmutableList reasonCodes, MqttMessage message, MqttProperties properties) {
        super(id, reasonCodes, message, properties);
    }

    @Override
    protected String describe() {
        // Puts the reason codes ahead of the base class's own description, joined through
        // Strings.join.
        return "reasonCodes=" + getReasonCodes() + Strings.join(", ", super.describe());
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(final Object ob) {
        if (this == ob) return true;
        // instanceof also accepts subclass instances; the field comparison itself is left to
        // partialEquals.
        if (!(ob instanceof MqttSubAck)) return false;

        return partialEquals((MqttSubAck) ob);
    }

    /** {@inheritDoc} */
    @Override
    public MqttMessageType getType() {
        return MqttTypes.typeOf(this);
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        return partialHashCode();
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return "MqttSubAck{" + describe() + "}";
    }
}
