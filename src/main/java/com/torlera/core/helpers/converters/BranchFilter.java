package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.BranchStockResponse;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class BranchFilter implements Predicate {
        public final Branch branch;

        public BranchFilter(Branch branch) {
            this.branch = branch;
        }

        public Predicate and(Predicate predicate) {
            return Predicate$_CC.$default$and(this, predicate);
        }

        public Predicate negate() {
            return Predicate$_CC.$default$negate(this);
        }

        public Predicate or(Predicate predicate) {
            return Predicate$_CC.$default$or(this, predicate);
        }

        @Override
        public final boolean test(Object obj) {
            return BranchStockConverter.isStockOfBranch(branch, (BranchStockResponse.BranchStock) obj);
        }
    }
