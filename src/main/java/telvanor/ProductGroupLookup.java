package telvanor;

import java.util.Hashtable;

// mapping of level (1..3) as string to a '|'-separated list of product keys
public abstract class ProductGroupLookup {
    public static Hashtable groupsByLevel = new Hashtable();
    // sound pressure thresholds in dB; only the first value of each pair is used
    static int[] thresholdsA = new int[]{101, 115};
    static int[] thresholdsB = new int[]{91, 100};
    // lower limit
    static int[] thresholdsC = new int[]{80, 90};

    // levels used as keys to defined groups of products
    static int levelHigh = 3;
    static int levelMid = 2;
    static int levelLow = 1;
    static int levelNone = 0;

    static String variant = "";

    // product key lists to determin the group for the current noise level and variant
    private static void fillGroups() {
        if (variant.equals("1401")) {
            groupsByLevel.put(String.valueOf(levelHigh), "_0899300331|_0899300342|_0899300336|_0899300332");
        } else {
            groupsByLevel.put(String.valueOf(levelHigh), "_0899300331|_0899300342|_0899300336|_0899300332|_0899300354");
        }
        if (variant.equals("1401")) {
            groupsByLevel.put(String.valueOf(levelMid), "_0899300334|_0899300337|_0899300353|_0899300230");
        } else {
            groupsByLevel.put(String.valueOf(levelMid), "_0899300334|_0899300337|_0899300353");
        }
        if (variant.equals("1401")) {
            groupsByLevel.put(String.valueOf(levelLow), "_0899300338|_0899300339|_0899300341|_0899300280");
        } else {
            groupsByLevel.put(String.valueOf(levelLow), "_0899300338|_0899300339|_0899300341");
        }
    }

    private static int levelFor(int ph) {
        // Examples: 79 gives no level, 80 to 90 gives low, 91 to 100 gives mid, and 101 and up
        // gives high.
        if (ph < thresholdsC[0]) return levelNone;
        if (ph < thresholdsB[0]) return levelLow;
        if (ph < thresholdsA[0]) return levelMid;
        else if (ph >= thresholdsA[0]) return levelHigh;
        return levelNone;
    }

    static String[] groupsFor(int ph) {
        fillGroups();
        int level = levelFor(ph);
        // Levels are stored as string keys. split takes a regex, so the pipe must be escaped.
        if (level > levelNone)
            return ((String) groupsByLevel.get(String.valueOf(level))).split("\\|");
        // Below 80 the result is empty, and the list shows its empty view.
        return new String[]{};
    }


}
