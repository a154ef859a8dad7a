package com.welsaza.android.wuerth.wuerthapp.helper.general;

import com.torlera.core.services.BranchService;

public abstract class BranchUpdateServiceInjector {

    /**
     * Assigns the package-private field, so this class must stay in BranchUpdateService's package.
     */
    public static void injectUpdateService(BranchUpdateService service, BranchService updateService) {
        service.updateService = updateService;
    }
}
