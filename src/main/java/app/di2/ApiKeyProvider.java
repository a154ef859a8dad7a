/*
 * Single-method contract that supplies a key string on demand.
 */
package app.di2;

public interface ApiKeyProvider {
    String getKey();
}
