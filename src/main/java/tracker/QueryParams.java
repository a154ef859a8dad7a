package tracker;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Holds the query parameters of a campaign URL, in insertion order.
 */
public class QueryParams {

    private final LinkedHashMap params;

    /**
     * Only a URL with exactly one "?" yields parameters. A pair counts only with exactly one "="
     * and non-empty text after it, so "a", "a=" and "a=b=c" are all skipped. Nothing is
     * URL-decoded. A repeated key keeps its first position but takes the last value.
     */
    private LinkedHashMap parseQuery(String url) {

        final LinkedHashMap params;

        params = new LinkedHashMap();

        String[] parts = url.split("\\?"); // Separate URL from query
        if (parts.length == 2) {
            for (String param : parts[1].split("&")) {
                String[] pair = param.split("=");
                if (pair.length == 2) {
                    params.put(pair[0], pair[1]);
                }
            }
        }

        return params;
    }


    /**
     * Appends values to a {@link StringBuilder} in the format "?k1=v1&k2=v2"
     *
     * @param builder StringBuilder to attach query data to
     */
    public void appendTo(StringBuilder builder) {

        // Nothing is appended when there are no parameters. Keys and values go out exactly as
        // stored, with "&" only between entries.
        if (!params.isEmpty()) {
            builder.append("?");
            for (Iterator iterator = params.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry param = (Map.Entry) iterator.next();
                builder.append((String) ((Map.Entry) param).getKey() + "=" + (String) ((Map.Entry) param).getValue());
                if (iterator.hasNext()) {
                    builder.append("&");
                }
            }
        }
    }

    /**
     * Resets all data stored in this instance.
     */
    public void clear() {
        params.clear();
    }

    /**
     * Replaces the stored parameters with those found in the query of the given URL
     *
     * @param url Input strings in URL format
     * @return false if no parameters could be read from the URL
     */
    public boolean setFromUrl(String url) {

        // Clearing first means a URL that yields no pairs leaves this instance empty rather than
        // keeping earlier parameters.
        clear();
        params.putAll(parseQuery(url));
        if (params.isEmpty()) {
            Timber.tag("PIWIK:Campaign").w("incorrect campaign URL");
            return false;
        }
        return true;
    }

    /**
     * Initialize instance
     */
    public QueryParams() {

        params = new LinkedHashMap();
    }

    /**
     * Get size of query parameters
     *
     * @return parameters count
     */
    public int size() {
        return params.size();
    }
}
