package app.contract;

import com.torlera.core.models.views.BranchDetailDisplayItem;

import java.util.List;

/**
 * Branch details view with content and button callbacks.
 */
public interface BranchDetailView extends PriceView, MessageView, DateRangeView {

    /**
     * Has a single abstract method, so callers can pass a lambda.
     */
    interface ConfirmCallback {
        void onConfirm();
    }

    void hideContent();

    /**
     * Raw List, so element types are not checked at compile time and implementations must cast
     * entries.
     */
    void showBranches(List branches);

    void showEmpty();

    void showAddress(String street, String postalCode, String city, String country);

    void showPhone(String phone);

    void showLocation(double latitude, double longitude, String name, String address, String city);

    void showButton(BranchDetailDisplayItem.BranchButton button);

    void showTitle(String title);

    void showError();

    void refresh();

    /**
     * Eight positional String parameters. Swapping two of them still compiles, so call sites must
     * keep this order.
     */
    void showBranchDetails(String id, String name, String street, String city, String country, String phone, String fax, String email);

    void showBranchName(String name);
}
