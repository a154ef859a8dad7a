package app.support;

import java.util.HashMap;
import java.util.Map;

public abstract class PreferenceCache {
    private static Map values = new HashMap();

    // Falls back to the default when the key is missing or not a Boolean
    public static boolean getBoolean(String key, boolean defaultValue) {
        try {
            // A missing key unboxes null and throws NullPointerException, which the catch turns
            // into the default.
            return (Boolean) values.get(key);
        }catch (Exception e){
            return defaultValue;
        }
    }

    public static void setValues(Map values) {
        PreferenceCache.values = values;
    }
}
