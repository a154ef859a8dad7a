/*
 * Pairs a branch with optional store info. Only when isWuerth24() is true does it call
 * storeInfoService.addCartItem with the branch's plant; an error from that call becomes an absent
 * value instead of failing. Otherwise absent is used directly, and an absent value ends up as a
 * null store info on the BranchWithInfo.
 */
package app.shop2;

import io.reactivex.Observable;

import com.google.common.base.Optional;
import com.torlera.core.models.database.Branch;
import com.torlera.core.models.presenters.BranchWithInfo;
import com.torlera.core.models.services.fendemex.FendeMexGetStoreInfoResponse;
import com.torlera.core.services.FendeMexService;

public class BranchInfoLoader {
    private final FendeMexService storeInfoService;

    public BranchInfoLoader(FendeMexService storeInfoService) {
        this.storeInfoService = storeInfoService;
    }

    public Observable<BranchWithInfo> loadBranchWithInfo(Branch branch) {
        Observable<Optional<FendeMexGetStoreInfoResponse>> storeInfo = branch.isWuerth24()
                ? storeInfoService.addCartItem(branch.getPlant())
                .map(response -> Optional.of(response))
                .onErrorReturn(__ -> Optional.absent())
                : Observable.just(Optional.absent());

        // zip emits once, after storeInfo's first item; if storeInfo completes without emitting,
        // no BranchWithInfo is emitted.
        return Observable.zip(Observable.just(branch), storeInfo,
                (b, storeInfoOpt) -> new BranchWithInfo()
                        .setBranch(b)
                        .setStoreInfo(storeInfoOpt.isPresent() ? storeInfoOpt.get() : null)
        );
    }
}
