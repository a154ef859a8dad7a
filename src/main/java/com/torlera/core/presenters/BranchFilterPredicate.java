/*
 * Predicate that accepts an item only when, cast to BranchFilterItem, it reports itself checked.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.BranchFilterItem;

import java.util.function.Predicate;

public final class BranchFilterPredicate implements Predicate {
  @Override
  public final boolean test(Object item) {
      return ((BranchFilterItem)item).isChecked();
   }
}
