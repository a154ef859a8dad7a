/*
 * Submits stored shipping addresses as delivery-address forms. submit first loads the field
 * configuration once. For each address key it looks up the ShippingAddress and builds one
 * FormField per configured field that has a value. It then sends those fields through submitOrder
 * and emits one CreateDeliveryAddressResult per address. Field names are mapped to address getters
 * by a fixed switch, so only names known to fieldValue can ever be filled.
 */
package app.shop2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.models.database.ShippingAddress;
import com.torlera.core.models.services.CreateDeliveryAddressResponse;
import com.torlera.core.models.services.GetDeliveryAddressConfigResponse;
import com.torlera.core.models.services.helpers.FormField;
import com.torlera.core.models.usecases.CreateDeliveryAddressResult;
import com.torlera.core.services.CheckoutService;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddressFormBuilder {

    private final CheckoutService formService;

    public DeliveryAddressFormBuilder(CheckoutService formService) {
        this.formService = formService;
    }

    /**
     * Each address yields one result, but flatMap lets the submissions overlap, so results may
     * arrive in a different order from the input list. An empty list completes without emitting.
     */
    public Observable submit(List<String> addresses) {
        return formService.loadShippingOptions().flatMap(config -> {
            return loadFields(addresses, (GetDeliveryAddressConfigResponse) config);
        });
    }

    /**
     * The address lookup runs synchronously inside map, and only the submission is asynchronous.
     */
    private ObservableSource loadFields(List<String> addresses, GetDeliveryAddressConfigResponse config) {
        return Observable.fromIterable(addresses)
                .map(address -> fetchFormFields(config, address))
                .flatMap(formFields -> {
                    return submitAddress(formFields);
                });
    }

    /**
     * The second argument to submitOrder is always false here.
     */
    private ObservableSource submitAddress(List<FormField> formFields) {
        return formService.submitOrder(formFields, false)
                .map(response -> toResult(formFields, (CreateDeliveryAddressResponse) response));
    }

    /**
     * The result carries the submitted fields next to the status code, so a caller can see exactly
     * what was sent for that address.
     */
    private static CreateDeliveryAddressResult toResult(List<FormField> formFields, CreateDeliveryAddressResponse response) {
        CreateDeliveryAddressResult result = new CreateDeliveryAddressResult();
        result.setStatusCode(response.getStatusCode());
        result.setFormFields(formFields);
        return result;
    }

    /**
     * findShippingAddress resolves the address key to the stored ShippingAddress whose getters
     * fill the fields.
     */
    private List fetchFormFields(GetDeliveryAddressConfigResponse config, String address) {
        ShippingAddress shippingAddress = formService.findShippingAddress(address);
        return buildFormFields(shippingAddress, config.getFields());
    }

    /**
     * The form fields keep the order of the configured fields. Unknown names and fields without a
     * value are dropped. Example: a config of Name1, Fax, City gives at most Name1 and City.
     */
    List buildFormFields(ShippingAddress shippingAddress, List<GetDeliveryAddressConfigResponse.Field> fields) {
        List<FormField> formFields = new ArrayList<>();
        fields.stream()
                .forEach(field -> addFieldIfValued(shippingAddress, formFields, field));
        return formFields;
    }

    void addFieldIfValued(ShippingAddress shippingAddress, List<FormField> formFields, GetDeliveryAddressConfigResponse.Field shippingAddressField) {
        FormField formField = new FormField();
        formField.setName(shippingAddressField.getName());
        formField.setValue(fieldValue(shippingAddressField.getName(), shippingAddress));
        // Only null is filtered out, so an empty string from the address is still submitted.
        if (formField.getValue() != null) {
            formFields.add(formField);
        }
    }

    /**
     * Matching uses exact, case-sensitive String equality; for example "PostalCode" reads getZip.
     * A null name throws NullPointerException at the switch.
     */
    String fieldValue(String name, ShippingAddress shippingAddress) {
        String value;
        switch (name) {
            case "CountryCode": {
                value = shippingAddress.getCountry();
                break;
            }
            case "Name1": {
                value = shippingAddress.getName();
                break;
            }
            case "Name2": {
                value = shippingAddress.getName2();
                break;
            }
            case "Name3": {
                value = shippingAddress.getName3();
                break;
            }
            case "Street": {
                value = shippingAddress.getStreet();
                break;
            }
            case "PostalCode": {
                value = shippingAddress.getZip();
                break;
            }
            case "CostUnit": {
                value = shippingAddress.getCostUnit();
                break;
            }
            case "City": {
                value = shippingAddress.getCity();
                break;
            }
            case "Region": {
                value = shippingAddress.getRegion();
                break;
            }
            // Any name not listed returns null, which makes addFieldIfValued skip the field.
            default: {
                value = null;
                break;
            }
        }
        return value;
    }
}
