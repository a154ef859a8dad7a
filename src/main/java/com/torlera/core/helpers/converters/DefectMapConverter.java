/*
 * RxJava function that marks each Branch value of a map as defective or not through
 * AbstractDefectMarker; the keys are left unchanged and the same map is returned.
 */
package com.torlera.core.helpers.converters;

import app.tracking.SecureStorage;
import com.torlera.core.models.database.Branch;

import io.reactivex.functions.Function;

import java.util.Map;

public class DefectMapConverter extends AbstractDefectMarker implements Function {

    public DefectMapConverter(SecureStorage preferences) {
        super(preferences);
    }

    @Override
    public Object apply(Object o) {
        return applyDefectsToMap((Map<Object, Branch>) o);
    }

    public Map<Object, Branch> applyDefectsToMap(Map<Object, Branch> input) {
        return (Map<Object, Branch>) applyDefects(input);
    }


}
