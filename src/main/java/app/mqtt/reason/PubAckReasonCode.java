/*
 * Enumerates reason codes that each copy the int code of the same-named a_2 constant, and turns an
 * int back into a constant by scanning them in declaration order.
 */
package app.mqtt.reason;

import java.util.EnumSet;

import p5.c_2;
import p5.d_2;
import r4.a_2;

public enum PubAckReasonCode implements d_2 {
    SUCCESS(a_2.SUCCESS),
    NO_MATCHING_SUBSCRIBERS(a_2.NO_MATCHING_SUBSCRIBERS),
    UNSPECIFIED_ERROR(a_2.UNSPECIFIED_ERROR),
    IMPLEMENTATION_SPECIFIC_ERROR(a_2.IMPLEMENTATION_SPECIFIC_ERROR),
    NOT_AUTHORIZED(a_2.NOT_AUTHORIZED),
    TOPIC_NAME_INVALID(a_2.TOPIC_NAME_INVALID),
    PACKET_IDENTIFIER_IN_USE(a_2.PACKET_IDENTIFIER_IN_USE),
    QUOTA_EXCEEDED(a_2.QUOTA_EXCEEDED),
    PAYLOAD_FORMAT_INVALID(a_2.PAYLOAD_FORMAT_INVALID);

    /**
     * Cached once because values() returns a fresh array copy on every call.
     */
    private static final PubAckReasonCode[] ALL_CODES = values();
    private static final EnumSet<PubAckReasonCode> KNOWN_CODES = EnumSet.of(SUCCESS, UNSPECIFIED_ERROR, IMPLEMENTATION_SPECIFIC_ERROR, NOT_AUTHORIZED, TOPIC_NAME_INVALID, QUOTA_EXCEEDED, PAYLOAD_FORMAT_INVALID);
    private final int code;

    /**
     * Delegates to the int constructor, so only the number is kept, not the a_2 instance itself.
     */
    PubAckReasonCode(final a_2 reasonCode) {
        this(reasonCode.getCode());
    }

    PubAckReasonCode(final int code) {
        this.code = code;
    }

    /**
     * Returns the first constant in declaration order whose code equals the argument; an unmatched
     * code yields null rather than an exception, so callers must check the result.
     */
    public static PubAckReasonCode fromCode(final int code) {
        for (PubAckReasonCode reasonCode : ALL_CODES) {
            if (reasonCode.code == code) {
                return reasonCode;
            }
        }
        return null;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public boolean a() {
        return c_2.a(this);
    }
}
