/*
 * Marks branches as defective or not, based on a semicolon-separated list of plant codes kept in
 * the shared preferences store. The subclasses each pass one container shape to applyDefects,
 * which reads the list once per call and then dispatches by runtime type to the list, map, array
 * or single-branch helper. Every helper funnels into markDefect, which writes into the branch
 * objects themselves, so the caller gets back the same container it passed in.
 */
package com.torlera.core.helpers.converters;

import app.tracking.SecureStorage;
import com.torlera.core.models.database.Branch;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

abstract class AbstractDefectMarker {

    /**
     * Source of the defect plant list; it is read again on every applyDefects call, so a change to
     * the stored value takes effect on the next conversion.
     */
    private final SecureStorage preferences;

    public AbstractDefectMarker(SecureStorage preferences) {
        this.preferences = preferences;
    }

    private Branch[] markDefectsInArray(Branch[] branches, List<String> defectPlants) {
        for (Branch branch : branches) {
            markDefect(branch, defectPlants);
        }
        return branches;
    }

    private List<Branch> markDefectsInList(List<Branch> branches, List<String> defectPlants) {
        for (Branch branch : branches) {
            markDefect(branch, defectPlants);
        }
        return branches;
    }

    /**
     * Only the map's values are marked; the keys are neither read nor changed.
     */
    private Map<Object, Branch> markDefectsInMap(Map<Object, Branch> map, List<String> defectPlants) {

        for (Map.Entry<Object, Branch> entry : map.entrySet()) {
            markDefect(entry.getValue(), defectPlants);
        }
        return map;
    }

    /**
     * Sets the flag both ways: a plant that appears in the list becomes defective, and any other
     * plant is set to not defective, so a flag from an earlier run is cleared.
     */
    private void markDefect(Branch branch, List<String> defectPlants) {
        branch.setDefect(defectPlants.contains(branch.getPlant()));
    }

    protected Object applyDefects(Object input) {

        String defectPlantString = preferences.get("preferences_defective_wuerth24", "");
        // Splitting on ";" turns "A;B" into ["A", "B"], so a plant matches only when it equals a
        // whole entry.
        List<String> defectPlants = Arrays.asList(defectPlantString.split(";"));

        if (input instanceof List<?>) {
            return markDefectsInList((List<Branch>) input, defectPlants);
        }

        if (input instanceof Map<?, ?>) {
            return markDefectsInMap((Map<Object, Branch>) input, defectPlants);
        }

        if (input instanceof Branch[]) {
            return markDefectsInArray((Branch[]) input, defectPlants);
        }

        if (input instanceof Branch) {
            markDefect((Branch) input, defectPlants);
            return input;
        }

        // Null input and any unsupported type both end up here, because instanceof is false for
        // null.
        return null;
    }

}
