/*
 * Asks a public NTP pool server for the current time over UDP and converts the reply's transmit
 * timestamp into a Joda DateTime. NtpMessage builds the request bytes, encodes the outgoing
 * timestamp and parses the reply. The socket is closed by try-with-resources on every path.
 */
package app.support;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class NtpClient {
    public org.joda.time.DateTime fetchNtpTime() throws IOException {

        try (DatagramSocket socket = new DatagramSocket()) {
            String timeServer = "de.pool.ntp.org";
            InetAddress address = InetAddress.getByName(timeServer);
            // The same buffer serves both the request and the response packet, so the reply
            // overwrites the request bytes.
            byte[] buffer = new NtpMessage().toByteArray();
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);

            // set current time and write it to the request packet
            NtpMessage.encodeTimestamp(request.getData(), 40, System.currentTimeMillis() / 1000.0D + 2208988800.0D);

            socket.send(request);

            // get response
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            // Set before receive, so a missing reply ends the wait after five seconds with an
            // IOException.
            socket.setSoTimeout(5000); // 5 secs
            socket.receive(response);
            return NtpMessage.timestampToDate(new NtpMessage(response.getData()).transmitTimestamp);
        } catch (IOException e) {
            // Every IOException, timeouts included, is rethrown wrapped in a new IOException.
            throw new IOException(e);
        }
    }
}
