/*
 * Orders strings so that embedded numbers compare by value and letters compare case-insensitively.
 * Example: "a2" sorts before "a10", and "x" equals "X". The outer loop walks both strings in step,
 * alternating between a digit branch for runs where both current characters are digits and a text
 * branch for everything else. The text branch hands back to the outer loop as soon as either
 * string reaches a digit.
 */
package app.support;

import java.util.Comparator;

/**
 * Raw Comparator; any argument that is not a String throws ClassCastException in compare.
 */
public class NaturalOrderComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        return compareNatural((String) first, (String) second);
    }

    /**
     * Returns a negative, zero or positive int; the magnitude carries no meaning beyond its sign.
     */
    public int compareNatural(String a, String b) {
        int lengthA = a.length();
        int lengthB = b.length();
        int ia = 0;
        int ib = 0;

        outer:
        while (ia != lengthA || ib != lengthB) {
            // A string that runs out first sorts first, so "" sorts before "a" and "ab" before
            // "abc".
            if (ia == lengthA) {
                return -1;
            }
            if (ib == lengthB) {
                return 1;
            }

            char ca = a.charAt(ia);
            char cb = b.charAt(ib);

            // A digit facing a non-digit goes to the text branch and is compared by character
            // code, so "1" sorts before "a".
            if (Character.isDigit(ca) && Character.isDigit(cb)) {
                // skip leading zeros, remembering how many there were
                int nza = 0;
                for (; ca == '0'; ca = a.charAt(ia)) {
                    nza++;
                    if (++ia == lengthA) {
                        break;
                    }
                }
                int nzb = 0;
                for (; cb == '0'; cb = b.charAt(ib)) {
                    nzb++;
                    if (++ib == lengthB) {
                        break;
                    }
                }

                // Runs made only of zeros end here for both strings and compare equal however many
                // zeros each has. Example: "00a" and "0a" give 0.
                boolean runEndedA = ia == lengthA || !Character.isDigit(ca);
                boolean runEndedB = ib == lengthB || !Character.isDigit(cb);
                if (runEndedA && runEndedB) {
                    continue;
                }
                // After zeros are skipped, a run with no significant digits sorts before one that
                // has some.
                if (runEndedA) {
                    return -1;
                }
                if (runEndedB) {
                    return 1;
                }

                // the longer run of digits wins; for runs of equal length the first
                // differing digit decides, and after that the number of leading zeros
                int bias = 0;
                boolean digitB;
                do {
                    // Only the first differing digit sets bias. Example: "a2" against "a10" gives
                    // bias '2' minus '1' = 1, then "a2" ends while "a10" still has the digit "0",
                    // so the result is -1.
                    if (bias == 0) {
                        bias = ca - cb;
                    }
                    ia++;
                    ib++;
                    if (ia == lengthA && ib == lengthB) {
                        // Equal digits throughout fall back to the leading-zero count. Example:
                        // "007" against "7" returns 2 minus 0 = 2, so "007" sorts after "7".
                        return bias == 0 ? nza - nzb : bias;
                    }
                    if (ia == lengthA) {
                        if (bias == 0) {
                            return -1;
                        }
                        // When one string ends inside a run, the other string's run is longer
                        // unless its next character is a non-digit, in which case the runs had
                        // equal length and bias decides.
                        return !Character.isDigit(b.charAt(ib)) ? bias : -1;
                    }
                    if (ib == lengthB) {
                        if (bias == 0) {
                            return 1;
                        }
                        return !Character.isDigit(a.charAt(ia)) ? bias : 1;
                    }
                    ca = a.charAt(ia);
                    cb = b.charAt(ib);
                    boolean digitA = Character.isDigit(ca);
                    digitB = Character.isDigit(cb);
                    if (!digitA && !digitB) {
                        if (bias != 0) {
                            return bias;
                        }
                        // Runs of equal length with identical digits let the comparison go on with
                        // the following text.
                        continue outer;
                    }
                    // Whichever run has more digits sorts after, regardless of the digits
                    // themselves.
                    if (!digitA) {
                        return -1;
                    }
                } while (digitB);
                return 1;
            }

            // compare the run of non-digits case-insensitively
            boolean nextDigitA;
            boolean nextDigitB;
            do {
                // Characters are matched through upper and then lower case, so letters whose cases
                // differ only in one direction still count as equal.
                if (ca != cb) {
                    char upperA = Character.toUpperCase(ca);
                    char upperB = Character.toUpperCase(cb);
                    if (upperA != upperB) {
                        char lowerA = Character.toLowerCase(upperA);
                        char lowerB = Character.toLowerCase(upperB);
                        if (lowerA != lowerB) {
                            // The first real difference returns the difference of the lower-cased
                            // characters.
                            return lowerA - lowerB;
                        }
                    }
                }
                ia++;
                ib++;
                if (ia == lengthA && ib == lengthB) {
                    return 0;
                }
                if (ia == lengthA) {
                    return -1;
                }
                if (ib == lengthB) {
                    return 1;
                }
                ca = a.charAt(ia);
                cb = b.charAt(ib);
                nextDigitA = Character.isDigit(ca);
                nextDigitB = Character.isDigit(cb);
            } while (!nextDigitA && !nextDigitB);
        }
        // Reached only when both strings are consumed together after a digit run, for example
        // after all-zero runs.
        return 0;
    }
}
