/*
 * Manages a user's delivery addresses in two ways: remote calls through the RequestExecutor that
 * list, create, update and delete addresses and load their form config, and a locally chosen
 * address kept as JSON in SecureStorage. Each remote call builds an authenticated Request from a
 * URL template and, where given, an error-checker Function that passes accepted status codes
 * through and turns the others into exceptions. The list and config requests are marked cacheable,
 * and the three write calls clear getDeliveryAddresses cache entries before sending. The chosen
 * address and its id live under two preference keys that saveAddress writes together and
 * resetSelection blanks together; when they are blank, reads fall back to getDefaultAddress from
 * the login response.
 */
package com.torlera.core.services;

import app.exception.NoBranchStockException;
import app.exception.NoResultsException2;
import app.exception.ForbiddenException;

import app.shop.PreferenceListUtils;

import io.reactivex.Observable;

import com.google.gson.GsonBuilder;
import com.torlera.core.helpers.converters.FormFieldValueConverter;
import com.torlera.core.models.database.ShippingAddress;
import com.torlera.core.models.services.CreateDeliveryAddressRequest;
import com.torlera.core.models.services.CreateDeliveryAddressResponse;
import com.torlera.core.models.services.DeleteDeliveryAddressRequest;
import com.torlera.core.models.services.DeleteDeliveryAddressResponse;
import com.torlera.core.models.services.GetDeliveryAddressConfigResponse;
import com.torlera.core.models.services.GetDeliveryAddressesResponse;
import com.torlera.core.models.services.IntershopServiceRequest;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.UpdateDeliveryAddressRequest;
import com.torlera.core.models.services.UpdateDeliveryAddressResponse;
import com.torlera.core.models.services.helpers.FormField;
import com.torlera.core.models.services.helpers.RemoteAddress;
import com.torlera.core.models.services.helpers.Request;

import app.tracking.SecureStorage;
import app.tracking.ShippingAddressStore;

