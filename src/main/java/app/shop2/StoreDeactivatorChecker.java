/*
 * Emits whether a branch's store reports a deactivator: the branch is read synchronously from the
 * store when the method is called, and only flagged branches make a FendeMexService store-info
 * request.
 */
package app.shop2;

import app.tracking.BranchStore;

import io.reactivex.Observable;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.fendemex.FendeMexGetStoreInfoResponse;
import com.torlera.core.services.FendeMexService;

public class StoreDeactivatorChecker {
    private final BranchStore branchRepository;
    private final FendeMexService fendeMexService;

    public StoreDeactivatorChecker(BranchStore branchRepository, FendeMexService fendeMexService) {
        this.branchRepository = branchRepository;
        this.fendeMexService = fendeMexService;
    }

    public Observable checkDeactivator(String branchId) {
        Branch branch = this.branchRepository.getBranch(branchId);

        // Other branches emit false at once, with no request.
        if (!branch.isWuerth24()) {
            return Observable.just(false);
        }

        return this.fendeMexService.addCartItem(branchId)
                .map(storeInfo -> ((FendeMexGetStoreInfoResponse) storeInfo).hasDeactivator());
    }
}
