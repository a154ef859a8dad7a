/*
 * Builds a DatabaseHelper for Dagger from two injected providers: create() or the constructor
 * stores them, get() pulls a fresh value from each on every call, and the static provide() passes
 * both to ServiceModule.provideDatabaseHelper, turning a null result into NullPointerException.
 */
package app.di4;

import android.content.Context;
import app.common2.DatabaseHelper;
import app.support.CartUpdateTimestamp;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextServiceProvider implements Factory {
    private final Provider context;
    private final Provider dependency;

    public ContextServiceProvider(Provider context, Provider dependency) {
        this.context = context;
        this.dependency = dependency;
    }

    public static ContextServiceProvider create(Provider context, Provider dependency) {
        return new ContextServiceProvider(context, dependency);
    }

    public static DatabaseHelper provide(Context context, CartUpdateTimestamp cartUpdateTimestamp) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideDatabaseHelper(context, cartUpdateTimestamp));
    }

    @Override
    public DatabaseHelper get() {
        // The context provider is read before the dependency provider; a value of the wrong type
        // from either throws ClassCastException before ServiceModule is reached.
        return provide((Context) context.get(), (CartUpdateTimestamp) dependency.get());
    }
}
