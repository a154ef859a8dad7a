/*
 * Creates BranchUpdateService through Robolectric's onCreate and checks that its updateService
 * field then holds a BranchServiceImpl.
 */
package com.welsaza.android.wuerth.wuerthapp.helper.general;

import static org.junit.Assert.assertTrue;

import com.torlera.core.services.BranchServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BranchUpdateServiceTest {
    @Test
    public void serviceGetsTheBranchServiceWhenCreated() {
        BranchUpdateService service = Robolectric.buildService(BranchUpdateService.class).create().get();
        assertTrue(service.updateService instanceof BranchServiceImpl);
    }
}
