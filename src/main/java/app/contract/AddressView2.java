package app.contract;

import com.torlera.core.models.views.DisplayItem;

import java.util.List;

/**
 * Address view.
 */
public interface AddressView2 {

    /**
     * name, then the display items, then three strings whose order must match.
     */
    void showAddressDetails(String name, List<DisplayItem> details, String status, String id, String type);

    void showStreet(String street);

    void showCity(String postalCode, String city);

    void showAddressForm();

    void hideAddress();

}
