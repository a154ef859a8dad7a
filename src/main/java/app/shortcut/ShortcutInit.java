package app.shortcut;

/**
 * Empty hook that is called before a shortcut is built.
 */
public abstract class ShortcutInit {
    /**
     * Has an empty body, so it can be called any number of times.
     */
    public static void ensureLoaded() {
    }
}
