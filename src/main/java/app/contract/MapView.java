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
     * Coordinates are strings here but doubles in moveTo, so callers convert between the two
     * forms.
     */
    void showMarker(String name, String latitude, String longitude, String category, ResultCallback callback);

    void showPlaces(List places);

    void showRoute(String label, String address);

    void centerMap();

    void showMapError();

    void clearMap();

    void moveTo(double latitude, double longitude, boolean animated);
}
