/*
 * Declares no members beyond those inherited from p5.a_2.
 */
package app.mqtt.reason;

import p5.a_2;

public interface ReasonCode extends a_2 {
}
