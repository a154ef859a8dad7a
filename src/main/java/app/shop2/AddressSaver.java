/*
 * Saves a shipping address through the checkout service and turns the reply into a
 * SaveShippingAddressResult. saveAddress picks the service call by whether an address id is given.
 * Every reply then goes through the same mapper, which sends a create or edit tracking event on
 * success and copies the validation errors on a validation failure.
 */
package app.shop2;

import io.reactivex.Observable;

import com.torlera.core.models.services.CreateDeliveryAddressResponse;
import com.torlera.core.models.services.ShippingAddressValidationResponse;
import com.torlera.core.models.usecases.SaveShippingAddressResult;
import com.torlera.core.services.CheckoutService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.functions.Function;

import java.util.List;

public class AddressSaver {
    private final ShoppingCartService cartService;
    private final CheckoutService addressService;

    public AddressSaver(ShoppingCartService cartService, CheckoutService addressService) {
        this.cartService = cartService;
        this.addressService = addressService;
    }

    /**
     * A null addressId sends the articles and the showCost flag to submitOrder; any other id goes
     * to updateCartItems with the articles, and showCost is not used on that path.
     */
    public Observable saveAddress(List articles, String addressId, boolean showCost) {
        if (addressId == null) {
            return this.addressService.submitOrder(articles, showCost).map(responseMapper());
        }
        else {
            return this.addressService.updateCartItems(addressId, articles).map(responseMapper());
        }
    }

    private Function<ShippingAddressValidationResponse, SaveShippingAddressResult> responseMapper() {
        return (response) -> {
            // The reply's runtime type, not the call that produced it, decides which tracking
            // event is sent.
            boolean create = response instanceof CreateDeliveryAddressResponse;

            // The result starts as a failure, so any status other than the two handled below gives
            // success false with no validation errors.
            SaveShippingAddressResult result = new SaveShippingAddressResult(false);

            if ("OK".equals(response.getStatusCode())) {
                if (create) {
                    this.cartService.trackShippingCreate();
                }
                else {
                    this.cartService.trackShippingEdit();
                }

                result.setSuccess(true);
            }
            else if ("ERROR_VALIDATION".equals(response.getStatusCode())) {
                result.setSuccess(false);
                result.setValidationErrors(response.getValidationErrors());
            }

            return result;
        };
    }
}
