/*
 * Exposes one shared event bus instance; all three accessors return that same object.
 */
package app.support;

public final class EventBus2 {
    /**
     * Created eagerly when the class loads, so every caller shares one bus.
     */
    private static final SafeEventBus BUS = new SafeEventBus();

    private EventBus2() {
    }

    public static SafeEventBus getInstance() {
        return BUS;
    }

    public static SafeEventBus getDefault() {
        return BUS;
    }

    public static SafeEventBus getBus() {
        return BUS;
    }
}
