package app.shop2;

import bd.c_2;

import com.google.common.base.Optional;
import com.torlera.core.models.database.Branch;
import com.torlera.core.models.presenters.BranchWithInfo;
import com.torlera.core.models.services.fendemex.FendeMexGetStoreInfoResponse;
import com.torlera.core.services.FendeMexService;

/**
 * Pairs a branch with its Scan & Go store info, which is only available for Würth24 branches.
 */
public class BranchInfoLoader {
    private final FendeMexService storeInfoService;

    public BranchInfoLoader(FendeMexService storeInfoService) {
        this.storeInfoService = storeInfoService;
    }

    public c_2<BranchWithInfo> loadBranchWithInfo(Branch branch) {
        // The fallback lambda ignores its input and yields absent, so the branch still loads
        // without store info.
        c_2<Optional<FendeMexGetStoreInfoResponse>> storeInfo = branch.isWuerth24()
                ? storeInfoService.addCartItem(branch.getPlant())
                .O(response -> Optional.of(response))
                .W(__ -> Optional.absent())
                : c_2.N(Optional.absent());

        // Absent store info is stored as null, so readers of BranchWithInfo must handle a null
        // store info.
        return c_2.r0(c_2.N(branch), storeInfo,
                (b, storeInfoOpt) -> new BranchWithInfo()
                        .setBranch(b)
                        .setStoreInfo(storeInfoOpt.isPresent() ? storeInfoOpt.get() : null)
        );
    }
}
