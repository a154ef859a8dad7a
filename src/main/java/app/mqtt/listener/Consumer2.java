/*
 * Callback type that adds accept(Object) to what zf.b_2 declares.
 */
package app.mqtt.listener;

import zf.b_2;

public interface Consumer2 extends b_2 {
  void accept(Object item);
}
