/*
 * Returns a reordered copy of template display items for the chosen sort type. Names are compared
 * through a NaturalOrderComparator, with a null name treated as empty text. Creation dates are
 * compared as plain strings in String's own order, then reversed. Any sort type other than the two
 * alphabetic values, null included, takes the date branch.
 */
package app.support;

import com.torlera.core.models.presenters.DalteRioSortType;
import com.torlera.core.models.views.DalteRioOverviewDisplayItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class OrderTemplateSorter {

    private OrderTemplateSorter() {
    }

    /**
     * A sorted copy: newest creation date first for CREATED_AT, otherwise by name in natural
     * order (numbers by value, case ignored), ascending or descending.
     */
    public static List<DalteRioOverviewDisplayItem> sort(List<DalteRioOverviewDisplayItem> templates, DalteRioSortType sortType) {
        // Sorting a new ArrayList leaves the caller's list unchanged; List.sort is stable, so
        // items with equal keys keep their input order.
        List<DalteRioOverviewDisplayItem> sorted = new ArrayList<>(templates);
        NaturalOrderComparator natural = new NaturalOrderComparator();
        Comparator<DalteRioOverviewDisplayItem> byName =
                (first, second) -> natural.compareNatural(nonNull(first.getTemplateName()), nonNull(second.getTemplateName()));
        if (sortType == DalteRioSortType.ALPHABETIC_ASC) {
            sorted.sort(byName);
        } else if (sortType == DalteRioSortType.ALPHABETIC_DESC) {
            sorted.sort(byName.reversed());
        } else {
            sorted.sort(Comparator.comparing((DalteRioOverviewDisplayItem item) -> nonNull(item.getCreationDate())).reversed());
        }
        return sorted;
    }

    /**
     * Null names and dates become "" so neither comparator ever receives null.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