import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class DeliveryAddressService implements CheckoutService {
    /**
     * Local address store, used only by clearCart, getAddresses and findShippingAddress; the
     * remote calls never touch it.
     */
    private final ShippingAddressStore session;
    /**
     * Holds the login response that getDefaultAddress reads the user's default shipping address
     * and the customer address from.
     */
    private final LoginService loginInfo;
    /**
     * Runs every remote request in this class and owns the cache entries that the write methods
     * clear.
     */
    private final RequestExecutor client;
    /**
     * Holds preferences_delivery_address (address JSON) and preferences_delivery_address_id; an
     * empty string in either means nothing is saved.
     */
    private final SecureStorage preferences;

    /**
     * Takes the concrete LoginServiceImpl, which is what DeliveryAddressServiceFactory supplies,
     * and stores it as a LoginService.
     */
    public DeliveryAddressService(ShippingAddressStore session,
                                  LoginServiceImpl loginInfo,
                                  RequestExecutor client,
                                  SecureStorage preferences) {
        this.session = session;
        this.loginInfo = loginInfo;
        this.client = client;
        this.preferences = preferences;
    }

    /**
     * Public entry point that FormFieldNamePredicate.test calls; true when the field's name is an
     * element of fieldNames under the list's contains (equals) check.
     */
    public static boolean isFieldNamed(List fieldNames, FormField fieldInfo) {
        return hasFieldName(fieldNames, fieldInfo);
    }

    private static boolean hasFieldName(List fieldNames, FormField field) {
        return fieldNames.contains(field.getName());
    }

    /**
     * Scans the addresses in order and returns the first exact id match. With no match it throws
     * NoResultsException2, e.g. id "7" against ids "3" and "5" throws.
     */
    private static GetDeliveryAddressesResponse.Address findAddressById(String addressId, GetDeliveryAddressesResponse response) {
        for (GetDeliveryAddressesResponse.Address item : response.getAddresses()) {
            if (item.getId().equals(addressId)) {
                return item;
            }
        }
        throw new NoResultsException2();
    }

    @Override
    public void clearCart() {
        session.clear();
    }

    @Override
    public Observable<GetDeliveryAddressesResponse.Address> fetchOrder(String addressId) {
        // Loads the full, cacheable address list and picks one entry inside map, so a missing id
        // reaches the subscriber as a NoResultsException2 error rather than being thrown from this
        // call.
        return loadCheckoutData()
                .map(response -> findAddressById(addressId, response));
    }

    // Joins street, zip, city and country of the selected address into one line.
    @Override
    public String getCurrentAddressId() {
        // Matching fields keep the order of the selected address's own field list, not the order
        // of the name list. Names that are absent are skipped, and if none match, an empty list is
        // joined.
        return PreferenceListUtils.join(
                (List) getSelectedAddress().getFields().stream()
                        .filter(new FormFieldNamePredicate(Arrays.asList(
                                "Street",
                                "Zip",
                                "City",
                                "Country"))
                        )
                        .map(new FormFieldValueConverter())
                        .collect(Collectors.toList()),
                ", "
        );
    }

    @Override
    public RemoteAddress getSelectedAddress() {
        // Empty is the "unset" value that resetSelection writes; in that case the login default
        // address is returned instead of parsing JSON.
        String addressJson = preferences.get("preferences_delivery_address", "");
        if (addressJson.isEmpty()) {
            return getDefaultAddress();
        }

        // Parses the JSON that saveAddress wrote, using a new Gson instance on each call.
        return new GsonBuilder().create().fromJson(addressJson, RemoteAddress.class);
    }

    @Override
    public String getCustomerId() {
        // Read separately from the address JSON. The two stay in step as long as only saveAddress
        // and resetSelection write the two keys, since each writes both.
        String deliveryAddressId = preferences.get("preferences_delivery_address_id", "");
        if (deliveryAddressId.isEmpty()) {
            // If no address is stored in the preferences, we use the default user shipping address.
            return getDefaultAddress().getId();
        } else {
            return deliveryAddressId;
        }
    }

    @Override
    public Observable<UpdateDeliveryAddressResponse> updateCartItems(String addressId, List formFields) {
        // Clearing runs when this method is called, before anyone subscribes, and even if the
        // update later fails.
        client.clearCacheEntries("getDeliveryAddresses");
        UpdateDeliveryAddressRequest request = new UpdateDeliveryAddressRequest();
        request.setAddressSource("USER");
        request.setAddressId(addressId);
        request.setFormFields(formFields);
        return client.observeRequestWithRecovery(new Request<>(UpdateDeliveryAddressResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/updateDeliveryAddress/{locale}/1.0;sid=")
                .setRequestBody(request)
                .setAuthenticationRequired(true)
                .setErrorChecker(new UpdateDeliveryAddressErrorChecker()));
    }

    @Override
    public Observable<GetDeliveryAddressesResponse> loadCheckoutData() {
        return client.observeRequestWithRecovery(new Request<>(GetDeliveryAddressesResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getDeliveryAddresses/{locale}/1.1;sid=")
                .setRequestBody(new IntershopServiceRequest())
                .setAuthenticationRequired(true)
                .setCacheable(true)
                .setErrorChecker(new GetDeliveryAddressesErrorChecker()));
    }

    @Override
    public Observable<DeleteDeliveryAddressResponse> createAddress(String addressId, String addressSource) {
        if (addressId.equals(getCustomerId())) {
            resetSelection();
        }
        client.clearCacheEntries("getDeliveryAddresses");
        DeleteDeliveryAddressRequest request = new DeleteDeliveryAddressRequest();
        request.setAddressSource(addressSource);
        request.setAddressId(addressId);
        return client.observeRequestWithRecovery(new Request<>(DeleteDeliveryAddressResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/deleteDeliveryAddress/{locale}/1.0;sid=")
                .setRequestBody(request)
                .setAuthenticationRequired(true)
                .setErrorChecker(new DeleteDeliveryAddressErrorChecker()));
    }

    @Override
    public Observable<CreateDeliveryAddressResponse> submitOrder(List formFields, boolean isOrganizationAddress) {
        client.clearCacheEntries("getDeliveryAddresses");
        CreateDeliveryAddressRequest request = new CreateDeliveryAddressRequest();
        request.setAddressSource(isOrganizationAddress ? "ORGANIZATION" : "USER");
        request.setFormFields(formFields);
        return client.observeRequestWithRecovery(new Request<>(CreateDeliveryAddressResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/createDeliveryAddress/{locale}/1.0;sid=")
                .setRequestBody(request)
                .setAuthenticationRequired(true)
                .setErrorChecker(new CreateDeliveryAddressErrorChecker()));
    }

    @Override
    public Observable<GetDeliveryAddressConfigResponse> loadShippingOptions() {
        // Cacheable config request; only an OK status passes its checker.
        return client.observeRequestWithRecovery(new Request<>(GetDeliveryAddressConfigResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getDeliveryAddressConfig/{locale}/1.0;sid=")
                .setRequestBody(new IntershopServiceRequest())
                .setAuthenticationRequired(true)
                .setCacheable(true)
                .setErrorChecker(new DeliveryAddressConfigErrorChecker()));
    }

    @Override
    public void resetSelection() {
        // Writes empty strings rather than removing the keys, which getSelectedAddress and
        // getCustomerId both treat as unset.
        preferences.put("preferences_delivery_address", "");
        preferences.put("preferences_delivery_address_id", "");
    }

    @Override
    public List getAddresses() {
        // Arrays.asList wraps the returned array in a fixed-size list backed by it, so add or
        // remove on the result throws UnsupportedOperationException.
        return Arrays.asList(session.getAddresses());
    }

    @Override
    public ShippingAddress findShippingAddress(String addressId) {
        return session.findAddress(addressId);
    }

    @Override
    public void saveAddress(String addressId, RemoteAddress address) {
        // The addressId argument is stored exactly as given and is not read from the address
        // object, so the caller keeps the two consistent.
        String addressJson = new GsonBuilder().create().toJson(address, RemoteAddress.class);
        preferences.put("preferences_delivery_address", addressJson);
        preferences.put("preferences_delivery_address_id", addressId);
    }

    LoginResponse.Address getDefaultAddress() {
        // Prefers the user's default shipping address and, when that is null, uses the customer's
        // address; each call reads the current login response.
        LoginResponse.Address shippingAddress = loginInfo.getLoginResponse().getUser().getDefaultUserShippingAddress();
        LoginResponse.Address billingAddress = loginInfo.getLoginResponse().getCustomer().getAddress();
        return shippingAddress == null ? billingAddress : shippingAddress;
    }

    /**
     * Accepts OK and ERROR_VALIDATION, so validation failures arrive as a normal response. Any
     * other status, including null, throws NoBranchStockException.
     */
    static class CreateDeliveryAddressErrorChecker implements Function<CreateDeliveryAddressResponse, CreateDeliveryAddressResponse> {
        @Override
        public CreateDeliveryAddressResponse apply(CreateDeliveryAddressResponse createDeliveryAddressResponse) {
            return checkResponse(createDeliveryAddressResponse);
        }

        public CreateDeliveryAddressResponse checkResponse(CreateDeliveryAddressResponse createDeliveryAddressResponse) {
            if ("OK".equals(createDeliveryAddressResponse.getStatusCode())) {
                return createDeliveryAddressResponse;
            }
            if ("ERROR_VALIDATION".equals(createDeliveryAddressResponse.getStatusCode())) {
                return createDeliveryAddressResponse;
            }
            throw new NoBranchStockException();
        }
    }

    /**
     * Same rules as the create checker: OK and ERROR_VALIDATION pass, anything else throws
     * NoBranchStockException.
     */
    static class UpdateDeliveryAddressErrorChecker implements Function<UpdateDeliveryAddressResponse, UpdateDeliveryAddressResponse> {
        public UpdateDeliveryAddressResponse checkResponse(UpdateDeliveryAddressResponse updateDeliveryAddressResponse) {
            if ("OK".equals(updateDeliveryAddressResponse.getStatusCode())) {
                return updateDeliveryAddressResponse;
            }
            if ("ERROR_VALIDATION".equals(updateDeliveryAddressResponse.getStatusCode())) {
                return updateDeliveryAddressResponse;
            }
            throw new NoBranchStockException();
        }

        @Override
        public UpdateDeliveryAddressResponse apply(UpdateDeliveryAddressResponse updateDeliveryAddressResponse) {
            return checkResponse(updateDeliveryAddressResponse);
        }
    }

    /**
     * Only OK passes. ERROR_FORBIDDEN throws ForbiddenException, and every other status throws
     * NoBranchStockException.
     */
    static class DeleteDeliveryAddressErrorChecker implements Function<DeleteDeliveryAddressResponse, DeleteDeliveryAddressResponse> {
        public DeleteDeliveryAddressResponse checkResponse(DeleteDeliveryAddressResponse deleteDeliveryAddressResponse) {
            if ("OK".equals(deleteDeliveryAddressResponse.getStatusCode())) {
                return deleteDeliveryAddressResponse;
            }
            if ("ERROR_FORBIDDEN".equals(deleteDeliveryAddressResponse.getStatusCode())) {
                throw new ForbiddenException();
            } else {
                throw new NoBranchStockException();
            }
        }

        @Override
        public DeleteDeliveryAddressResponse apply(DeleteDeliveryAddressResponse deleteDeliveryAddressResponse) {
            return checkResponse(deleteDeliveryAddressResponse);
        }
    }

    /**
     * OK passes. NO_RESULTS throws NoResultsException2, the same exception fetchOrder uses for a
     * missing id; other statuses throw NoBranchStockException.
     */
    static class GetDeliveryAddressesErrorChecker implements Function<GetDeliveryAddressesResponse, GetDeliveryAddressesResponse> {
        public GetDeliveryAddressesResponse checkResponse(GetDeliveryAddressesResponse getDeliveryAddressesResponse) {
            if ("OK".equals(getDeliveryAddressesResponse.getStatusCode())) {
                return getDeliveryAddressesResponse;
            } else if ("NO_RESULTS".equals(getDeliveryAddressesResponse.getStatusCode())) {
                throw new NoResultsException2();
            }
            throw new NoBranchStockException();
        }

        @Override
        public GetDeliveryAddressesResponse apply(GetDeliveryAddressesResponse getDeliveryAddressesResponse) {
            return checkResponse(getDeliveryAddressesResponse);
        }
    }

    /**
     * Only OK passes; any other status, including null, throws NoBranchStockException.
     */
    static class DeliveryAddressConfigErrorChecker implements Function<GetDeliveryAddressConfigResponse, GetDeliveryAddressConfigResponse> {
        public GetDeliveryAddressConfigResponse checkResponse(GetDeliveryAddressConfigResponse deliveryAddressConfigResponse) {
            if ("OK".equals(deliveryAddressConfigResponse.getStatusCode())) {
                return deliveryAddressConfigResponse;
            }
            throw new NoBranchStockException();
        }

        @Override
        public GetDeliveryAddressConfigResponse apply(GetDeliveryAddressConfigResponse deliveryAddressConfigResponse) {
            return checkResponse(deliveryAddressConfigResponse);
        }
    }
}
