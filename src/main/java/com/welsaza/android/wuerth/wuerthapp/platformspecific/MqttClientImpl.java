package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.torlera.core.models.services.MQTTCredentials;

import app.tracking.MqttClient;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * MQTT client that forwards the messages of a subscribed topic to a listener.
 */
public class MqttClientImpl implements MqttClient {
    private final Context context;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private d5.d_2 client;

    public MqttClientImpl(final Context context) {
        this.context = context;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void connect(final String topic, final MessageListener callback) {
        // Does nothing until setCredentials has built a client.
        if (client == null) {
            return;
        }

        // Subscription errors are only printed; the listener is never told about them.
        disposables.add(
                ((D5.a_2) ((k5.c_2.a_2) ((k5.c_2.a_2) client.b().a(topic)).b(a5.a_2.AT_LEAST_ONCE)).c()).j()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.schedulers.Schedulers.from(ContextCompat.getMainExecutor(context)))
                        .subscribe(
                                message -> deliverMessage(callback, (j5.a_2) message),
                                error -> ((Throwable) error).printStackTrace()
                        )
        );
    }

    /**
     * Forward the payload of an MQTT message as UTF-8 text to the listener.
     *
     * @param listener Reference to the direct callback.
     * @param message  Incoming message.
     */
    static private void deliverMessage(final MessageListener listener, final j5.a_2 message) {
        // The payload is always decoded as UTF-8, whatever encoding the sender used.
        listener.onMessage(new String(message.a(), StandardCharsets.UTF_8));
    }

    @Override
    public void setCredentials(final MQTTCredentials credentials) {
        // A new random UUID string is generated on each call, so every configuration gets a
        // different value.
        final var configuration = (Z4.b_2) ((Z4.b_2) ((Z4.b_2) ((Z4.b_2) Z4.a_2.a()
                .d(UUID.randomUUID().toString()))
                .a(credentials.getHost()))
                .f(credentials.getPort()))
                .e()
                .a();

        // The configuration.c() branch is taken only when isSslEnabled is true.
        final d5.b_2 clientBuilder = (credentials.isSslEnabled()
                ? (Z4.b_2) configuration.c()
                : configuration)
                .g();

        // Credentials are applied only when both user and password are non-null. getBytes()
        // without a charset uses the platform default, which is UTF-8 on Android.
        client = (credentials.getUser() != null && credentials.getPassword() != null
                ? (d5.b_2) ((g5.b_2.a_2) ((g5.b_2.a_2) clientBuilder.b()
                .b(credentials.getUser()))
                .c(credentials.getPassword().getBytes()))
                .a()
                : clientBuilder)
                .build()
                .c();

        disposables.add(
                client.a().d()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.schedulers.Schedulers.from(ContextCompat.getMainExecutor(context)))
                        .subscribe()
        );
    }

    @Override
    public void disconnect() {
        // No-op when setCredentials has never run.
        if (client == null) {
            return;
        }

        disposables.clear();

        disposables.add(
                client.disconnect()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.schedulers.Schedulers.from(ContextCompat.getMainExecutor(context)))
                        .subscribe()
        );
    }
}
