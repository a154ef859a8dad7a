/*
 * A contract for turning a JSON object into an AcsData value.
 */
package app.threeds;

import com.stripe.android.stripe3ds2.transaction.AcsData;

import org.json.JSONObject;

public interface AcsDataParser {
    AcsData parse(JSONObject jSONObject);
}
