/*
 * Maps an app token entry from the config response to its token string. Any other input type
 * throws ClassCastException.
 */
package app.support;

import com.torlera.core.models.services.ConfigResponse;

import java.util.function.Function;

public final class AppTokenMapper implements Function {

    @Override
    public final Object apply(Object token) {
        return ((ConfigResponse.AdjustAppToken) token).getAppToken();
    }
}
