/*
 * Assembles the shipping address form from three inputs: the delivery configuration, an optional
 * address being edited and an optional lookup built from a supplied address list. Both service
 * streams are joined with combineLatest. The form is therefore built only after each has emitted,
 * and rebuilt whenever either emits again. The result also carries the save toggle's text,
 * visibility and initial checked state.
 */
package app.shop2;

import app.support.LocalizedStrings;

import io.reactivex.Observable;

import com.torlera.core.helpers.converters.AddressMapper;
import com.torlera.core.helpers.converters.DeliveryAddressFormConverter;
import com.torlera.core.models.services.GetDeliveryAddressConfigResponse;
import com.torlera.core.models.services.GetDeliveryAddressesResponse;
import com.torlera.core.models.usecases.GetShippingAddressFormResult;
import com.torlera.core.services.CheckoutService;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.List;
import java.util.Map;

public class ShippingAddressFormBuilder {
    private final CheckoutService addressService;
    private final DeliveryAddressFormConverter addressConverter;

    public ShippingAddressFormBuilder(CheckoutService addressService, DeliveryAddressFormConverter addressConverter) {
        this.addressService = addressService;
        this.addressConverter = addressConverter;
    }

    public Observable loadAddressForm(String addressId, List addresses) {
        // A null list gives a null lookup, which is still passed on to the converter.
        Map addressLookup = addresses != null ? buildAddressLookup(addresses) : null;
        Observable shippingOptions = addressService.loadShippingOptions();
        Observable selectedAddress = resolveSelectedAddress(addressId);
        return Observable.combineLatest(shippingOptions, selectedAddress, (config, selected) ->
                buildShippingAddressForm(addressLookup, addressId, (GetDeliveryAddressConfigResponse) config, (Optional) selected)
        );
    }

    private Map buildAddressLookup(List addresses) {
        // Collectors.toMap throws IllegalStateException when two addresses map to the same key, so
        // the list must not hold duplicates by that key.
        return (Map) addresses.stream()
                .collect(Collectors.toMap(new UserSessionImpl(), new AddressMapper()));
    }

    private Observable resolveSelectedAddress(String addressId) {
        // A null id means a new address, so the selected-address side emits an empty Optional at
        // once.
        if (addressId == null) {
            return Observable.just(Optional.empty());
        }
        // Only addresses whose id equals addressId pass. If none matches, this source emits
        // nothing and combineLatest never builds the form, while several matches each rebuild it.
        return addressService.loadCheckoutData()
                .map((response) -> ((GetDeliveryAddressesResponse) response).getAddresses())
                .concatMapIterable((list) -> asIterable((List) list))
                .filter((address) -> hasAddressId(addressId, (GetDeliveryAddressesResponse.Address) address))
                .map(Optional::of);
    }

    private static Iterable asIterable(List list) {
        return list;
    }

    private static boolean hasAddressId(String addressId, GetDeliveryAddressesResponse.Address address) {
        // address.getId() must be non-null, since equals is called on it.
        return address.getId().equals(addressId);
    }

    private GetShippingAddressFormResult buildShippingAddressForm(Map addressLookup, String addressId, GetDeliveryAddressConfigResponse config, Optional selectedAddress) {
        List displayItems = addressConverter.buildDisplayItems(config, (GetDeliveryAddressesResponse.Address) selectedAddress.orElse(null), addressLookup);
        return new GetShippingAddressFormResult()
                .setDisplayItems(displayItems)
                .setCustomerUserToggleText(LocalizedStrings.translate("shipping_address_detail_customer_user_toggle"))
                .setShowCustomerUserSaveToggle(shouldShowSaveToggle(config, addressId != null))
                .setToggleChecked(config.isSaveCustomerAddressesAllowed() && !config.isSaveUserAddressesAllowed());
    }

    /**
     * The toggle shows only for a new address when customer addresses may be saved. When customers
     * may save and users may not, a new address gets a shown, checked toggle; when editing, the
     * toggle is hidden whatever the configuration.
     */
    boolean shouldShowSaveToggle(GetDeliveryAddressConfigResponse config, boolean isEditing) {
        return !isEditing && config.isSaveCustomerAddressesAllowed();
    }
}
