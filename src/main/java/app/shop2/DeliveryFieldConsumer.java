package app.shop2;

import com.torlera.core.models.database.ShippingAddress;
import com.torlera.core.models.services.GetDeliveryAddressConfigResponse;

import java.util.function.Consumer;

import java.util.List;
import java.util.function.Consumer;

/**
 * Hands each delivery address config field to DeliveryAddressFormBuilder.addFieldIfValued of the
 * captured builder, address and list. Every accepted field therefore works on the same shared
 * list.
 */
public final class DeliveryFieldConsumer implements Consumer {
    public final DeliveryAddressFormBuilder formBuilder;
    public final ShippingAddress shippingAddress;
    public final List fieldList;

    public DeliveryFieldConsumer(DeliveryAddressFormBuilder formBuilder, ShippingAddress shippingAddress, List fieldList) {
        this.formBuilder = formBuilder;
        this.shippingAddress = shippingAddress;
        this.fieldList = fieldList;
    }

    @Override
    public final void accept(Object obj) {
        this.formBuilder.addFieldIfValued(this.shippingAddress, this.fieldList, (GetDeliveryAddressConfigResponse.Field) obj);
    }

    @Override
    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
