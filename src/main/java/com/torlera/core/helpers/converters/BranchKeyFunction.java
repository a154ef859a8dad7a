/*
 * Stateless Function returning whatever branchOf gives for each input; as a map key, that branch's
 * equals and hashCode decide which inputs share a key.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.Branch;

import java.util.function.Function;

/**
 * Key function of the branch distance map, via BranchSearchConverter.branchOf.
 */
public final class BranchKeyFunction implements Function<Branch, Branch> {
    @Override
    public Branch apply(Branch branch) {
        return BranchSearchConverter.branchOf(branch);
    }
}
