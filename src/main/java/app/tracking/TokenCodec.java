/*
 * Encodes bytes to a string, decodes a string, and returns a token string.
 */
package app.tracking;

public interface TokenCodec {
  String decode(String value);

  String encode(byte[] data);

  String getToken();
}
