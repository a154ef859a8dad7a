/*
 * Requires an order number only when the settings are active and required and isNumberPool is
 * false.
 */
package app.support;

import com.torlera.core.models.services.LoginResponse;

public abstract class OrderNumberRules {

    public static boolean isOrderNumberRequired(final LoginResponse.OrderNumberSettings orderNumberSettings) {
        return orderNumberSettings.isActive()
                && !orderNumberSettings.isNumberPool()
                && orderNumberSettings.isRequired();
    }
}
