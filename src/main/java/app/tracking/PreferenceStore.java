/*
 * Reads a string by key with a caller-supplied default, and writes strings by key.
 */
package app.tracking;

public interface PreferenceStore {
  String get(String key, String defaultValue);

  void put(String key, String value);
}
