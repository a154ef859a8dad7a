/*
 * Runs a hand-written MQTT 5 broker on a loopback socket in a background task while the client
 * under test connects, subscribes and receives one publish. The broker records the text of the
 * CONNECT and SUBSCRIBE bodies it reads, answers with fixed CONNACK, SUBACK and PUBLISH bytes, and
 * finishes when DISCONNECT arrives. The test thread pumps the main looper until the listener gets
 * the payload, then disconnects and checks what the broker saw.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torlera.core.models.services.MQTTCredentials;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Against a minimal MQTT 5 broker on the loopback address: log in, subscribe, get the topic's text. */
@RunWith(RobolectricTestRunner.class)
public class MqttClientImplTest {
    /** Reads packets until one of the expected type comes and gives its body. */
    private static byte[] readPacket(DataInputStream in, int expectedType) throws Exception {
        // The high nibble of the fixed header's first byte is the MQTT packet type: 1 is CONNECT,
        // 8 is SUBSCRIBE and 14 is DISCONNECT.
        int type = in.readUnsignedByte() >> 4;
        int length = 0;
        // Decodes the remaining length as MQTT's variable byte integer: seven bits per byte, least
        // significant first, with 0x80 marking that another byte follows. b starts at 0x80 only to
        // enter the loop. Example: bytes 0xC1 0x02 give 0x41 + (2 << 7) = 65 + 256 = 321.
        for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) {
            b = in.readUnsignedByte();
            length |= (b & 0x7f) << shift;
        }
        byte[] body = new byte[length];
        in.readFully(body);
        // Packets of any other type are read in full and dropped, so the stream stays aligned on
        // packet boundaries. Each skipped packet adds one level of recursion.
        return type == expectedType ? body : readPacket(in, expectedType);
    }

    private static String text(byte[] body) {
        return new String(body, StandardCharsets.UTF_8);
    }

    @Test
    public void subscribedTopicsTextReachesTheListenerAfterLogin() throws Exception {
        // Port 0 lets the system pick a free port, and the backlog of 1 is enough for the single
        // client.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            CompletableFuture<List<String>> broker = CompletableFuture.supplyAsync(() -> {
                try (Socket socket = server.accept()) {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    OutputStream out = socket.getOutputStream();
                    List<String> seen = new ArrayList<>();
                    // The CONNECT body holds the user name and password as UTF-8 strings among
                    // binary fields, so its decoded text contains both.
                    seen.add(text(readPacket(in, 1)));
                    // CONNACK: type 2, remaining length 3, then acknowledge flags 0, reason code 0
                    // for success and an empty property list.
                    out.write(new byte[]{0x20, 3, 0, 0, 0});
                    byte[] subscribe = readPacket(in, 8);
                    seen.add(text(subscribe));
                    // SUBACK: type 9, remaining length 4. The first two body bytes of SUBSCRIBE
                    // are its packet identifier, which the SUBACK must echo. An empty property
                    // list and reason code 1 (granted QoS 1) follow.
                    out.write(new byte[]{(byte) 0x90, 4, subscribe[0], subscribe[1], 0, 1});
                    byte[] topic = "branch/42/scanarea".getBytes(StandardCharsets.UTF_8);
                    byte[] payload = "{\"greeting\":\"Grüße\"}".getBytes(StandardCharsets.UTF_8);
                    ByteArrayOutputStream publish = new ByteArrayOutputStream();
                    // PUBLISH with QoS 0, so it carries no packet identifier. The remaining length
                    // is 2 for the topic length prefix, plus 18 topic bytes, plus 1 for the empty
                    // property list, plus 22 payload bytes, since ü and ß take two bytes each: 43.
                    // That fits one length byte because it is below 128, and the topic length fits
                    // the low byte with 0 as the high byte.
                    publish.write(new byte[]{0x30, (byte) (2 + topic.length + 1 + payload.length), 0, (byte) topic.length});
                    publish.write(topic);
                    publish.write(0);
                    publish.write(payload);
                    out.write(publish.toByteArray());
                    // Blocks until the client disconnects, so the broker's result is only ready
                    // after disconnect() below.
                    readPacket(in, 14);
                    return seen;
                } catch (Exception e) {
                    // supplyAsync's supplier cannot throw checked exceptions. A failure here
                    // surfaces from broker.get as an ExecutionException.
                    throw new IllegalStateException(e);
                }
            });

            MqttClientImpl client = new MqttClientImpl(RuntimeEnvironment.getApplication());
            // Points the client at the loopback broker's chosen port with the user name and
            // password the broker later checks for.
            client.setCredentials(new MQTTCredentials("127.0.0.1", server.getLocalPort(), "reader-user", "secret"));
            List<String> received = new ArrayList<>();
            client.connect("branch/42/scanarea", received::add);
            // Polls for up to ten seconds, idling the main looper each round so that callbacks
            // posted to the main thread actually run.
            for (long end = System.currentTimeMillis() + 10_000; received.isEmpty() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The non-ASCII characters show that the payload was decoded as UTF-8.
            assertEquals(List.of("{\"greeting\":\"Grüße\"}"), received);

            client.disconnect();
            // The timeout makes the test fail instead of hanging when the broker never sees
            // DISCONNECT.
            List<String> seen = broker.get(10, TimeUnit.SECONDS);
            assertTrue(seen.get(0).contains("reader-user") && seen.get(0).contains("secret"));
            assertTrue(seen.get(1).contains("branch/42/scanarea"));
        }
    }
}
