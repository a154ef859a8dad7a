/*
 * Passes a branch array through the inherited applyDefects and casts the result back to Branch[],
 * so the step can be used as an RxJava Function; the SecureStorage given to the constructor goes
 * to the parent.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.Branch;
import io.reactivex.functions.Function;
import app.tracking.SecureStorage;

/**
 * Helper to mark defect branches in displayed list.
 */
public class BranchArrayConverter extends AbstractDefectMarker implements Function<Branch[],Branch[]> {

    public BranchArrayConverter(SecureStorage secureStorage) {
        super(secureStorage);
    }

    public Branch[] convertBranches(Branch[] branches) {
        // The cast requires applyDefects to hand back an actual Branch[] instance, otherwise a
        // ClassCastException is thrown here.
        return (Branch[]) applyDefects(branches);
    }

    @Override
    public Branch[] apply(Branch[] source) {
        return convertBranches(source);
    }
}
