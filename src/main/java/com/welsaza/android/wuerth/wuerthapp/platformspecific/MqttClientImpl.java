/*
 * Wraps a HiveMQ MQTT 5 reactive client so that text payloads arriving on a topic reach a
 * MessageListener on the main thread. setCredentials must run first: it builds the client and
 * starts connecting, and until then connect and disconnect do nothing. Network work runs on the
 * RxJava io scheduler, and results are observed on the context's main executor. Every subscription
 * goes into one CompositeDisposable, which disconnect clears before it sends the disconnect.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.torlera.core.models.services.MQTTCredentials;

import app.tracking.MqttClient;

import com.hivemq.client.mqtt.datatypes.MqttQos;
import com.hivemq.client.mqtt.mqtt5.Mqtt5ClientBuilder;
import com.hivemq.client.mqtt.mqtt5.Mqtt5RxClient;
import com.hivemq.client.mqtt.mqtt5.message.publish.Mqtt5Publish;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * MQTT client that forwards the messages of a subscribed topic to a listener.
 */
public class MqttClientImpl implements MqttClient {
    private final Context context;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Null until setCredentials builds it; each later call to setCredentials replaces it with a
     * new client.
     */
    private Mqtt5RxClient client;

    public MqttClientImpl(final Context context) {
        this.context = context;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void connect(final String topic, final MessageListener callback) {
        // Without an earlier setCredentials call there is no client, so this returns without
        // subscribing and the listener never fires.
        if (client == null) {
            return;
        }

        // With QoS AT_LEAST_ONCE the broker may deliver a message more than once, so the listener
        // can see duplicates; errors are only printed.
        disposables.add(
                client.subscribePublishesWith().topicFilter(topic).qos(MqttQos.AT_LEAST_ONCE).applySubscribe()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.schedulers.Schedulers.from(ContextCompat.getMainExecutor(context)))
                        .subscribe(
                                message -> deliverMessage(callback, message),
                                error -> error.printStackTrace()
                        )
        );
    }

    /**
     * Forward the payload of an MQTT message as UTF-8 text to the listener.
     *
     * @param listener Reference to the direct callback.
     * @param message  Incoming message.
     */
    static private void deliverMessage(final MessageListener listener, final Mqtt5Publish message) {
        // The payload bytes are decoded as UTF-8, and an empty payload gives an empty string.
        listener.onMessage(new String(message.getPayloadAsBytes(), StandardCharsets.UTF_8));
    }

    @Override
    public void setCredentials(final MQTTCredentials credentials) {
        // A random UUID serves as the client identifier, so each call connects under a new
        // identity; automatic reconnect uses the library's default settings.
        final var configuration = com.hivemq.client.mqtt.MqttClient.builder()
                .identifier(UUID.randomUUID().toString())
                .serverHost(credentials.getHost())
                .serverPort(credentials.getPort())
                .automaticReconnect()
                .applyAutomaticReconnect();

        final Mqtt5ClientBuilder clientBuilder = (credentials.isSslEnabled()
                ? configuration.sslWithDefaultConfig()
                : configuration)
                .useMqttVersion5();

        // Username and password are applied only when both are non-null, otherwise the client
        // connects without authentication. getBytes() encodes the password with the platform
        // default charset.
        client = (credentials.getUser() != null && credentials.getPassword() != null
                ? clientBuilder.simpleAuth()
                .username(credentials.getUser())
                .password(credentials.getPassword().getBytes())
                .applySimpleAuth()
                : clientBuilder)
                .buildRx();

        disposables.add(
                client.connect()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.schedulers.Schedulers.from(ContextCompat.getMainExecutor(context)))
                        .subscribe(
                                connAck -> { },
                                error -> error.printStackTrace()
                        )
        );
    }

    @Override
    public void disconnect() {
        if (client == null) {
            return;
        }

        // clear() disposes the topic subscriptions and the connect flow but leaves the container
        // usable, so the disconnect flow can still be added to it.
        disposables.clear();

        disposables.add(
                client.disconnect()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.schedulers.Schedulers.from(ContextCompat.getMainExecutor(context)))
                        .subscribe(
                                () -> { },
                                error -> error.printStackTrace()
                        )
        );
    }
}
