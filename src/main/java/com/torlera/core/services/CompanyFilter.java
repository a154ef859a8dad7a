/*
 * Predicate that keeps a Branch when BranchServiceImpl.matchesCompany accepts it against the
 * stored list; test casts its argument, so non-Branch input throws ClassCastException.
 */
package com.torlera.core.services;

import com.torlera.core.models.database.Branch;

import java.util.List;
import java.util.function.Predicate;

public final class CompanyFilter implements Predicate {
    public final List branches;

    public CompanyFilter(List list) {
        this.branches = list;
    }

    @Override
    public final boolean test(Object branch) {
        return BranchServiceImpl.matchesCompany(this.branches, (Branch) branch);
    }
}
