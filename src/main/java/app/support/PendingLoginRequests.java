/*
 * Holds queued login requests in a copy-on-write list, so one thread can iterate it while others
 * add or clear. getRequests hands out that live list, not a copy.
 */
package app.support;

import com.torlera.core.models.services.LoginRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PendingLoginRequests {
    private final List<LoginRequest> requests = new CopyOnWriteArrayList<>();

    public void addRequest(LoginRequest request) {
        requests.add(request);
    }

    public List<LoginRequest> getRequests() {
        return requests;
    }

    public void clearRequests() {
        requests.clear();
    }
}
