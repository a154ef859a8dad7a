package payment.sheet.di;

import android.app.Application;

public interface AddressElementComponent {

    /**
     * AddressElementSubcomponentBuilder implements this and passes application and configuration
     * to Preconditions.checkBuilderRequirement in build().
     */
    interface AddressElementComponentBuilder {
        AddressElementComponentBuilder setApplication(Application application);

        AddressElementComponentBuilder setConfiguration(ta.e_2.c_2 args);

        AddressElementComponent build();
    }

    ta.e_2 getAddressElementComponent();
}
