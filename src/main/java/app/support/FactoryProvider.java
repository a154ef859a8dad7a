/*
 * Supplies ChatMessageFactory objects through the javax.inject Provider interface and exposes one
 * shared provider instance.
 */
package app.support;

import javax.inject.Provider;

public final class FactoryProvider implements Provider {
    /**
     * The holder class is loaded only on first use of instance(), so the single provider is
     * created lazily.
     */
    private static abstract class SingletonHolder {
        private static final FactoryProvider INSTANCE = new FactoryProvider();

        static FactoryProvider getInstance() { return INSTANCE; }
    }

    public static FactoryProvider instance() { return SingletonHolder.getInstance(); }
    public static ChatMessageFactory createNew() { return new ChatMessageFactory(); }
    @Override
    public ChatMessageFactory get() { return createNew(); }
}
