/*
 * Holds any number of values in order and reads them back by index with an unchecked cast to the
 * caller's type. A, B and C don't constrain the stored values.
 */
package app.support;

import java.util.ArrayList;
import java.util.List;

public class Tuple<A, B, C> {
    private final List items = new ArrayList();

    public Tuple(Object ... instances) {
        for (Object instance : instances) {
            items.add(instance);
        }
    }

    public <T> T get(int index) {
        // An index past the end returns null instead of throwing.
        if (items.size() <= index) {
            return null;
        }
        return (T) items.get(index);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Tuple that = (Tuple) o;

        // Equality depends on the item lists, so both the order and each element's equals decide
        // it; hashCode follows the same list.
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        return items != null ? items.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Tuple{" +
               "list=" + items +
               '}';
    }
}
