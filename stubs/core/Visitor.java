// Stand-in for Tracker of the Piwik PRO Android SDK (pro.piwik.sdk, not served): keeps submitted
// requests in memory; nothing is sent to a server. Opted out, requests are dropped; anonymized,
// they carry no user id.
package core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Visitor {

    private final Piwik app;
    private final TrackerConfig config;
    private final List<Map<String, String>> queue = new ArrayList<>();
    private long dispatchInterval = 120000L;
    private boolean optOut;
    private boolean anonymized = true;
    private String userId;

    Visitor(Piwik app, TrackerConfig config) {
        this.app = app;
        this.config = config;
    }

    public Piwik getApp() {
        return app;
    }

    public boolean usesScreenPrefix() {
        return true;
    }

    public boolean addsDefaultVariables() {
        return true;
    }

    public Visitor setDispatchInterval(long dispatchInterval) {
        this.dispatchInterval = dispatchInterval;
        return this;
    }

    public Visitor setOptOut(boolean optOut) {
        this.optOut = optOut;
        return this;
    }

    public Visitor setAnonymizationState(boolean anonymized) {
        this.anonymized = anonymized;
        return this;
    }

    public Visitor setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Adds only site and user id; the SDK's tracker also adds base parameters such as screen
     * resolution and user agent.
     */
    public synchronized void submit(TrackRequest request) {
        if (optOut) {
            return;
        }
        TrackRequest copy = new TrackRequest(request)
                .setString(RequestParam.SITE_ID, config.getSiteId())
                .setString(RequestParam.USER_ID, anonymized ? null : userId);
        queue.add(copy.toMap());
    }
}
