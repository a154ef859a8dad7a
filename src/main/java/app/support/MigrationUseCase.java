/*
 * Holds the shipping addresses whose migration failed in a raw list. Each store replaces the list
 * as a whole, and each read returns a copy.
 */
package app.support;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the shipping addresses that could not be migrated until the user has dealt with them.
 */
public class MigrationUseCase {
    private final List failedAddresses = new ArrayList();

    public void storeFailedAddresses(List addresses) {
        // Clearing first means each call replaces the previous failures instead of adding to them.
        failedAddresses.clear();
        failedAddresses.addAll(addresses);
    }

    public List getFailedAddresses() {
        // A copy, so callers cannot change the kept list.
        return new ArrayList(failedAddresses);
    }
}
