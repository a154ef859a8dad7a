package app.shop2;

import app.support.LocalizedStrings;

import bd.c_2;

import com.torlera.core.helpers.converters.AddressMapper;
import com.torlera.core.helpers.converters.DeliveryAddressFormConverter;
import com.torlera.core.models.services.GetDeliveryAddressConfigResponse;
import com.torlera.core.models.services.GetDeliveryAddressesResponse;
import com.torlera.core.models.usecases.GetShippingAddressFormResult;
import com.torlera.core.services.CheckoutService;

import j$.util.Collection$_EL;
import j$.util.Optional;
import j$.util.stream.Collectors;

import java.util.List;
import java.util.Map;

public class ShippingAddressFormBuilder {
    private final CheckoutService addressService;
    private final DeliveryAddressFormConverter addressConverter;

    public ShippingAddressFormBuilder(CheckoutService addressService, DeliveryAddressFormConverter addressConverter) {
        this.addressService = addressService;
        this.addressConverter = addressConverter;
    }

    /**
     * addresses may be null; the lookup is then null and handed on to the converter as is. The
     * form needs both the shipping options and the selected address.
     */
    public c_2 loadAddressForm(String addressId, List addresses) {
        Map addressLookup = addresses != null ? buildAddressLookup(addresses) : null;
        c_2 shippingOptions = addressService.loadShippingOptions();
        c_2 selectedAddress = resolveSelectedAddress(addressId);
        return c_2.m(shippingOptions, selectedAddress, (config, selected) ->
                buildShippingAddressForm(addressLookup, addressId, (GetDeliveryAddressConfigResponse) config, (Optional) selected)
        );
    }

    /**
     * Keys come from UserSessionImpl and values from AddressMapper; Collectors.toMap throws
     * IllegalStateException on duplicate keys.
     */
    private Map buildAddressLookup(List addresses) {
        return (Map) Collection$_EL.stream(addresses)
                .collect(Collectors.toMap(new UserSessionImpl(), new AddressMapper()));
    }

    /**
     * A null id means no address is selected: an empty Optional is returned and checkout data is
     * not loaded. Otherwise the address whose id equals addressId is picked.
     */
    private c_2 resolveSelectedAddress(String addressId) {
        if (addressId == null) {
            return c_2.N(Optional.empty());
        }
        return addressService.loadCheckoutData()
                .O((response) -> ((GetDeliveryAddressesResponse) response).getAddresses())
                .q((list) -> asIterable((List) list))
                .E((address) -> hasAddressId(addressId, (GetDeliveryAddressesResponse.Address) address))
                .O(Optional::of);
    }

    private static Iterable asIterable(List list) {
        return list;
    }

    /**
     * address.getId() must be non-null.
     */
    private static boolean hasAddressId(String addressId, GetDeliveryAddressesResponse.Address address) {
        return address.getId().equals(addressId);
    }

    /**
     * The toggle starts checked only when customer addresses may be saved and user addresses may
     * not.
     */
    private GetShippingAddressFormResult buildShippingAddressForm(Map addressLookup, String addressId, GetDeliveryAddressConfigResponse config, Optional selectedAddress) {
        List displayItems = addressConverter.buildDisplayItems(config, (GetDeliveryAddressesResponse.Address) selectedAddress.orElse(null), addressLookup);
        return new GetShippingAddressFormResult()
                .setDisplayItems(displayItems)
                .setCustomerUserToggleText(LocalizedStrings.translate("shipping_address_detail_customer_user_toggle"))
                .setShowCustomerUserSaveToggle(shouldShowSaveToggle(config, addressId != null))
                .setToggleChecked(config.isSaveCustomerAddressesAllowed() && !config.isSaveUserAddressesAllowed());
    }

    /**
     * The save toggle shows only without an address id and when customer addresses may be saved.
     */
    boolean shouldShowSaveToggle(GetDeliveryAddressConfigResponse config, boolean isEditing) {
        return !isEditing && config.isSaveCustomerAddressesAllowed();
    }
}
