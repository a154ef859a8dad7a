/*
 * Sets the service's package-private injected field, which works only because this class is in the
 * same package.
 */
package com.welsaza.android.wuerth.wuerthapp.helper.general;

import com.torlera.core.services.OrderService;

public abstract class BranchUpdateServiceInjector {

    public static void injectUpdateService(BranchUpdateService service, OrderService updateService) {
        service.updateService = updateService;
    }
}
