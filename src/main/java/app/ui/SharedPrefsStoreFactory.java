/*
 * A Dagger factory that builds a new SharedPrefsStore from the provider's context on each get
 * call. Every call therefore yields a separate store, and all of them share the same preferences
 * file.
 */
package app.ui;

import android.content.Context;

import dagger.internal.Factory;
import app.di.internal.Provider2;

public final class SharedPrefsStoreFactory implements Factory {
    private final Provider2 contextProvider;

    public SharedPrefsStoreFactory(Provider2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SharedPrefsStoreFactory create(Provider2 contextProvider) {
        return new SharedPrefsStoreFactory(contextProvider);
    }

    public static SharedPrefsStore provideStore(Context context) {
        return new SharedPrefsStore(context);
    }

    @Override
    public SharedPrefsStore get() {
        return provideStore((Context) this.contextProvider.get());
    }
}
