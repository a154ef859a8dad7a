/*
 * Singleton that hands out one shared flag whose isEnabled always returns false, plus a maxLines
 * constant set to 8 when the class loads.
 */
package config;

public final class FlagDefaults {
    public static final FlagDefaults INSTANCE = new FlagDefaults();
    private static final NeverEnabled noOpFlag = new NeverEnabled();
    public static final int maxLines;

    static {
        maxLines = 8;
    }

    private FlagDefaults() { }

    public final NeverEnabled getFlag() {
        return noOpFlag;
    }
}
