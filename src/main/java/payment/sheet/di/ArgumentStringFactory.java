package payment.sheet.di;

import com.stripe.android.paymentsheet.addresselement.AddressElementActivityContract$Args;

/**
 * Supplies the argument string built from the args. The args provider is read again on each get(),
 * so nothing is kept between calls.
 */
public final class ArgumentStringFactory implements jc.e_2 {
    private final ud.a_2 argsProvider;
    private final AddressElementModule module;

    public ArgumentStringFactory(AddressElementModule module, ud.a_2 argsProvider) {
        this.module = module;
        this.argsProvider = argsProvider;
    }

    public static ArgumentStringFactory create(AddressElementModule module, ud.a_2 argsProvider) {
        return new ArgumentStringFactory(module, argsProvider);
    }

    public static String provideArgumentString(AddressElementModule module, AddressElementActivityContract$Args args) {
        // The module's result goes through jc.h_2.e before the cast to String.
        return (String) jc.h_2.e(module.createArgumentString(args));
    }

    @Override
    public String get() {
        return provideArgumentString(this.module, (AddressElementActivityContract$Args) this.argsProvider.get());
    }
}
