package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the shop's MQTT broker (mqtt.main.shop.example:8883, TLS), which the branch devices
 * (the QR readers, the scan area) publish on and the app's access token screen subscribes to.
 * MQTT 3.1.1 and 5: CONNECT/CONNACK, SUBSCRIBE/SUBACK, UNSUBSCRIBE/UNSUBACK, PUBLISH at QoS 0 and 1
 * (PUBACK), PINGREQ/PINGRESP and DISCONNECT; what is published goes to every client subscribed to a
 * matching filter ('+' and '#' wildcards), at the lower of the two QoS levels.
 */
final class MqttBroker {
    private static final Logger logger = Logger.getLogger(MqttBroker.class.getName());

    private final List<Client> clients = new CopyOnWriteArrayList<>();

    /** Listens on the address and port with the server's TLS key, each client on a thread of its own. */
    static void start(SSLContext tls, String address, int port) throws IOException {
        ServerSocket socket = tls.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByName(address));
        MqttBroker broker = new MqttBroker();
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Client client = broker.new Client(socket.accept());
                    new Thread(client::run, "mqtt-client").start();
                } catch (IOException e) {
                    logger.warning("mqtt accept: " + e);
                }
            }
        }, "mqtt-broker");
        accept.setDaemon(true);
        accept.start();
        logger.info("mqtt stand-in on " + address + ":" + port);
    }

    /** Whether the topic matches the filter: '+' stands for one level, a last '#' for the rest. */
    static boolean matches(String filter, String topic) {
        String[] f = filter.split("/", -1);
        String[] t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if ("#".equals(f[i])) {
                return true;
            }
            if (i >= t.length || !("+".equals(f[i]) || f[i].equals(t[i]))) {
                return false;
            }
        }
        return f.length == t.length;
    }

    private final class Client {
        private final Socket socket;
        private final Map<String, Integer> filters = new ConcurrentHashMap<>();
        private DataInputStream in;
        private OutputStream out;
        private boolean v5;
        private int nextId = 1;

        Client(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try (Socket s = socket) {
                in = new DataInputStream(s.getInputStream());
                out = s.getOutputStream();
                clients.add(this);
                while (true) {
                    int header = in.readUnsignedByte();
                    byte[] body = new byte[varInt(in)];
                    in.readFully(body);
                    if (!handle(header >> 4, header & 0x0f, new DataInputStream(new java.io.ByteArrayInputStream(body)), body.length)) {
                        return;
                    }
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                clients.remove(this);
            }
        }

        /** Handles one packet; false ends the connection. */
        private boolean handle(int type, int flags, DataInputStream packet, int length) throws IOException {
            switch (type) {
                case 1: { // CONNECT
                    string(packet);
                    int level = packet.readUnsignedByte();
                    v5 = level == 5;
                    int connectFlags = packet.readUnsignedByte();
                    packet.readUnsignedShort();
                    properties(packet);
                    String clientId = string(packet);
                    if ((connectFlags & 0x04) != 0) {
                        properties(packet);
                        string(packet);
                        packet.skipBytes(packet.readUnsignedShort());
                    }
                    String user = (connectFlags & 0x80) != 0 ? string(packet) : null;
                    logger.info("mqtt CONNECT " + clientId + " (MQTT " + (v5 ? "5" : "3.1.1") + ", user " + user + ")");
                    send(0x20, v5 ? new byte[] {0, 0, 0} : new byte[] {0, 0});
                    return true;
                }
                case 3: { // PUBLISH
                    int qos = (flags >> 1) & 3;
                    String topic = string(packet);
                    int consumed = 2 + topic.getBytes(StandardCharsets.UTF_8).length;
                    int id = 0;
                    if (qos > 0) {
                        id = packet.readUnsignedShort();
                        consumed += 2;
                    }
                    consumed += properties(packet);
                    byte[] payload = new byte[length - consumed];
                    packet.readFully(payload);
                    if (qos > 0) {
                        send(0x40, new byte[] {(byte) (id >> 8), (byte) id});
                    }
                    logger.info("mqtt PUBLISH " + topic + " (" + payload.length + " bytes)");
                    for (Client client : clients) {
                        try {
                            client.deliver(topic, payload, qos);
                        } catch (IOException e) {
                            logger.warning("mqtt delivery: " + e);
                        }
                    }
                    return true;
                }
                case 8: { // SUBSCRIBE
                    int id = packet.readUnsignedShort();
                    properties(packet);
                    ByteArrayOutputStream granted = new ByteArrayOutputStream();
                    while (packet.available() > 0) {
                        String filter = string(packet);
                        int qos = Math.min(packet.readUnsignedByte() & 3, 1);
                        filters.put(filter, qos);
                        granted.write(qos);
                        logger.info("mqtt SUBSCRIBE " + filter);
                    }
                    send(0x90, ack(id, granted.toByteArray()));
                    return true;
                }
                case 10: { // UNSUBSCRIBE
                    int id = packet.readUnsignedShort();
                    properties(packet);
                    ByteArrayOutputStream codes = new ByteArrayOutputStream();
                    while (packet.available() > 0) {
                        filters.remove(string(packet));
                        codes.write(0);
                    }
                    send(0xb0, ack(id, v5 ? codes.toByteArray() : new byte[0]));
                    return true;
                }
                case 12: // PINGREQ
                    send(0xd0, new byte[0]);
                    return true;
                case 14: // DISCONNECT
                    return false;
                default: // PUBACK of a delivery and the rest: nothing to answer
                    return true;
            }
        }

        /** Sends a published message if one of this client's filters matches its topic. */
        void deliver(String topic, byte[] payload, int publishedQos) throws IOException {
            int qos = -1;
            for (Map.Entry<String, Integer> filter : filters.entrySet()) {
                if (matches(filter.getKey(), topic)) {
                    qos = Math.max(qos, Math.min(filter.getValue(), publishedQos));
                }
            }
            if (qos < 0) {
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] name = topic.getBytes(StandardCharsets.UTF_8);
            body.write(name.length >> 8);
            body.write(name.length);
            body.write(name);
            if (qos > 0) {
                int id;
                synchronized (this) {
                    id = nextId;
                    nextId = nextId % 0xffff + 1;
                }
                body.write(id >> 8);
                body.write(id);
            }
            if (v5) {
                body.write(0);
            }
            body.write(payload);
            send(0x30 | qos << 1, body.toByteArray());
        }

        /** A SUBACK's or UNSUBACK's body: packet id, no properties (MQTT 5), the reason codes. */
        private byte[] ack(int id, byte[] codes) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            body.write(id >> 8);
            body.write(id);
            if (v5) {
                body.write(0);
            }
            body.writeBytes(codes);
            return body.toByteArray();
        }

        private synchronized void send(int header, byte[] body) throws IOException {
            ByteArrayOutputStream packet = new ByteArrayOutputStream();
            packet.write(header);
            int length = body.length;
            do {
                int digit = length % 128;
                length /= 128;
                packet.write(length > 0 ? digit | 0x80 : digit);
            } while (length > 0);
            packet.writeBytes(body);
            out.write(packet.toByteArray());
            out.flush();
        }

        /** Skips an MQTT 5 property block; gives the bytes it took (none for 3.1.1). */
        private int properties(DataInputStream packet) throws IOException {
            if (!v5) {
                return 0;
            }
            int length = varInt(packet);
            packet.skipBytes(length);
            return length + (length < 128 ? 1 : length < 16384 ? 2 : 3);
        }
    }

    private static int varInt(DataInputStream in) throws IOException {
        int value = 0;
        for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) {
            b = in.readUnsignedByte();
            value |= (b & 0x7f) << shift;
        }
        return value;
    }

    private static String string(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readUnsignedShort()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
