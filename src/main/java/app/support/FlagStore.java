/*
 * Keeps named boolean flags in memory. Flags can be set, read, or read and reset in one step.
 */
package app.support;

import java.util.HashMap;
import java.util.Map;

public class FlagStore {
    private final Map<String, Boolean> flags = new HashMap();

    public void setFlag(String key) {
        this.flags.put(key, true);
    }

    public boolean isFlagSet(String key) {
        return this.consumeFlag(key, false);
    }

    /**
     * An unknown key reads as false. With remove, the stored value is returned even though the
     * entry is reset, so a set flag reads true once and then false.
     */
    public boolean consumeFlag(String key, boolean remove) {
        Boolean value = this.flags.get(key);
        if (value == null) {
            return false;
        } else {
            if (remove) {
                this.clearFlag(key);
            }

            return value;
        }
    }

    /**
     * Stores false instead of deleting the key; reads behave the same either way.
     */
    public void clearFlag(String key) {
        this.flags.put(key, false);
    }
}
