// Stand-in for the Countly analytics SDK (ly.count.android:sdk, not served): keeps consent, events,
// views, user properties and location in memory; nothing is sent to a server.
package ly.count.android.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Countly {
    private static final Countly INSTANCE = new Countly();

    private CountlyConfig config;
    private final Map<String, String[]> featureGroups = new HashMap<>();
    private final Set<String> consented = new HashSet<>();
    private final List<String> events = new ArrayList<>();
    private final List<String> views = new ArrayList<>();
    private final Map<String, Object> userProperties = new HashMap<>();
    private final Map<String, Object> remoteValues = new HashMap<>();
    private String deviceId;
    private String location;

    public static Countly sharedInstance() {
        return INSTANCE;
    }

    public synchronized Countly init(CountlyConfig config) {
        // No argument checks here; Countly's init throws when the context, app key or server URL
        // is missing.
        this.config = config;
        return this;
    }

    public synchronized boolean isInitialized() {
        return config != null;
    }

    private synchronized boolean allowed(String feature) {
        return config != null && (!config.requiresConsent || consented.contains(feature));
    }

    public Consent consent() {
        return new Consent();
    }

    public Events events() {
        return new Events();
    }

    public Views views() {
        return new Views();
    }

    public UserProfile userProfile() {
        return new UserProfile();
    }

    public Location location() {
        return new Location();
    }

    public DeviceId deviceId() {
        return new DeviceId();
    }

    public RemoteConfig remoteConfig() {
        return new RemoteConfig();
    }

    public static class CountlyFeatureNames {
        public static final String sessions = "sessions";
        public static final String events = "events";
        public static final String views = "views";
        public static final String location = "location";
        public static final String crashes = "crashes";
        public static final String attribution = "attribution";
        public static final String users = "users";
        public static final String push = "push";
        public static final String starRating = "star-rating";
        public static final String apm = "apm";
        public static final String remoteConfig = "remote-config";
    }

    public interface RemoteConfigCallback {
        void callback(String error);
    }

    public class Consent {
        public void createFeatureGroup(String groupName, String[] features) {
            synchronized (Countly.this) {
                featureGroups.put(groupName, features);
            }
        }

        public void setConsentFeatureGroup(String groupName, boolean isConsentGiven) {
            synchronized (Countly.this) {
                String[] features = featureGroups.get(groupName);
                if (features == null) {
                    return;
                }
                for (String feature : features) {
                    if (isConsentGiven) {
                        consented.add(feature);
                    } else {
                        consented.remove(feature);
                    }
                }
            }
        }
    }

    public class Events {
        public void recordEvent(String key) {
            recordEvent(key, null, 1, 0);
        }

        public void recordEvent(String key, Map<String, Object> segmentation) {
            recordEvent(key, segmentation, 1, 0);
        }

        /**
         * Only the key is kept; segmentation, count and sum are dropped, where Countly records
         * them with the event.
         */
        public void recordEvent(String key, Map<String, Object> segmentation, int count, double sum) {
            if (allowed(CountlyFeatureNames.events)) {
                synchronized (Countly.this) {
                    events.add(key);
                }
            }
        }
    }

    public class Views {
        public String startAutoStoppedView(String viewName) {
            return startAutoStoppedView(viewName, null);
        }

        public String startAutoStoppedView(String viewName, Map<String, Object> segmentation) {
            if (allowed(CountlyFeatureNames.views)) {
                synchronized (Countly.this) {
                    views.add(viewName);
                }
            }
            // Returns the name itself; Countly returns a generated view id.
            return viewName;
        }
    }

    public class UserProfile {
        public void setProperty(String key, Object value) {
            synchronized (Countly.this) {
                userProperties.put(key, value);
            }
        }

        public void save() {
            if (!allowed(CountlyFeatureNames.users)) {
                synchronized (Countly.this) {
                    userProperties.clear();
                }
            }
        }
    }

    public class Location {
        public void setLocation(String countryCode, String city, String gpsCoordinates, String ipAddress) {
            if (allowed(CountlyFeatureNames.location)) {
                synchronized (Countly.this) {
                    location = countryCode + "|" + city + "|" + gpsCoordinates + "|" + ipAddress;
                }
            }
        }
    }

    public class DeviceId {
        public void changeWithMerge(String newDeviceId) {
            synchronized (Countly.this) {
                deviceId = newDeviceId;
            }
        }

        public void changeWithoutMerge(String newDeviceId) {
            synchronized (Countly.this) {
                deviceId = newDeviceId;
                events.clear();
                views.clear();
                userProperties.clear();
            }
        }
    }

    public class RemoteConfig {
        public void update(RemoteConfigCallback callback) {
            // The callback runs at once with no download, and remoteValues is never filled, so
            // getAllValues here is always empty.
            callback.callback(allowed(CountlyFeatureNames.remoteConfig) ? null : "No consent for remote config");
        }

        public Map<String, Object> getAllValues() {
            synchronized (Countly.this) {
                return new HashMap<>(remoteValues);
            }
        }
    }
}
