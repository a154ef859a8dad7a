/*
 * Returns a sorted copy of receipt rows by value, receipt date or due date. The caller's list is
 * never reordered. Each comparator orders newest or largest first, and ascending order is obtained
 * by reversing that result. A sort type other than the three handled leaves the copy in input
 * order, though the ASC reversal still applies.
 */
package app.support;

import com.torlera.core.helpers.converters.DateUtils;
import com.torlera.core.models.presenters.ReceiptSortType;
import com.torlera.core.models.presenters.SortDirection;
import com.torlera.core.models.views.ReceiptOverviewDisplayItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ReceiptSorter {
    public static List<ReceiptOverviewDisplayItem> sortReceipts(List<ReceiptOverviewDisplayItem> receipts, ReceiptSortType type, SortDirection direction) {
        // Copying first keeps the input list untouched.
        List<ReceiptOverviewDisplayItem> sorted = new ArrayList(receipts);
        if (type == ReceiptSortType.VALUE) {
            Collections.sort(sorted, new ReceiptSorter.ValueComparator());
        } else if (type == ReceiptSortType.RECEIPT_DATE) {
            Collections.sort(sorted, new ReceiptSorter.ReceiptDateComparator());
        } else if (type == ReceiptSortType.DUE_DATE) {
            Collections.sort(sorted, new ReceiptSorter.DueDateComparator());
        }

        // Comparators sort descending; ascending order is the reversed list
        if (direction == SortDirection.ASC) {
            // Reversing also flips the relative order of equal elements from the stable sort.
            // Values 10, 30, 20 sort to 30, 20, 10 and become 10, 20, 30.
            Collections.reverse(sorted);
        }

        return sorted;
    }

    /**
     * Parses both due dates as yyyy-MM-dd on every comparison and puts the later date first.
     */
    private static class DueDateComparator implements Comparator<ReceiptOverviewDisplayItem> {
        public int compareDueDate(ReceiptOverviewDisplayItem item1, ReceiptOverviewDisplayItem item2) {
            long d1 = DateUtils.parseToMillis(item1.getDueDate(), "yyyy-MM-dd");
            long d2 = DateUtils.parseToMillis(item2.getDueDate(), "yyyy-MM-dd");
            return Long.compare(d2, d1);
        }

        public int compare(ReceiptOverviewDisplayItem item1, ReceiptOverviewDisplayItem item2) {
            return this.compareDueDate(item1, item2);
        }
    }

    /**
     * Parses both receipt dates as yyyy-MM-dd on every comparison and puts the later date first.
     */
    private static class ReceiptDateComparator implements Comparator<ReceiptOverviewDisplayItem> {
        public int compareReceiptDate(ReceiptOverviewDisplayItem item1, ReceiptOverviewDisplayItem item2) {
            long d1 = DateUtils.parseToMillis(item1.getReceiptDate(), "yyyy-MM-dd");
            long d2 = DateUtils.parseToMillis(item2.getReceiptDate(), "yyyy-MM-dd");
            return Long.compare(d2, d1);
        }

        public int compare(ReceiptOverviewDisplayItem item1, ReceiptOverviewDisplayItem item2) {
            return this.compareReceiptDate(item1, item2);
        }
    }

    /**
     * Swapped arguments make the larger total value sort first.
     */
    private static class ValueComparator implements Comparator<ReceiptOverviewDisplayItem> {
        public int compareValue(ReceiptOverviewDisplayItem item1, ReceiptOverviewDisplayItem item2) {
            return Double.compare(item2.getTotalValue(), item1.getTotalValue());
        }

        public int compare(ReceiptOverviewDisplayItem item1, ReceiptOverviewDisplayItem item2) {
            return this.compareValue(item1, item2);
        }
    }
}
