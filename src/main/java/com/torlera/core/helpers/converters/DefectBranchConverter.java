/*
 * RxJava function that marks a single Branch as defective or not, using the plant list handled by
 * AbstractDefectMarker.
 */
package com.torlera.core.helpers.converters;

import app.tracking.SecureStorage;
import com.torlera.core.models.database.Branch;

import io.reactivex.functions.Function;

public class DefectBranchConverter extends AbstractDefectMarker implements Function {

    public DefectBranchConverter(SecureStorage preferences) {
        super(preferences);
    }

    @Override
    public Object apply(Object o) {
        return applyDefect((Branch) o);
    }

    /**
     * The cast is safe for a Branch argument, because applyDefects returns a Branch input
     * unchanged after marking it.
     */
    public Branch applyDefect(Branch input) {
        return (Branch) applyDefects(input);
    }

}
