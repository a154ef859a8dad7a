/*
 * Loads checkout data, sorts its delivery addresses by source in place and passes the same
 * response object to the address converter. USER addresses come first, then ORGANIZATION, then
 * ERP, and any other source last.
 */
package app.shop2;

import io.reactivex.Observable;

import com.torlera.core.helpers.converters.ShippingAddressOverviewConverter;
import com.torlera.core.models.services.GetDeliveryAddressesResponse;
import com.torlera.core.services.CheckoutService;

import java.util.Comparator;

import java.util.Collections;
import java.util.Comparator;

public class DeliveryAddressLoader {
    private final CheckoutService deliveryService;
    private final ShippingAddressOverviewConverter addressConverter;

    public DeliveryAddressLoader(CheckoutService deliveryService, ShippingAddressOverviewConverter addressConverter) {
        this.deliveryService = deliveryService;
        this.addressConverter = addressConverter;
    }

    /**
     * The cast to GetDeliveryAddressesResponse fails with ClassCastException if loadCheckoutData
     * emits any other type; the raw return type leaves callers to know the converter's output
     * type.
     */
    public Observable loadSortedAddresses() {
        return deliveryService.loadCheckoutData()
                .map(response -> sortAddresses((GetDeliveryAddressesResponse) response))
                .map(addressConverter);
    }

    private GetDeliveryAddressesResponse sortAddresses(GetDeliveryAddressesResponse response) {
        // Sorts the response's own list rather than a copy. Collections.sort is stable, so
        // addresses with the same source rank keep their original relative order.
        Collections.sort(response.getAddresses(), addressComparator());
        return response;
    }

    Comparator<GetDeliveryAddressesResponse.Address> addressComparator() {
        return Comparator.comparing(DeliveryAddressLoader::addressSortKey);
    }

    private static Integer addressSortKey(GetDeliveryAddressesResponse.Address address) {
        // A String switch throws NullPointerException when the address source is null, so every
        // address must carry a source.
        switch (address.getAddressSource()) {
            case "USER":
                return 0;
            case "ORGANIZATION":
                return 1;
            case "ERP":
                return 2;
            default:
                return 3;
        }
    }
}
