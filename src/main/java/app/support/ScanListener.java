/*
 * Callbacks for a scanned code, passed as companyId, and for logout; SessionState keeps the
 * registered set of these listeners.
 */
package app.support;

public interface ScanListener {
    void onCodeScanned(String companyId);

    void onLogout();
}
