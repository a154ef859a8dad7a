package app.shop2;

import bd.c_2;
import bd.f_2;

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

    public c_2 isBranchOffline(String defectiveBranchNumber) {
        return branchService.getCart().G(
            response -> checkBranchOffline(defectiveBranchNumber, response)
        );
    }

    private f_2 checkBranchOffline(String branchNumber, DefectiveWuerth24BranchesResponse response) {
        List<String> defectiveBranches = response.getDefectiveBranches();

        if (defectiveBranches.contains(branchNumber)) {
            return c_2.N(true);
        }
        return storeInfoService.addCartItem(branchNumber)
                .O(DefectiveBranchChecker::isOfflineMode)
                .W(DefectiveBranchChecker::falseOnError);
    }

    private static Boolean isOfflineMode(FendeMexGetStoreInfoResponse response) {
        return "OFFLINE".equals(response.getOperationMode());
    }

    private static Boolean falseOnError(Throwable t) {
        return false;
    }

}
