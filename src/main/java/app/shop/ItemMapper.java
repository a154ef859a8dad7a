/*
 * Maps a supported language entry to its language. Any other input type throws ClassCastException.
 */
package app.shop;

import com.torlera.core.models.services.ConfigResponse;

import java.util.function.Function;

public final class ItemMapper implements Function {

    @Override
    public final Object apply(Object language) {
        return ((ConfigResponse.SupportedLanguage) language).getLanguage();
    }
}
