/*
 * Pins how groupBranches turns a search suggestion into a branch-to-distance map. An explicit
 * branch list takes precedence over the distance map, and every listed branch maps to -1.0.
 * Otherwise the distance map is inverted in its iteration order, and a suggestion with neither
 * yields an empty map.
 */
package com.torlera.core.helpers.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.presenters.BranchSearchSuggestion;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class BranchSearchConverterTest {

    /**
     * Both constructor arguments are null, so groupBranches must not reach them on any path tested
     * here.
     */
    private final BranchSearchConverter converter = new BranchSearchConverter(null, null);

    private static Branch branch(String plant) {
        Branch branch = new Branch();
        branch.setPlant(plant);
        return branch;
    }

    @Test
    public void branchListWinsAndGetsNoDistanceMarker() {
        Branch a = branch("A");
        Branch b = branch("B");
        // Branch C at 2.5 is absent from the result: when a list is present the distance map is
        // ignored entirely, giving two entries, not three.
        Map<Double, Branch> byDistance = new LinkedHashMap<>();
        byDistance.put(2.5, branch("C"));

        Map<Branch, Double> grouped = converter.groupBranches(new BranchSearchSuggestion("h", byDistance, Arrays.asList(a, b)));

        assertEquals(2, grouped.size());
        assertEquals(Double.valueOf(-1.0), grouped.get(a));
        assertEquals(Double.valueOf(-1.0), grouped.get(b));
    }

    @Test
    public void distanceMapIsInvertedInIncomingOrder() {
        Branch near = branch("NEAR");
        Branch far = branch("FAR");
        // LinkedHashMap fixes the insertion order as far, then near. The key-order assertion
        // therefore checks that the converter keeps the incoming order rather than sorting by
        // distance.
        Map<Double, Branch> byDistance = new LinkedHashMap<>();
        byDistance.put(9.0, far);
        byDistance.put(1.5, near);

        Map<Branch, Double> grouped = converter.groupBranches(new BranchSearchSuggestion("h", byDistance, null));

        assertEquals(Arrays.asList(far, near), Arrays.asList(grouped.keySet().toArray()));
        assertEquals(Double.valueOf(9.0), grouped.get(far));
        assertEquals(Double.valueOf(1.5), grouped.get(near));
    }

    @Test
    public void noBranchesGiveEmptyMap() {
        assertTrue(converter.groupBranches(new BranchSearchSuggestion("h", null, null)).isEmpty());
    }

    /**
     * Listing the same Branch instance twice must throw IllegalStateException rather than quietly
     * collapsing into one entry.
     */
    @Test(expected = IllegalStateException.class)
    public void sameBranchTwiceInListIsRejected() {
        Branch a = branch("A");
        converter.groupBranches(new BranchSearchSuggestion("h", null, Arrays.asList(a, a)));
    }
}
