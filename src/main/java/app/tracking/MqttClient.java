/*
 * Connects to a topic with a MessageListener for incoming text messages, disconnects, and takes
 * MQTTCredentials through a separate setter.
 */
package app.tracking;

import com.torlera.core.models.services.MQTTCredentials;

public interface MqttClient {
   void connect(String topic, MqttClient.MessageListener listener);

   void disconnect();

   void setCredentials(MQTTCredentials credentials);

   public interface MessageListener {
      void onMessage(String message);
   }
}
