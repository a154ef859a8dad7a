package app.contract;

import java.util.List;

/**
 * Map view with markers, places and camera movement.
 */
public interface MapView {

    /**
     * Has two abstract methods, so it cannot be a lambda target. Implementers must handle both
     * outcomes.
     */
    interface ResultCallback {
        void onSelected();

        void onCancelled();
    }

    /**
     * Shows a dialog with a positive button and, when negative is non-null, a negative one. The
     * callback gets the choice.
     */
    void showDialog(String title, String text, String positive, String negative, ResultCallback callback);

    void showPlaces(List places);

    void openBranch(String branchId, String source);

    void removeMap();

    void loadMap();

    void goBack();

    void moveTo(double latitude, double longitude, boolean permissionGranted);
}
