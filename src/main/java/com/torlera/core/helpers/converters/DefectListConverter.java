/*
 * RxJava function that marks each Branch in a list as defective or not through
 * AbstractDefectMarker, and returns the same list instance.
 */
package com.torlera.core.helpers.converters;

import app.tracking.SecureStorage;
import com.torlera.core.models.database.Branch;

import io.reactivex.functions.Function;

import java.util.List;

public class DefectListConverter extends AbstractDefectMarker implements Function {

    public DefectListConverter(SecureStorage preferences) {
        super(preferences);
    }

    @Override
    public Object apply(Object o) {
        return applyDefectsToList((List<Branch>) o);
    }

    public List<Branch> applyDefectsToList(List<Branch> input) {
        return (List<Branch>) applyDefects(input);
    }


}
