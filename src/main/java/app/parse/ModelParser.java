/*
 * Defines a parser contract that turns a JSONObject into a StripeModel, plus a shared helper,
 * reachable through Companion, that copies a JSONArray's entries into a list of strings.
 */
package app.parse;

import com.stripe.android.core.model.StripeModel;

import collections.CollectionUtils;
import collections.RangeIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ranges.MathHelpers;

public interface ModelParser {

    JsonArrayHelper Companion = JsonArrayHelper.instance;

    /**
     * Parses a [jsonObject] containing model data and returns the corresponding
     * [StripeModel] object.
     */
    StripeModel parseModel(JSONObject jsonObject) throws JSONException;

    final class JsonArrayHelper {
        static final JsonArrayHelper instance = new JsonArrayHelper();

        private JsonArrayHelper() {
        }

        /**
         * A null array gives an empty list instead of an exception; otherwise each index is read
         * in order with getString, so an unreadable entry throws JSONException.
         */
        public final List toStringList(JSONArray array) throws JSONException {
            if (array == null) {
                return CollectionUtils.emptyList();
            }

            Iterable indices = MathHelpers.range(0, array.length());
            List destination = new ArrayList(CollectionUtils.collectionSizeOrDefault(indices, 10));

            // the range iterator hands out primitive indices
            Iterator iterator = indices.iterator();
            while (iterator.hasNext()) {
                // The cast only works because MathHelpers.range hands back an iterable whose
                // iterator is a RangeIterator; any other iterator type fails with
                // ClassCastException.
                String item = array.getString(((RangeIterator) iterator).nextInt());
                destination.add(item);
            }

            return destination;
        }
    }
}
