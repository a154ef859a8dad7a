package com.torlera.core.presenters;

import com.torlera.core.models.views.DalteRioOverviewDisplayItem;

import java.util.function.Predicate;

/**
 * Stateless. It returns DalteRioPresenter.isUnselected for each item, so one instance can be
 * reused.
 */
public final class OrderTemplateStatusPredicate implements Predicate<DalteRioOverviewDisplayItem> {
  @Override
  public boolean test(DalteRioOverviewDisplayItem dalteRioOverviewDisplayItem) {
    return DalteRioPresenter.isUnselected(dalteRioOverviewDisplayItem);
  }
}
