/*
 * Orders items by comparing Item.sortKey values of both items through FloatMath.compareValues.
 */
package app.events2;

import comparisons.FloatMath;

import java.util.Comparator;

/**
 * Orders items by their sort key.
 */
public final class ItemComparator implements Comparator<Item> {

    @Override
    public final int compare(Item first, Item second) {
        return FloatMath.compareValues(Item.sortKey(first), Item.sortKey(second));
    }
}
