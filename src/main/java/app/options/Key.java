/*
 * Cache key contract: implementations define equality and hashing and feed their bytes into a
 * MessageDigest for disk cache keys.
 */
package app.options;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");

    boolean equals(Object arg1);

    int hashCode();

    void updateDiskCacheKey(MessageDigest arg1);
}
