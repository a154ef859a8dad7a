/*
 * Maps a form field to its name. Any other input type throws ClassCastException.
 */
package app.shop2;

import com.torlera.core.models.services.helpers.FormField;

import java.util.function.Function;

public final class UserSessionImpl implements Function {

    @Override
    public final Object apply(Object item) {
        return ((FormField) item).getName();
    }
}
