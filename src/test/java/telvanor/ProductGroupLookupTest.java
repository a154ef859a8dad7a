/*
 * Checks the arrays that ProductGroupLookup.groupsFor returns for levels at the edges of its
 * bands, first with the default variant and then with variant 1401.
 */
package telvanor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProductGroupLookupTest {
    @Test
    public void measuredLevelsPickTheProtectionGroupOfTheirBand() {
        // 79 gives an empty array and 80 gives three groups, so the first band starts at 80.
        // Because 90 and 91 return different first groups, a band edge lies between them.
        assertEquals(0, ProductGroupLookup.groupsFor(79).length);
        assertArrayEquals(new String[]{"_0899300338", "_0899300339", "_0899300341"}, ProductGroupLookup.groupsFor(80));
        assertEquals("_0899300338", ProductGroupLookup.groupsFor(90)[0]);
        assertEquals("_0899300334", ProductGroupLookup.groupsFor(91)[0]);
        assertEquals("_0899300334", ProductGroupLookup.groupsFor(100)[0]);
        assertEquals(5, ProductGroupLookup.groupsFor(101).length);
    }

    @Test
    public void companyVariantSetBeforeTheLookupPicksItsOwnGroups() {
        // variant is a static field, so the finally block restores it whether or not an assertion
        // fails.
        ProductGroupLookup.variant = "1401";
        try {
            assertEquals("_0899300280", ProductGroupLookup.groupsFor(80)[3]);
            assertEquals("_0899300230", ProductGroupLookup.groupsFor(95)[3]);
            assertEquals(4, ProductGroupLookup.groupsFor(101).length);
        } finally {
            ProductGroupLookup.variant = "";
        }
    }
}
