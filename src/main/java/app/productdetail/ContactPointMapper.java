package app.productdetail;

import com.torlera.core.models.services.ConfigResponse;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Turns each ConfigResponse contact point into its display form through the given
 * ContactPointsMapper.
 */
public final class ContactPointMapper implements Function {
    public final ContactPointsMapper converter;

    public ContactPointMapper(ContactPointsMapper converter) {
        this.converter = converter;
    }

    @Override
    public final Object apply(Object obj) {
        // The element is cast to ConfigResponse.ContactPoint, so any other type throws
        // ClassCastException.
        return converter.toDisplayContactPoint((ConfigResponse.ContactPoint) obj);
    }

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
