/*
 * Gets a string by key with a caller-supplied default, and puts strings by key.
 */
package app.tracking;

public interface SecureStorage {
  String get(String key, String defaultValue);

  void put(String key, String value);
}
