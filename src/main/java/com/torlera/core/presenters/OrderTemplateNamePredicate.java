package com.torlera.core.presenters;

import com.torlera.core.models.views.DalteRioOverviewDisplayItem;

import java.util.function.Predicate;

/**
 * searchText is fixed at construction, so each new search text needs a new predicate.
 * DalteRioPresenter.matchesTemplateId decides the match.
 */
public final class OrderTemplateNamePredicate implements Predicate<DalteRioOverviewDisplayItem> {
  public final String searchText;

  public OrderTemplateNamePredicate(String searchText) {
    this.searchText = searchText;
  }

  @Override
  public boolean test(DalteRioOverviewDisplayItem dalteRioOverviewDisplayItem) {
    return DalteRioPresenter.matchesTemplateId(searchText, dalteRioOverviewDisplayItem);
  }
}
