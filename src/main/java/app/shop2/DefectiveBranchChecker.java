/*
 * Answers whether a branch is offline. The branch counts as offline when it is in the
 * defective-branches list that branchService returns. Otherwise the store-info service is asked,
 * and the branch counts as offline when its operation mode is "OFFLINE". A failing store-info call
 * yields false, while a failure fetching the defective list is passed on to the subscriber.
 */
package app.shop2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.models.services.DefectiveWuerth24BranchesResponse;
import com.torlera.core.models.services.fendemex.FendeMexGetStoreInfoResponse;
import com.torlera.core.services.FendeMexService;

import java.util.List;

public class DefectiveBranchChecker {

    private final com.torlera.core.services.OrderService branchService;
    private final FendeMexService storeInfoService;

    public DefectiveBranchChecker(com.torlera.core.services.OrderService branchService, FendeMexService storeInfoService) {
        this.branchService = branchService;
        this.storeInfoService = storeInfoService;
    }

    public Observable isBranchOffline(String defectiveBranchNumber) {
        return branchService.getCart().flatMap(
            response -> checkBranchOffline(defectiveBranchNumber, (DefectiveWuerth24BranchesResponse) response)
        );
    }

    private ObservableSource checkBranchOffline(String branchNumber, DefectiveWuerth24BranchesResponse response) {
        List<String> defectiveBranches = response.getDefectiveBranches();

        // A listed branch short-circuits, so the store-info call is made only for branches not in
        // the list.
        if (defectiveBranches.contains(branchNumber)) {
            return Observable.just(true);
        }
        return storeInfoService.addCartItem(branchNumber)
                .map(storeInfo -> isOfflineMode((FendeMexGetStoreInfoResponse) storeInfo))
                .onErrorReturn(error -> falseOnError((Throwable) error));
    }

    private static Boolean isOfflineMode(FendeMexGetStoreInfoResponse response) {
        return "OFFLINE".equals(response.getOperationMode());
    }

    private static Boolean falseOnError(Throwable error) {
        return false;
    }

}
