// Stand-in for CustomDimension of the Piwik PRO Android SDK (pro.piwik.sdk, not served): dimension
// values by id, sent as "dimension<id>" parameters.
package tracker;

import core.TrackRequest;

import java.util.Map;
import java.util.TreeMap;

public class CustomDimensions {

    private final Map<Integer, String> values = new TreeMap<>();

    /**
     * Keeps ids below 1 and null values, which the SDK rejects or removes.
     */
    public synchronized void set(int id, String value) {
        values.put(id, value);
    }

    public synchronized int size() {
        return values.size();
    }

    public synchronized void clear() {
        values.clear();
    }

    public synchronized TrackRequest applyTo(TrackRequest request) {
        for (Map.Entry<Integer, String> entry : values.entrySet()) {
            request.set("dimension" + entry.getKey(), entry.getValue());
        }
        return request;
    }
}
