/*
 * Comparator for clothing size strings that reduces each size to an integer rank and compares the
 * ranks; compare and compareSizes give the same result.
 */
package app.support;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SizeComparator implements Comparator<String> {
    /**
     * Ranks start at 1, so XXS is 1, M is 10 and 6XL is 36, which leaves 0 for unknown sizes. The
     * map is rebuilt on each call.
     */
    static Map buildSizeIndex() {
        List<String> SIZE_INDEX = new ArrayList<>(Arrays.asList(
                "XXS",
                "XXS-XS",
                "XXS/XS",
                "XS",
                "XS-S",
                "XS/S",
                "S",
                "S-M",
                "S/M",
                "M",
                "M-L",
                "M/L",
                "L",
                "L-XL",
                "L/XL",
                "XL",
                "XL-XXL",
                "XL/XXL",
                "XL-2XL",
                "XL/2XL",
                "XXL",
                "2XL",
                "XXL-3XL",
                "XXL/3XL",
                "2XL-3XL",
                "2XL/3XL",
                "3XL",
                "3XL-4XL",
                "3XL/4XL",
                "4XL",
                "4XL-5XL",
                "4XL/5XL",
                "5XL",
                "5XL-6XL",
                "5XL/6XL",
                "6XL"
        ));

        Map index = new HashMap<>();

        int i = 0;
        for (String item : SIZE_INDEX) {
            index.put(item, ++i);
        }

        return index;
    }

    // Numeric sizes rank by value, letter sizes by their position, unknown sizes as 0
    static int sizeRank(String size) {
        Integer sizeRank = 0;

        try {
            // Numbers and letter ranks share one scale, so "12" sorts above "M" (10) and "40"
            // sorts above "6XL" (36). A null size fails parseInt and finds no map entry, so it
            // ranks 0.
            sizeRank = Integer.parseInt(size);
        } catch (NumberFormatException e) {
            sizeRank = (Integer) buildSizeIndex().get(size);
            if (sizeRank == null) {
                sizeRank = 0;
            }
        }

        return sizeRank;
    }

    public int compareSizes(String size1, String size2) {
        return Integer.compare(sizeRank(size1), sizeRank(size2));
    }

    public int compare(String s1, String s2) {
        return compareSizes(s1, s2);
    }
}
