package app.contract;

import java.util.List;

/**
 * Address view.
 */
public interface AddressView2 {

    /**
     * name, then a raw List, then three strings whose order must match.
     */
    void showAddressDetails(String name, List details, String status, String id, String type);

    void showStreet(String street);

    void showCity(String postalCode, String city);

    void showAddressForm();

    void hideAddress();

}
