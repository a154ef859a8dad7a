package app.events;

/** Passes objects to the {@link EventDispatcher}, which is created once by reflection. */
public abstract class EventBus2 {

    private static EventHandler handler;

    public static void post(final Object ev) {
        dispatchEvent(ev);
    }

    static void dispatchEvent(final Object ev) {
        // Created on first use. If creation fails, the event is dropped and creation is tried
        // again on the next post.
        if (handler == null) {
            try {
                handler = EventDispatcher.class.newInstance();
            } catch (Exception ignore) {
            }
        }

        if (handler != null) {
            handler.handle(ev);
        }
    }
}
