/*
 * Process-wide holder of the logged-in session: account, token, user, company and subsidiary codes
 * plus the LoginResponse. All of these are static and read and written under the class lock.
 * setSession replaces all six fields in one locked step; restore and clearSession both go through
 * it, clearSession with nulls. A separate copy-on-write set holds ScanListeners outside that lock.
 */
package app.support;

import com.torlera.core.models.services.LoginResponse;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class SessionState {
    private static final Set<ScanListener> listeners = new CopyOnWriteArraySet<>();
    private static String accountId;
    private static String sessionToken;
    private static String userId;
    private static String companyCode;
    private static String subsidiaryCode;
    private static LoginResponse loginResponse;

    private SessionState() {
    }

    public static synchronized void setSession(String accountId, String sessionToken, String userId,
                                               String companyCode, String subsidiaryCode, LoginResponse response) {
        SessionState.accountId = accountId;
        SessionState.sessionToken = sessionToken;
        SessionState.userId = userId;
        SessionState.companyCode = companyCode;
        SessionState.subsidiaryCode = subsidiaryCode;
        SessionState.loginResponse = response;
    }

    public static void restore(String accountId, String sessionToken, String userId,
                               String companyCode, String subsidiaryCode, LoginResponse response) {
        setSession(accountId, sessionToken, userId, companyCode, subsidiaryCode, response);
    }

    public static void clearSession() {
        setSession(null, null, null, null, null, null);
    }

    /**
     * Only the LoginResponse decides this: setLoginResponse(null) ends the session while the ids
     * and token stay set.
     */
    public static synchronized boolean hasSession() {
        return loginResponse != null;
    }

    public static synchronized String getAccountId() {
        return accountId;
    }

    public static synchronized String getSessionToken() {
        return sessionToken;
    }

    public static synchronized String getUserId() {
        return userId;
    }

    public static synchronized String getCompanyCode() {
        return companyCode;
    }

    public static synchronized String getSubsidiaryCode() {
        return subsidiaryCode;
    }

    public static synchronized String getPlantId() {
        // Null when there is no login response or it has no subsidiary. Otherwise FormFields looks
        // up the "PlantId" field in the subsidiary's address.
        if (loginResponse == null || loginResponse.getSubsidiary() == null) {
            return null;
        }
        return FormFields.findFieldValue(loginResponse.getSubsidiary().getAddress(), "PlantId");
    }

    public static synchronized LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public static synchronized void setLoginResponse(LoginResponse response) {
        loginResponse = response;
    }

    /**
     * Adding the same listener twice keeps one entry, since this is a set. Iteration over
     * getListeners sees a snapshot and tolerates concurrent add and remove.
     */
    public static void addListener(ScanListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(ScanListener listener) {
        listeners.remove(listener);
    }

    public static Set<ScanListener> getListeners() {
        return listeners;
    }
}
