/*
 * Encrypts a string with a given key and IV string, returning raw bytes.
 */
package app.tracking;

public interface CipherProvider {
  byte[] encrypt(String text, String key, String iv);
}
