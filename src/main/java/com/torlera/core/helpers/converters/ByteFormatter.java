/*
 * Turns a byte count into short text with a K, M or G prefix, using base 1000 or 1024 and the
 * largest prefix the value reaches.
 */
package com.torlera.core.helpers.converters;

import java.util.Locale;

public abstract class ByteFormatter {

    public enum ByteUnit {
        DECIMAL, BINARY
    }

    /** Formatiert Byte-Werte (dezimal/binär) mit passendem Suffix. */
    public static String formatBytes(long bytes, ByteUnit byteUnit, int decimalPlaces) {
        int base = 1000;
        // Erlaubt Umschalten zwischen 1000er (DECIMAL) und 1024er (BINARY) Basis.
        if (byteUnit == ByteUnit.BINARY) {
            base = 1024;
        }
        String patternTemplate = "%%.%df %%sB";
        // The first pass turns the template into e.g. "%.2f %sB" for 2 places; 1536 in BINARY then
        // gives 1536 / 1024 = 1.5, printed as "1.50 KB" with the default locale's decimal sign.
        String pattern = String.format(Locale.getDefault(), patternTemplate, new Object[]{Integer.valueOf(decimalPlaces)});
        // Waehlt die hoechste passende Groesseneinheit, sonst Bytes.
        int mega = base * base;
        int giga = mega * base;
        if (bytes >= giga) {
            return String.format(Locale.getDefault(), pattern, new Object[]{Double.valueOf(((double) bytes) / (((double) giga) * 1.0d)), "G"});
        } else if (bytes >= mega) {
            return String.format(Locale.getDefault(), pattern, new Object[]{Double.valueOf(((double) bytes) / (((double) mega) * 1.0d)), "M"});
        } else if (bytes >= base) {
            return String.format(Locale.getDefault(), pattern, new Object[]{Double.valueOf(((double) bytes) / (((double) base) * 1.0d)), "K"});
        }
        // Anything below the base, including zero and negative counts, is printed as whole bytes
        // with no decimals, e.g. "512 B".
        return bytes + " B";
    }
}
