// Stand-in for CustomVariables of the Piwik PRO Android SDK (pro.piwik.sdk, not served): custom
// variables by index, written as JSON such as {"1":["Platform","Android"]}.
package tracker;

import core.RequestParam;
import core.TrackRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

public class CustomVariables {

    private final Map<Integer, String[]> vars = new TreeMap<>();

    /**
     * Stores any index and a null name or value, unlike the SDK, which skips such entries and
     * truncates long names and values.
     */
    public synchronized CustomVariables put(int index, String name, String value) {
        vars.put(index, new String[]{name, value});
        return this;
    }

    public synchronized CustomVariables putAll(CustomVariables other) {
        synchronized (other) {
            vars.putAll(other.vars);
        }
        return this;
    }

    public synchronized int size() {
        return vars.size();
    }

    public synchronized void clear() {
        vars.clear();
    }

    public TrackRequest applyTo(TrackRequest request) {
        return request.setString(RequestParam.VISIT_SCOPE_CUSTOM_VARIABLES, toString());
    }

    @Override
    public synchronized String toString() {
        JSONObject json = new JSONObject();
        for (Map.Entry<Integer, String[]> entry : vars.entrySet()) {
            JSONArray pair = new JSONArray();
            pair.put(entry.getValue()[0]);
            pair.put(entry.getValue()[1]);
            try {
                json.put(String.valueOf(entry.getKey()), pair);
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return json.toString();
    }
}
