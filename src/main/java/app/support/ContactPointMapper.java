/*
 * Maps raw UI values to the labels reported to tracking. Contact-point images and icons become a
 * channel keyword by substring match, and the picture-dialog position becomes camera or gallery.
 * Shipping, payment and customer types are lower-cased, with null becoming "", and a screen is
 * reported by its class's simple name.
 */
package app.support;

import java.util.Locale;

/**
 * Turns the values of screens, contact points and checkout choices into the names that tracking
 * reports.
 */
public class ContactPointMapper {

    /**
     * A contact point's image or icon name gives its channel: phone, email, chat or fax, and
     * "web" for any other link; a null name gives "unknown".
     */
    public String map(String image) {
        if (image == null) {
            return "unknown";
        }
        // Locale.ROOT makes the lower-casing independent of the device language, so the checks
        // below match the same letters everywhere.
        String name = image.toLowerCase(Locale.ROOT);
        // The checks run in order, so a name with several keywords takes the first: "phone_mail"
        // gives phone, not email.
        if (name.contains("phone") || name.contains("call")) {
            return "phone";
        } else if (name.contains("mail")) {
            return "email";
        } else if (name.contains("chat")) {
            return "chat";
        } else if (name.contains("fax")) {
            return "fax";
        }
        return "web";
    }

    public String toImageUrl(String image) {
        // Image and icon names go through the same keyword mapping, so this returns a channel
        // name, not an address.
        return map(image);
    }

    public String toIconName(String icon) {
        return map(icon);
    }

    /**
     * The first option of the picture dialog is the camera, the others pick from the gallery.
     */
    public String toPictureSource(int position) {
        // Only position 0 is the camera; every other position, negative ones included, gives
        // gallery.
        return position == 0 ? "camera" : "gallery";
    }

    public String mapDeliveryType(String shippingMethod) {
        return lowerOrEmpty(shippingMethod);
    }

    public String mapPaymentType(String paymentMethod) {
        return lowerOrEmpty(paymentMethod);
    }

    public String mapCustomerType(String customerType) {
        return lowerOrEmpty(customerType);
    }

    /**
     * The screen that asks, by the simple name of its class.
     */
    public String mapContactPoint(Object screen) {
        // A null screen throws NullPointerException here.
        return screen.getClass().getSimpleName();
    }

    private static String lowerOrEmpty(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }
}
