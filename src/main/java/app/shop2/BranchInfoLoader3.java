/*
 * Loads a branch together with today's holiday flag and its store info. loadBranchInfo wraps the
 * branch in a BranchWithInfo and passes it through fetchHolidays. It then zips the same object
 * with the result of BranchInfoLoader.loadBranchWithInfo, copying only the store info across. The
 * same BranchWithInfo instance is mutated at each step. A failed or unusable holiday request
 * leaves the holiday flag untouched instead of failing the stream.
 */
package app.shop2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.presenters.BranchWithInfo;
import com.torlera.core.models.services.BranchHolidayInfoResponse;
import com.torlera.core.services.OrderService;

import java.util.Collections;
import java.util.List;

import org.joda.time.LocalTime;

public class BranchInfoLoader3 {

    private final OrderService branchService;
    private final BranchInfoLoader branchInfoLoader;

    /**
     * The constructor is package-private, so code outside the package obtains instances through
     * BranchInfoLoaderFactory.create.
     */
    BranchInfoLoader3(OrderService branchService, BranchInfoLoader branchInfoLoader) {
        this.branchService = branchService;
        this.branchInfoLoader = branchInfoLoader;
    }

    /**
     * The holiday lookup finishes before the store info is requested, because the second flatMap
     * only starts once fetchHolidays has emitted.
     */
    public Observable loadBranchInfo(Branch branch) {
        return Observable.just(new BranchWithInfo().setBranch(branch))
                .flatMap(this::fetchHolidays)
                .flatMap(value -> enrichStoreInfo((BranchWithInfo) value));
    }

    private ObservableSource enrichStoreInfo(BranchWithInfo branchInfo) {
        // zip pairs the single value from Observable.just with the first emission of
        // loadBranchWithInfo. That gives at most one result, and none if the other source
        // completes empty.
        return Observable.zip(Observable.just(branchInfo), branchInfoLoader.loadBranchWithInfo(branchInfo.getBranch()), BranchInfoLoader3::mergeStoreInfo);
    }

    /**
     * Only the store info of the second object is kept. The first object's branch and holiday flag
     * stay as they were.
     */
    private static BranchWithInfo mergeStoreInfo(BranchWithInfo branchInfoA, BranchWithInfo branchInfoB) {
        return branchInfoA.setStoreInfo(branchInfoB.getStoreInfo());
    }

    public Observable fetchHolidays(BranchWithInfo branchInfo) {
        try {
            List<String> selectedPlantIDs = Collections.singletonList(branchInfo.getBranch().getPlant());
            // Today's date is sent as year-month-day text built with the Joda pattern
            // "YYYY-MM-dd".
            String selectedDateString = LocalTime.now().toDateTimeToday().toString("YYYY-MM-dd");
            String companyID = branchInfo.getBranch().getCompany();
            // The holiday request is made for a single plant, the branch's own, within the
            // branch's company.
            return ((Observable<BranchHolidayInfoResponse>) branchService.getOrderConfirmation(selectedDateString, selectedPlantIDs, companyID))
                    .onErrorReturn(BranchInfoLoader3::holidayErrorResponse)
                    .map(response -> applyHolidays(branchInfo, response));
        } catch (Exception e) {
            // An exception thrown while building the request returns the branch info unchanged, so
            // the holiday flag keeps its default.
            return Observable.just(branchInfo);
        }
    }

    /**
     * The status "UNKNOWN" is never "OK", so applyHolidays leaves the branch info as it was after
     * a request error.
     */
    private static BranchHolidayInfoResponse holidayErrorResponse(Throwable throwable) {
        BranchHolidayInfoResponse response = new BranchHolidayInfoResponse();
        response.setStatusCode("UNKNOWN");
        return response;
    }

    private static BranchWithInfo applyHolidays(BranchWithInfo branchInfo, BranchHolidayInfoResponse response) {
        // Holiday entries are read only when the status is exactly "OK".
        if ("OK".equals(response.getStatusCode()))
            for (BranchHolidayInfoResponse.HolidayInfo holidayInfo : response.getHolidayInfos()) {
                // Each entry whose plant id equals the branch's plant sets the flag, so if several
                // entries match, the last one decides.
                if (branchInfo.getBranch().getPlant().equals(holidayInfo.getPlantId())) {
                    branchInfo.setCurrentDayAHoliday(holidayInfo.isHolidays());
                }
            }
        return branchInfo;
    }
}
