/*
 * Normalises customer numbers to ten digits by padding zeros on the left.
 */
package app.support;

public final class CustomerIdFormatter {

    private CustomerIdFormatter() {
    }

    /**
     * Left-pads a customer number with zeros to ten digits, e.g. "12345" becomes "0000012345".
     * An empty number stays empty and a longer one is kept as it is.
     */
    public static String format(String customerNumber) {
        if (customerNumber == null || customerNumber.isEmpty() || customerNumber.length() >= 10) {
            return customerNumber;
        }
        // The substring gives 10 − length zeros. For "12345", substring(5) yields five zeros,
        // giving "0000012345".
        return "0000000000".substring(customerNumber.length()) + customerNumber;
    }
}
