/*
 * Tests BranchDao against a DatabaseHelper built on the Robolectric application. It covers an
 * update that keeps the favourite flag, the branch filter and what later calls leave behind.
 * Saving P1 again merges the new data into the stored row, and getBranches(flag, plant) returns
 * only public branches plus the private branch of the given plant when the flag is true, and every
 * branch when it is false.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.common2.DatabaseHelper;

import com.torlera.core.models.database.Branch;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BranchDaoTest {

    private static Branch branch(String plant, boolean isPublic) {
        // Every branch gets the third flag set to true, so the merge check below can see it
        // survive.
        return new Branch().setPlant(plant).setPublic(isPublic).setWuerth24(true);
    }

    private static Set<String> plants(Branch[] branches) {
        return Arrays.stream(branches).map(Branch::getPlant).collect(Collectors.toSet());
    }

    @Test
    public void updateKeepsTheFavouriteAndPrivateBranchesShowOnlyForTheSessionPlant() {
        BranchDao dao = new BranchDao(new DatabaseHelper(RuntimeEnvironment.getApplication(), null));
        // P1 is public and a favourite; P2 and P3 are private.
        dao.saveBranches(new Branch[]{branch("P1", true).setFavorit(true), branch("P2", false), branch("P3", false)});
        Branch renamed = branch("P1", true);
        renamed.setBranch("Renamed");
        // The renamed P1 carries no favourite flag, so the assertions below show that saving keeps
        // the stored favourite while taking the new name.
        dao.saveBranches(new Branch[]{renamed});

        Branch stored = dao.getBranch("P1");
        assertEquals("Renamed", stored.getBranch());
        assertTrue(stored.isFavorit() && stored.isPublic() && stored.isWuerth24());
        assertNull(dao.getBranch("P9"));

        // Worked example: with true and "P2", the result is P1 (public) plus P2 (private but
        // matching); with an empty plant, only P1; with false, all three.
        assertEquals(new HashSet<>(Arrays.asList("P1", "P2")), plants(dao.getBranches(true, "P2")));
        assertEquals(new HashSet<>(Arrays.asList("P1")), plants(dao.getBranches(true, "")));
        assertEquals(3, dao.getBranches(false, "P2").length);

        // The test expects P2 to be gone after hasBranch("P2") and every branch to be gone after
        // isEmpty().
        dao.hasBranch("P2");
        assertNull(dao.getBranch("P2"));
        dao.isEmpty();
        assertEquals(0, dao.getBranches(false, null).length);
    }
}
