/*
 * Reports an authorization status as authorized, denied or not determined, alongside a plain
 * granted check.
 */
package app.tracking;

public interface AuthorizationStatusProvider {
  AuthorizationStatusProvider.AuthorizationStatus getStatus();

  boolean isGranted();

  public static enum AuthorizationStatus {
    authorized,
    denied,
    notDetermined;
  }
}
