/*
 * Produces a String by handing the args from argsProvider to
 * AddressElementModule.createArgumentString on each get(). The provider is read only inside get(),
 * and each call runs the module again, so repeated results are cached only when a caller wraps
 * this factory, as DaggerAddressElementComponent does with DoubleCheck.provider. A null module
 * result makes get() throw NullPointerException instead of returning.
 */
package payment.sheet.di;

import com.stripe.android.paymentsheet.addresselement.AddressElementActivityContract$Args;

public final class ArgumentStringFactory implements dagger.internal.Factory {
    private final javax.inject.Provider argsProvider;
    private final AddressElementModule module;

    public ArgumentStringFactory(AddressElementModule module, javax.inject.Provider argsProvider) {
        this.module = module;
        this.argsProvider = argsProvider;
    }

    public static ArgumentStringFactory create(AddressElementModule module, javax.inject.Provider argsProvider) {
        return new ArgumentStringFactory(module, argsProvider);
    }

    public static String provideArgumentString(AddressElementModule module, AddressElementActivityContract$Args args) {
        // The module's result goes through Preconditions.checkNotNullFromProvides before the cast to String.
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(module.createArgumentString(args));
    }

    @Override
    public String get() {
        return provideArgumentString(this.module, (AddressElementActivityContract$Args) this.argsProvider.get());
    }
}
