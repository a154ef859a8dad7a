/*
 * Declares what a branch detail screen must handle: showing branches and a loading shimmer, a
 * geofencing dialog, and handing off to email, navigation, dialing, contacts, the map, login and a
 * cart. It also takes the price, message and date range calls it inherits.
 */
package app.contract;

import com.torlera.core.models.views.BranchDetailDisplayItem;

import java.util.List;

/**
 * Branch details view with content and button callbacks.
 */
public interface BranchDetailView extends PriceView, MessageView, DateRangeView {

    /**
     * Has one no-argument method, so a lambda or method reference can implement it.
     */
    interface ConfirmCallback {
        void onConfirm();
    }

    void openLogin();

    void showBranches(List branches);

    void showShimmer();

    void showGeofencingDialog(String title, String message, String positiveText, String negativeText);

    void sendEmail(String email);

    void startNavigation(double latitude, double longitude, String street, String zip, String city);

    void replaceOpenTokenButton(BranchDetailDisplayItem.BranchButton button);

    void dialPhone(String phoneNumber);

    void openFendeMexCart();

    void hideShimmer();

    void addContact(String firstName, String lastName, String phone, String email, String address, String zip, String city, String notes);

    void openBranchMap(String branchId);
}
