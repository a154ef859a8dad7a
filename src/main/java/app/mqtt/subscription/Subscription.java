/*
 * Models one topic subscription: a topic filter plus QoS, no-local, retain-handling and
 * retain-as-published options. encodeOptions packs these into one options byte, and the static
 * decode methods read them back bit by bit. The layout is QoS in bits 0 and 1, no-local in bit 2,
 * retain-as-published in bit 3 and retain handling in bits 4 and 5.
 */
package app.mqtt.subscription;

import mqttdata.TopicFilter;

import datatypes.QoS;

import mqtt.options.SendPolicy;

public class Subscription {
    private final TopicFilter topicFilter;
    private final QoS qos;
    private final boolean noLocal;
    private final SendPolicy retainHandling;
    private final boolean retainAsPublished;

    public Subscription(TopicFilter topicFilter, QoS qos, boolean noLocal, SendPolicy retainHandling, boolean retainAsPublished) {
        this.topicFilter = topicFilter;
        this.qos = qos;
        this.noLocal = noLocal;
        this.retainHandling = retainHandling;
        this.retainAsPublished = retainAsPublished;
    }

    public static boolean decodeNoLocal(byte options) {
        // Tests bit 2 of the options byte.
        return (options & 4) != 0;
    }

    public static QoS decodeQos(byte options) {
        // The low two bits give the QoS code; for example, 0x1A & 3 = 2.
        return QoS.fromCode(options & 3);
    }

    public static boolean decodeRetainAsPublished(byte options) {
        return (options & 8) != 0;
    }

    public static SendPolicy decodeRetainHandling(byte options) {
        // Masks bits 4 and 5 and shifts them down, so options 0x1A give (0x1A & 0x30) >> 4 = 1.
        return SendPolicy.fromCode((options & 48) >> 4);
    }

    private String fieldsToString() {
        return "topicFilter=" + this.topicFilter + ", qos=" + this.qos + ", noLocal=" + this.noLocal + ", retainHandling=" + this.retainHandling + ", retainAsPublished=" + this.retainAsPublished;
    }

    /**
     * Example: retain handling code 1, retain-as-published true, no-local false and QoS code 2
     * give 0x10 + 0x08 + 0x02 = 0x1A, and decoding 0x1A returns the same four values.
     */
    public byte encodeOptions() {
        byte subfinder = 0;
        subfinder |= (byte) (this.retainHandling.getCode() << 4);
        if (this.retainAsPublished) {
            subfinder |= 8;
        }
        if (this.noLocal) {
            subfinder |= 4;
        }
        subfinder |= this.qos.getCode();
        return subfinder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Subscription)) {
            return false;
        } else {
            Subscription subscription = (Subscription)o;
            if (!this.topicFilter.equals(subscription.topicFilter)) {
                return false;
            } else if (this.qos != subscription.qos) {
                return false;
            } else if (this.noLocal != subscription.noLocal) {
                return false;
            } else if (this.retainHandling != subscription.retainHandling) {
                return false;
            } else {
                if (this.retainAsPublished == subscription.retainAsPublished) {
                    return true;
                }
                return false;
            }
        }
    }

    public QoS getQos() {
        return this.qos;
    }

    public TopicFilter getTopicFilter() {
        return this.topicFilter;
    }

    @Override
    public int hashCode() {
        int result = this.topicFilter.hashCode();
        // Combines the same five fields that equals compares, in the same order, so equal
        // subscriptions hash alike.
        return (((result * 31 + this.qos.hashCode()) * 31 + Boolean.hashCode(this.noLocal)) * 31 + this.retainHandling.hashCode()) * 31 + Boolean.hashCode(this.retainAsPublished);
    }

    @Override
    public String toString() {
        return "MqttSubscription{" + this.fieldsToString() + "}";
    }
}
