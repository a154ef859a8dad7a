/*
 * Adapts ContactPointsMapper.toDisplayContactPoint to java.util.function.Function so a stream can
 * map configuration contact points to display contact points; andThen and compose forward to the
 * interface defaults.
 */
package app.productdetail;

import com.torlera.core.models.services.ConfigResponse;

import java.util.function.Function;

import java.util.function.Function;

public final class ContactPointMapper implements Function {
    public final ContactPointsMapper converter;

    public ContactPointMapper(ContactPointsMapper converter) {
        this.converter = converter;
    }

    @Override
    public final Object apply(Object obj) {
        return converter.toDisplayContactPoint((ConfigResponse.ContactPoint) obj);
    }

    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
