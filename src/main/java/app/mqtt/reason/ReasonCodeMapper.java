/*
 * Returns the same b_2.PUBREC constant for any reason code passed in, including null.
 */
package app.mqtt.reason;

import p5.b_2;

public abstract class ReasonCodeMapper {
    public static b_2 toPubRec(final ReasonCode reasonCode) {
        return b_2.PUBREC;
    }
}
