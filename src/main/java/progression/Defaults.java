/*
 * Holds one shared DefaultProvider instance, exposed as a static constant.
 */
package progression;

import platform.DefaultProvider;

public abstract class Defaults {
    public static final Provider provider = new DefaultProvider();
}
