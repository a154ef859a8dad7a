/*
 * Wraps a branch check as a java.util.function.Predicate for stream filters. test casts each
 * element to BranchStockResponse.BranchStock and passes it with the stored Branch to
 * BranchSearchConverter.belongsToBranch, which makes the decision.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.BranchStockResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class BranchFilter implements Predicate {
        public final Branch branch;

        public BranchFilter(Branch branch) {
            this.branch = branch;
        }

        public Predicate and(Predicate predicate) {
            return Predicate.super.and(predicate);
        }

        public Predicate negate() {
            return Predicate.super.negate();
        }

        public Predicate or(Predicate predicate) {
            return Predicate.super.or(predicate);
        }

        @Override
        public final boolean test(Object obj) {
            // Elements of any other type make the cast throw ClassCastException, so use it only on
            // streams of branch stock entries.
            return BranchSearchConverter.belongsToBranch(branch, (BranchStockResponse.BranchStock) obj);
        }
    }
