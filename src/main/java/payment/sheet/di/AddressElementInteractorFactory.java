/*
 * Supplies the b_2 interactor by passing the context and args from its two providers to
 * AddressElementModule.createInteractor on each get(). create() and the constructor only store
 * references, and no provider is read until get() runs. Unlike ArgumentStringFactory, the module's
 * result is returned with no null check. provideInteractor is static and takes plain values, so it
 * can be called without any providers.
 */
package payment.sheet.di;

import android.content.Context;

import com.stripe.android.paymentsheet.addresselement.AddressElementActivityContract$Args;

import wb.b_2;

public final class AddressElementInteractorFactory implements dagger.internal.Factory {
    private final javax.inject.Provider argsProvider;
    private final AddressElementModule module;
    private final javax.inject.Provider contextProvider;

    public AddressElementInteractorFactory(AddressElementModule module, javax.inject.Provider contextProvider, javax.inject.Provider argsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.argsProvider = argsProvider;
    }

    public static AddressElementInteractorFactory create(AddressElementModule module, javax.inject.Provider contextProvider, javax.inject.Provider argsProvider) {
        return new AddressElementInteractorFactory(module, contextProvider, argsProvider);
    }

    public static b_2 provideInteractor(AddressElementModule module, Context context, AddressElementActivityContract$Args args) {
        return module.createInteractor(context, args);
    }

    @Override
    public b_2 get() {
        // Both providers are read fresh on every call, and each call asks the module again; any
        // caching must come from whoever wraps this factory.
        return provideInteractor(this.module, (Context) this.contextProvider.get(), (AddressElementActivityContract$Args) this.argsProvider.get());
    }
}
