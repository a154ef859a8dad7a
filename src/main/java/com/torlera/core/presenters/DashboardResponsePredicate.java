/*
 * Raw Predicate that casts each object to a dashboard response and delegates to
 * DashboardPresenter.isLastSeenType.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.services.GetDashboardResponse;

import java.util.function.Predicate;

public final class DashboardResponsePredicate implements Predicate {

    @Override
    public final boolean test(final Object object) {
        return DashboardPresenter.isLastSeenType((GetDashboardResponse)object);
    }
}
