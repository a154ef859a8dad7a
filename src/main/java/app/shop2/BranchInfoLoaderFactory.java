/*
 * Static factory that builds BranchInfoLoader3 through its package-private constructor.
 */
package app.shop2;

import com.torlera.core.services.OrderService;

public abstract class BranchInfoLoaderFactory implements dagger.internal.Factory {

    public static BranchInfoLoader3 create(OrderService branchService, BranchInfoLoader branchInfoLoader) {
        return new BranchInfoLoader3(branchService, branchInfoLoader);
    }
}
