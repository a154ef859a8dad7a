// Stand-in for TrackMe of the Piwik PRO Android SDK (pro.piwik.sdk, not served): the parameters of
// one tracking request. A null value removes the parameter.
package core;

import java.util.HashMap;
import java.util.Map;

public class TrackRequest {

    private final Map<String, String> values;

    public TrackRequest(int initialCapacity) {
        values = new HashMap<>(initialCapacity);
    }

    public TrackRequest(TrackRequest base) {
        values = new HashMap<>(base.values);
    }

    public synchronized TrackRequest set(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return this;
    }

    public TrackRequest setString(RequestParam param, String value) {
        return set(param.toString(), value);
    }

    public TrackRequest setInt(RequestParam param, int value) {
        return set(param.toString(), Integer.toString(value));
    }

    public TrackRequest setFloat(RequestParam param, float value) {
        return set(param.toString(), Float.toString(value));
    }

    public synchronized Map<String, String> toMap() {
        return new HashMap<>(values);
    }
}
