// Stand-in for TrackerConfig of the Piwik PRO Android SDK (pro.piwik.sdk, not served): the tracking
// server address and site id a tracker is built with.
package core;

public class TrackerConfig {

    private final String apiUrl;
    private final String siteId;

    private TrackerConfig(String apiUrl, String siteId) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    public static TrackerConfig createDefault(String apiUrl, String siteId) {
        return new TrackerConfig(apiUrl, siteId);
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getSiteId() {
        return siteId;
    }
}
