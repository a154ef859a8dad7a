/*
 * Predicate accepting an order template item exactly when DalteRioPresenter.lacksEan does; other
 * objects fail the cast.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.services.GetDalteRioResponse;

import java.util.function.Predicate;

public final class OrderTemplateFilter implements Predicate {
    @Override
    public final boolean test(Object _item) {
        return DalteRioPresenter.lacksEan((GetDalteRioResponse.OrderTemplateItem) _item);
    }
}
