/*
 * Encodes and decodes the SNTP header fields used here: leap indicator, version, mode and transmit
 * timestamp. Timestamps are held as seconds since 1900 in a double. The no-argument constructor
 * makes a client request stamped with the current time, toByteArray writes it into a 48-byte
 * packet, and the array constructor reads a server reply. timestampToDate then converts the
 * transmit time back to a Joda DateTime by subtracting the 1900-to-1970 offset.
 */
package app.support;

import org.joda.time.DateTime;

/**
 * An SNTP message (RFC 4330) of 48 bytes; only what a client request and the server's transmit
 * time need.
 */
public class NtpMessage {
    /**
     * NTP counts from 1900 and Java's clock from 1970; adding this many seconds converts one to
     * the other.
     */
    private static final double SECONDS_1900_TO_1970 = 2208988800.0D;

    public final byte leapIndicator;
    public final byte version;
    public final byte mode;
    /**
     * Not final, so a caller can restamp a message before sending it.
     */
    public double transmitTimestamp;

    /**
     * A client request: no leap warning, version 3, mode 3 (client).
     */
    public NtpMessage() {
        this.leapIndicator = 0;
        this.version = 3;
        this.mode = 3;
        // Milliseconds are divided by 1000.0 so the sub-second part is kept as the fraction.
        this.transmitTimestamp = System.currentTimeMillis() / 1000.0D + SECONDS_1900_TO_1970;
    }

    public NtpMessage(byte[] array) {
        // The first byte packs the leap indicator into bits 7–6, the version into bits 5–3 and the
        // mode into bits 2–0. The masks keep sign extension from leaking into the fields.
        this.leapIndicator = (byte) ((array[0] >> 6) & 0x3);
        this.version = (byte) ((array[0] >> 3) & 0x7);
        this.mode = (byte) (array[0] & 0x7);
        // The transmit timestamp sits at byte offset 40, so the array must hold at least 48 bytes
        // or indexing throws.
        this.transmitTimestamp = decodeTimestamp(array, 40);
    }

    public byte[] toByteArray() {
        byte[] p = new byte[48];
        // With leap 0, version 3 and mode 3, this gives 0b00011011, that is 27. All other header
        // bytes stay zero.
        p[0] = (byte) (leapIndicator << 6 | version << 3 | mode);
        encodeTimestamp(p, 40, transmitTimestamp);
        return p;
    }

    /**
     * Seconds since 1900 as 32 bits of whole seconds and 32 bits of fraction, big-endian.
     */
    public static void encodeTimestamp(byte[] array, int pointer, double timestamp) {
        long seconds = (long) timestamp;
        // The fraction is scaled by 2^32, so 0.5 s becomes 0x80000000.
        long fraction = (long) ((timestamp - seconds) * 4294967296.0D);
        for (int i = 0; i < 4; i++) {
            // The byte cast keeps the low 8 bits, and shifting by 24, 16, 8 and 0 writes the most
            // significant byte first.
            array[pointer + i] = (byte) (seconds >>> (8 * (3 - i)));
            array[pointer + 4 + i] = (byte) (fraction >>> (8 * (3 - i)));
        }
    }

    public static double decodeTimestamp(byte[] array, int pointer) {
        long seconds = 0;
        long fraction = 0;
        for (int i = 0; i < 4; i++) {
            // Masking with 0xFF stops negative bytes from sign-extending into the accumulated
            // value.
            seconds = (seconds << 8) | (array[pointer + i] & 0xFF);
            fraction = (fraction << 8) | (array[pointer + 4 + i] & 0xFF);
        }
        return seconds + fraction / 4294967296.0D;
    }

    public static DateTime timestampToDate(double timestamp) {
        // The 1900 offset is subtracted to get Unix seconds, which are then scaled to milliseconds
        // and truncated for Joda.
        return new DateTime((long) ((timestamp - SECONDS_1900_TO_1970) * 1000.0D));
    }
}
