package app.shop2;

import com.torlera.core.models.views.ShippingAddressDetailDisplayItem;

import java.util.function.Function;

public final class UserSessionImpl implements Function {

    @Override
    public final Object apply(Object item) {
        return ((ShippingAddressDetailDisplayItem) item).getName();
    }
}
