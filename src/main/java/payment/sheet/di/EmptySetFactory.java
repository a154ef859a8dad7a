/*
 * Supplies the Set from SetModule.Companion.provideSet on each get(), throwing
 * NullPointerException if it is null. create() returns one shared factory, built on first use by
 * SingletonHolder.
 */
package payment.sheet.di;

import java.util.Set;

public final class EmptySetFactory implements dagger.internal.Factory {

    private abstract static class SingletonHolder {
        private static final EmptySetFactory INSTANCE = new EmptySetFactory();

        static EmptySetFactory instance() {
            return INSTANCE;
        }
    }

    public static EmptySetFactory create() {
        return SingletonHolder.instance();
    }

    public static Set provideSet() {
        return (Set) dagger.internal.Preconditions.checkNotNullFromProvides(SetModule.Companion.provideSet());
    }

    @Override
    public Set get() {
        return provideSet();
    }
}
