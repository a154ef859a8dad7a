/*
 * Predicate that is true when a PackagingUnit matches the stored search result, as judged by
 * AfterSearchPresenter.isSamePackagingUnit.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.presenters.PackagingUnit;
import com.torlera.core.models.views.AfterSearchDisplayItem;

import java.util.function.Predicate;

public final class ResultMatchPredicate implements Predicate {
    public final AfterSearchDisplayItem.Result result;

    public ResultMatchPredicate(AfterSearchDisplayItem.Result result) {
        this.result = result;
    }

    @Override
    public final boolean test(Object object) {
        return AfterSearchPresenter.isSamePackagingUnit(
                result,
                (PackagingUnit) object);
    }
}
